/*
 * Decodes one fixed-layout record into 38 private fields. read is the only writer and fills every
 * field in a single pass, so an instance never changes once it is returned; the getters just hand
 * the values out.
 */
package unnamed;

/**
 * The values FrameData.read builds a frame from, read in the order FrameData takes them.
 */
public final class ChunkReader {
    /**
     * Fields are declared in the order read consumes them: ints, shorts, bytes, ints, shorts,
     * ints, bytes.
     */
    private int typeId;
    private int width;
    private int height;
    private short posX;
    private short offsetX;
    private short offsetY;
    private short extentX;
    private short extentY;
    private short span;
    private short altSpan;
    private short hotX;
    private short hotY;
    private short shortB;
    private byte byteA;
    private byte byteC;
    private byte byteD;
    private byte byteE;
    private byte byteF;
    private int size;
    private int offset;
    private int limit;
    private int base;
    private int pitch;
    private int stride;
    private short tailC;
    private short tailD;
    private short tailE;
    private short tailF;
    private short tailG;
    private short tailH;
    private short tailI;
    private short tailJ;
    private int counterValue;
    private int selectorValue;
    private byte flagB;
    private byte flagC;
    private byte modeC;
    private byte modeA;

    /**
     * Each call takes the next value from the buffer, so swapping, adding or dropping one read
     * shifts every later field.
     */
    public static ChunkReader read(PacketBuffer buf) {
        ChunkReader r = new ChunkReader();
        // The group sizes are 3 ints, 10 shorts, 5 bytes, 6 ints, 8 shorts, 2 ints and 4 bytes, 38
        // values in all.
        r.typeId = buf.readInt();
        r.width = buf.readInt();
        r.height = buf.readInt();
        // Shorts hold -32768 to 32767, so positions and extents outside that range cannot be
        // carried.
        r.posX = buf.readShort();
        r.offsetX = buf.readShort();
        r.offsetY = buf.readShort();
        r.extentX = buf.readShort();
        r.extentY = buf.readShort();
        r.span = buf.readShort();
        r.altSpan = buf.readShort();
        r.hotX = buf.readShort();
        r.hotY = buf.readShort();
        r.shortB = buf.readShort();
        // Single bytes stay signed, so a sent value above 127 arrives as a negative number.
        r.byteA = buf.readByte();
        r.byteC = buf.readByte();
        r.byteD = buf.readByte();
        r.byteE = buf.readByte();
        r.byteF = buf.readByte();
        // Six ints, from size to stride, follow the first group of bytes.
        r.size = buf.readInt();
        r.offset = buf.readInt();
        r.limit = buf.readInt();
        r.base = buf.readInt();
        r.pitch = buf.readInt();
        r.stride = buf.readInt();
        r.tailC = buf.readShort();
        r.tailD = buf.readShort();
        r.tailE = buf.readShort();
        r.tailF = buf.readShort();
        r.tailG = buf.readShort();
        r.tailH = buf.readShort();
        r.tailI = buf.readShort();
        r.tailJ = buf.readShort();
        // counterValue and selectorValue are full ints, unlike the tail shorts before them.
        r.counterValue = buf.readInt();
        r.selectorValue = buf.readInt();
        r.flagB = buf.readByte();
        r.flagC = buf.readByte();
        r.modeC = buf.readByte();
        r.modeA = buf.readByte();
        // Every call returns a new instance, so no state is shared between readers.
        return r;
    }

    /**
     * Getters return the stored values as read, with no range checks or conversions.
     */
    public final int getTypeId() { return typeId; }
    public final int getWidth() { return width; }
    public final int getHeight() { return height; }
    public final short getPosX() { return posX; }
    public final short getOffsetX() { return offsetX; }
    public final short getOffsetY() { return offsetY; }
    public final short getExtentX() { return extentX; }
    public final short getExtentY() { return extentY; }
    public final short getSpan() { return span; }
    public final short getAltSpan() { return altSpan; }
    public final short getHotX() { return hotX; }
    public final short getHotY() { return hotY; }
    public final short getShortB() { return shortB; }
    /**
     * Byte getters hand back signed values from -128 to 127.
     */
    public final byte getByteA() { return byteA; }
    public final byte getByteC() { return byteC; }
    public final byte getByteD() { return byteD; }
    public final byte getByteE() { return byteE; }
    public final byte getByteF() { return byteF; }
    public final int getSize() { return size; }
    public final int getOffset() { return offset; }
    public final int getLimit() { return limit; }
    public final int getBase() { return base; }
    public final int getPitch() { return pitch; }
    public final int getStride() { return stride; }
    public final short getTailC() { return tailC; }
    public final short getTailD() { return tailD; }
    public final short getTailE() { return tailE; }
    public final short getTailF() { return tailF; }
    public final short getTailG() { return tailG; }
    public final short getTailH() { return tailH; }
    public final short getTailI() { return tailI; }
    public final short getTailJ() { return tailJ; }
    public final int getCounterValue() { return counterValue; }
    public final int getSelectorValue() { return selectorValue; }
    /**
     * flagB to modeA are the record's last four bytes, in read order.
     */
    public final byte getFlagB() { return flagB; }
    public final byte getFlagC() { return flagC; }
    public final byte getModeC() { return modeC; }
    public final byte getModeA() { return modeA; }
}
