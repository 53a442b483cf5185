package unnamed;

public final class ResourceEntry {
   public ResourceEntry(ResourceLoader loader, PacketBuffer buf) {
      this.type = buf.readByte();
      this.count = buf.readShort();
      this.names = buf.readStrings(this.count);
   }

   public byte type;
   public short count;
   public String[] names;
}
