package unnamed;

public final class ResourceResult {
   public ResourceResult() {
      this.size = -1;
      this.ids = null;
      this.data = null;
   }

   public static ResourceResult read(PacketBuffer buf) {
      ResourceResult result = new ResourceResult();
      result.size = buf.readByte();
      result.ids = new int[result.size];
      result.data = new byte[result.size][];

      for(byte i = 0; i < result.size; ++i) {
         result.ids[i] = buf.readInt();
         result.data[i] = buf.readBytes(result.ids[i]);
      }

      return result;
   }

   public final byte[][] getData() {
      return this.data;
   }

   public final byte getSize() {
      return this.size;
   }

   public final int[] getIds() {
      return this.ids;
   }

   private byte size;
   private int[] ids;
   private byte[][] data;
}
