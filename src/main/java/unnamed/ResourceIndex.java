package unnamed;

// Entries read from a PacketBuffer, followed by two more values.
public final class ResourceIndex {
    public int count;
    public ResourceEntry[] items;
    public int extraCount;
    public int extraSize;

    public ResourceIndex(PacketBuffer buf) {
        count = buf.readInt();
        items = new ResourceEntry[count];
        for (int i = 0; i < count; i++) {
            items[i] = new ResourceEntry(this, buf.readInt(), buf.readInt(), buf.readInt(), buf.readString(), buf.readString(), buf.readByte());
        }
        extraCount = buf.readInt();
        extraSize = buf.readInt();
    }

    // Removes the last three characters of a name.
    public static String stripExtension(String name) {
        return name.substring(0, name.length() - 3);
    }
}
