package unnamed;

/**
 * Message 0/41: kind 0 carries a count byte and that many int values.
 */
public final class ObjectExtras {
    public byte count;
    public int[] values;

    public ObjectExtras(byte kind, PacketBuffer reader) {
        if (kind == 0) {
            count = reader.readByte();
            values = new int[count];
            for (int i = 0; i < count; i++) {
                values[i] = reader.readInt();
            }
        }
    }
}
