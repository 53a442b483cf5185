package unnamed;

/**
 * Message 0/21: kind 0 carries a count byte and that many rows of an int id and a name. version
 * goes up each time message 0/23 changes the items.
 */
public final class ObjectTable {
    public int version;
    public byte count;
    public int[] ids;
    public String[] names;

    public ObjectTable(byte kind, PacketBuffer reader) {
        if (kind == 0) {
            count = reader.readByte();
            ids = new int[count];
            names = new String[count];
            for (int i = 0; i < count; i++) {
                ids[i] = reader.readInt();
                names[i] = reader.readString();
            }
        }
    }
}
