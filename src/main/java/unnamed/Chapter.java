/*
 * Decodes one chapter record from a PacketBuffer into parallel per-entry arrays plus three
 * trailing strings. The getters hand out the internal arrays themselves, so callers share the
 * stored data and can change it.
 */
package unnamed;

public final class Chapter
{

    private String name;
    private byte entryCount;
    private String[] keys;
    private String[] values;
    private byte[] types;
    private short[] xOffsets;
    private short[] yOffsets;
    private String title;
    private String description;
    private String hint;

    public final String getTitle()           { return title; }
    public final short[] getXOffsets()       { return xOffsets; }
    public final byte getEntryCount()        { return entryCount; }
    public final byte[] getTypes()           { return types; }
    public final String getDescription()     { return description; }
    public final String getName()            { return name; }
    public final short[] getYOffsets()       { return yOffsets; }
    public final String getHint()            { return hint; }
    public final String[] getValues()        { return values; }
    public final String[] getKeys()          { return keys; }

    /**
     * Reads in a fixed wire order: name, a signed byte count, then for each entry the key, value,
     * type byte, x short and y short, then title, description and hint. A count byte above 127
     * arrives negative, and the array allocation throws NegativeArraySizeException.
     */
    public final void readFrom(PacketBuffer buf)
    {
        this.name = buf.readString();
        this.entryCount = buf.readByte();
        this.keys = new String[this.entryCount];
        this.values = new String[this.entryCount];
        this.types = new byte[this.entryCount];
        this.xOffsets = new short[this.entryCount];
        this.yOffsets = new short[this.entryCount];
        for (int i = 0; i < this.entryCount; i++)
        {
            this.keys[i] = buf.readString();
            this.values[i] = buf.readString();
            this.types[i] = buf.readByte();
            this.xOffsets[i] = buf.readShort();
            this.yOffsets[i] = buf.readShort();
        }
        this.title = buf.readString();
        this.description = buf.readString();
        this.hint = buf.readString();
    }
}
