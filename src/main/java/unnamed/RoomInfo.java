/*
 * Decodes group 21 room replies into public fields, setting a has flag per reply type, and sends a
 * flag-only query.
 */
package unnamed;

public final class RoomInfo extends Packet {
  public RoomInfo(int id) {
      super(21);
   }

   public final void handlePacket(PacketBuffer buf) {
      byte flag = buf.getOpcodeFlag();
      switch(buf.getOpcode() & 255) {
      case 1:
         this.name = buf.readString();
         this.nameSet = true;
         break;
      case 3:
         // mode keeps the flag: 0 brings a count and a type table, 1 brings a description, and
         // other values bring nothing, yet hasAttributes is set in every case.
         this.mode = flag;
         if(flag == 0) {
            this.count = buf.readInt();
            this.typeCount = buf.readByte();
            this.typeIds = new byte[typeCount];
            this.typeFlags = new byte[typeCount];
            this.typeValues = new byte[typeCount];
            this.typeOffsets = new int[typeCount];
            // Each type row is three bytes then an int, stored in four parallel arrays indexed by
            // row.
            for(int i = 0; i < this.typeCount; ++i) {
               this.typeIds[i] = buf.readByte();
               this.typeFlags[i] = buf.readByte();
               this.typeValues[i] = buf.readByte();
               this.typeOffsets[i] = buf.readInt();
            }
         } else if(flag == 1) {
            this.description = buf.readString();
         }

         this.hasAttributes = true;
         break;
      case 5:
         this.extraName = buf.readString();
         this.extraFlag = buf.getOpcodeFlag();
         this.hasExtra = true;
         break;
      case 7:
         this.kind = buf.readByte();
         this.kindName = buf.readString();
         // Reply 7 sets no has flag; the kind and its name are only posted on the EventBus.
         EventBus.getInstance().post(EventMessage.create(this.kindName, this.kind));
         break;
      case 9:
         this.title = buf.readString();
         this.hasTitle = true;
         break;
      }

   }

   public final void sendQuery(byte flag) {
      PacketBuffer packet;
      (packet = new PacketBuffer(8)).setOpcodeFlag(flag);
      this.send(packet);
   }

   public String name;
   public int count;
   public byte typeCount;
   public byte[] typeIds;
   public byte[] typeFlags;
   public byte[] typeValues;
   public int[] typeOffsets;
   public String description;
   public String extraName;
   public byte extraFlag;
   public byte kind;
   public String kindName;
   public String title;
   public boolean nameSet;
   public boolean hasAttributes;
   public boolean hasExtra;
   public boolean hasTitle;
   public byte mode;
}
