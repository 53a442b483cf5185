/*
 * Readers take off as the index of the first, highest byte; writers return new arrays, highest
 * byte first.
 */
package unnamed;

/**
 * Big-endian conversions for MainManager's packet header.
 */
public final class ByteUtil {
    public static short readShort(int off, byte[] data) {
        // Masking with 255 stops a negative byte spreading sign bits: bytes 0x12 and 0x34 give
        // 4660.
        return (short)((data[off] & 255) << 8 | data[off + 1] & 255);
    }

    public static int readInt(int off, byte[] data) {
        return (data[off] & 255) << 24 | (data[off + 1] & 255) << 16 | (data[off + 2] & 255) << 8 | data[off + 3] & 255;
    }

    public static byte[] shortToBytes(short value) {
        return new byte[] { (byte)(value >> 8), (byte)value };
    }

    public static byte[] intToBytes(int value) {
        return new byte[] { (byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value };
    }
}
