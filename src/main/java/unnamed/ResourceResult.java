/*
 * Parses a download reply: a count byte, then for each slot an int length followed by that many
 * bytes.
 */
package unnamed;

public final class ResourceResult {
   public ResourceResult() {
      // A size of -1 and null arrays mark a result that read has not filled.
      this.size = -1;
      this.lengths = null;
      this.data = null;
   }

   public static ResourceResult read(PacketBuffer buf) {
      ResourceResult result = new ResourceResult();
      result.size = buf.readByte();
      result.lengths = new int[result.size];
      result.data = new byte[result.size][];

      for(byte i = 0; i < result.size; ++i) {
         result.lengths[i] = buf.readInt();
         result.data[i] = buf.readBytes(result.lengths[i]);
      }

      return result;
   }

   public final byte[][] getData() {
      return this.data;
   }

   public final byte getSize() {
      return this.size;
   }

   public final int[] getLengths() {
      return this.lengths;
   }

   private byte size;
   private int[] lengths;
   private byte[][] data;
}
