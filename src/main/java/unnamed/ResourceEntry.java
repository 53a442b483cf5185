package unnamed;

public final class ResourceEntry {
   public ResourceEntry(ResourceLoader loader, PacketBuffer buf) {
      this.type = buf.readByte();
      this.count = buf.readShort();
      this.names = buf.readStrings(this.count);
   }

   // A ResourceIndex row: three ints, two names and a type byte; the ints are not kept.
   public ResourceEntry(ResourceIndex index, int first, int second, int third, String name, String altName, byte type) {
      this.names = new String[] { name, altName };
      this.count = 2;
      this.type = type;
   }

   public byte type;
   public short count;
   public String[] names;
}
