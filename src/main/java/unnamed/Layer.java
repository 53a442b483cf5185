/*
 * Holds one decoded stage layer, which Stage fills in a fixed order: the constructor picks the
 * format, readLayer parses the body and readExtras reads a trailing byte list. The format choice
 * lives in a static field, so every Layer shares it and the most recent constructor call decides
 * it. readLayer must therefore run before another Layer is constructed.
 */
package unnamed;

public final class Layer
{

    public byte groupId;
    public byte layerKind;
    public byte subIndex;
    public byte extraCount;
    public byte[] extras;

    public short width;
    public byte groupCount;
    public byte[] groupKinds;
    /**
     * Shared by all instances; the constructor sets it and only readLayer reads it.
     */
    private static byte kind;
    public byte[] groupSizes;
    public byte[] groupCounts;
    public byte[] groupFlags;
    public byte spriteCount;
    public Popup[][] groupObjects;
    public Hotspot[][] groupHotspots;
    public Hotspot[] sprites;
    public Popup background;
    public Popup startPoint;
    public Popup endPoint;
    public Popup exitA;
    public Popup exitB;
    public byte tail;

    public byte targetId;

    public Layer(byte kind)
    {
        // -1 marks subIndex and targetId as unset; Stage overwrites subIndex only for layer kind
        // 3.
        this.subIndex = -1;
        this.targetId = -1;
        Layer.kind = kind;
    }

    public final void readLayer(PacketBuffer buf)
    {
        // Format 0 fills only the group arrays with Popup objects. Format 1 also reads width,
        // background, per-group hotspots and flags, start and end points, sprites and two exits.
        // Any other value reads nothing.
        switch (Layer.kind)
        {
            case 0:
            {
                // The string is still consumed so that the group count after it lines up.
                buf.readString(); // unused
                this.groupCount = buf.readByte();
                this.groupKinds = new byte[this.groupCount];
                this.groupSizes = new byte[this.groupCount];
                this.groupObjects = new Popup[this.groupCount][];
                for (int i = 0; i < this.groupCount; i++)
                {
                    this.groupKinds[i] = buf.readByte();
                    this.groupSizes[i] = buf.readByte();
                    // Each group's Popup count comes from its own size byte, so groups can differ
                    // in length; a size of 0 gives an empty row.
                    this.groupObjects[i] = new Popup[this.groupSizes[i]];
                    for (int j = 0; j < this.groupSizes[i]; j++)
                    {
                        this.groupObjects[i][j] = new Popup();
                        this.groupObjects[i][j].readFrom(buf);
                    }
                }
                break;
            }
            case 1:
            {
                this.width = buf.readShort();
                this.background = new Popup();
                this.background.readFrom(buf);
                this.groupCount = buf.readByte();
                this.groupKinds = new byte[this.groupCount];
                this.groupSizes = new byte[this.groupCount];
                this.groupObjects = new Popup[this.groupCount][];
                this.groupCounts = new byte[this.groupCount];
                this.groupHotspots = new Hotspot[this.groupCount][];
                this.groupFlags = new byte[this.groupCount];
                for (int i = 0; i < this.groupCount; i++)
                {
                    this.groupKinds[i] = buf.readByte();
                    this.groupSizes[i] = buf.readByte();
                    this.groupObjects[i] = new Popup[this.groupSizes[i]];
                    for (int j = 0; j < this.groupSizes[i]; j++)
                    {
                        this.groupObjects[i][j] = new Popup();
                        this.groupObjects[i][j].readFrom(buf);
                    }
                    // In format 1 each group is followed by its own hotspot count, its hotspots
                    // and one flag byte, before the next group's kind byte.
                    this.groupCounts[i] = buf.readByte();
                    this.groupHotspots[i] = new Hotspot[this.groupCounts[i]];
                    for (int j = 0; j < this.groupCounts[i]; j++)
                    {
                        this.groupHotspots[i][j] = new Hotspot();
                        this.groupHotspots[i][j].readFrom(buf);
                    }
                    this.groupFlags[i] = buf.readByte();
                }
                this.startPoint = new Popup();
                this.startPoint.readFrom(buf);
                this.endPoint = new Popup();
                this.endPoint.readFrom(buf);
                this.spriteCount = buf.readByte();
                this.sprites = new Hotspot[this.spriteCount];
                for (int i = 0; i < this.spriteCount; i++)
                {
                    this.sprites[i] = new Hotspot();
                    this.sprites[i].readFrom(buf);
                }
                // Both exits are constructed before either is read; exitA takes the first record
                // in the stream.
                this.exitA = new Popup();
                this.exitB = new Popup();
                this.exitA.readFrom(buf);
                this.exitB.readFrom(buf);
                this.tail = buf.readByte();
                break;
            }
        }
    }

    /**
     * Reads a byte count and then that many raw bytes; a count of 0 leaves an empty array.
     */
    public final void readExtras(PacketBuffer buf)
    {
        this.extraCount = buf.readByte();
        this.extras = new byte[this.extraCount];
        for (int i = 0; i < this.extraCount; i++)
        {
            this.extras[i] = buf.readByte();
        }
    }
}
