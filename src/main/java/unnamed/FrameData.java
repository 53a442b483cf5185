/*
 * Holds one record's many numeric values. Because the constructor is private, the only way to
 * build a record is read, which copies from a ChunkReader, or load, which consumes a PacketBuffer
 * in one fixed field order. When certain values are positive, load also runs asset loads, and it
 * publishes kinds 0 and 3 through the static first and second fields. Two-slot arrays hold paired
 * values, and read fills only slot 0. Plain getters and setters follow, plus alias accessors that
 * expose the same fields under stat names, some of which truncate ints to short.
 */
package unnamed;

// Record of values read from a ChunkReader or a PacketBuffer.
public final class FrameData {
    /**
     * Shared statics: load overwrites first for kind 0 and second for kind 3, so each holds the
     * most recent such record.
     */
    public static FrameData first;
    public static FrameData second;
    
    private int typeId;
    private int width;
    /**
     * load fills extraA, extraB and extraC; read leaves them zero.
     */
    private short extraA;
    private int height;
    private short extraB;
    /**
     * load reads posX from a single byte, and read takes it from the reader. posY is filled only
     * by load.
     */
    private short posX;
    private short extraC;
    private short posY;
    /**
     * Each array has two slots. read fills slot 0 only, while load fills slot 0 for all six arrays
     * and then slot 1. The getters return these arrays themselves, so writes through them change
     * the record.
     */
    private short[] offsetsX = new short[2];
    private short[] offsetsY = new short[2];
    private short[] extentsX = new short[2];
    private short[] extentsY = new short[2];
    private short[] spans = new short[2];
    private short[] altSpans = new short[2];
    private short padA;
    private short padB;
    /**
     * load copies spanStartA/B into spanEndA/B. After that, setHp/setMp change only the end
     * values, and setStartPrimary/Secondary change only the start ones. read sets none of the
     * four.
     */
    private short spanStartA;
    private short spanStartB;
    private short spanEndA;
    private short spanEndB;
    private short hotX;
    private short hotY;
    /**
     * Takes hotY's value when the record is built; setHotY does not update it.
     */
    private short hotYCopy;
    private byte byteA;
    private short shortB;
    private byte byteC;
    private byte byteD;
    private byte byteE;
    private byte byteF;
    private byte byteG;
    private byte byteH;
    private int sizeA;
    private int sizeB;
    private int offsetA;
    private int offsetB;
    private int limitA;
    private int limitB;
    private int baseA;
    private int baseB;
    private int pitchA;
    private int pitchB;
    private int strideA;
    private int strideB;
    private int rowA;
    private int rowB;
    private short frameIndex;
    private short kindA;
    private short kindB;
    private short kindC;
    private short kindD;
    private short kindE;
    private short tailA;
    private short tailB;
    private short tailC;
    private short tailD;
    private short tailE;
    private short tailF;
    private short tailG;
    private short tailH;
    private short tailI;
    private short tailJ;
    private byte byteI;
    private byte byteJ;
    private byte byteK;
    private byte byteL;
    private byte byteM;
    private byte byteN;
    /**
     * Each count is a single byte, so a list holds at most 127 entries. In records built by read,
     * the list arrays stay null.
     */
    private byte listACount;
    private short[] listAFirst;
    private short[] listASecond;
    private byte listBCount;
    private short[] listBFirst;
    private short[] listBSecond;
    /**
     * read sets both delays to 3000; load reads them from the buffer.
     */
    private int delayA;
    private int delayB;
    /**
     * These Counter wrappers start at 0 and are reached through the getCounter/setCounter pairs.
     */
    private Counter counterA = new Counter(0);
    private Counter counterB = new Counter(0);
    private int layerIndex;
    private Counter counterC = new Counter(0);
    private Counter counterD = new Counter(0);
    /**
     * Written by setFlags; neither builder sets it.
     */
    public int flags;
    private int selector;
    /**
     * read sets flagA to 1 and load sets it to 0, so it tells which builder made the record.
     */
    private byte flagA;
    private byte flagB;
    private byte flagC;
    /**
     * The initial modeA of 2 and modeC of 4 survive load, which reads no modes; read replaces both
     * from the reader. Each builder then copies modeA into modeB and modeC into modeD.
     */
    private byte modeA = 2;
    private byte modeB;
    private byte modeC = 4;
    private byte modeD;

    // Builds a record from the values of a ChunkReader.
    public static FrameData read(ChunkReader reader) {
        FrameData fd = new FrameData();
        fd.typeId = reader.getTypeId();
        fd.width = reader.getWidth();
        fd.height = reader.getHeight();
        fd.posX = reader.getPosX();
        fd.offsetsX[0] = reader.getOffsetX();
        fd.offsetsY[0] = reader.getOffsetY();
        fd.extentsX[0] = reader.getExtentX();
        fd.extentsY[0] = reader.getExtentY();
        fd.spans[0] = reader.getSpan();
        fd.altSpans[0] = reader.getAltSpan();
        fd.hotX = reader.getHotX();
        fd.hotY = reader.getHotY();
        // Copied right after hotY, so both start equal.
        fd.hotYCopy = fd.hotY;
        fd.shortB = reader.getShortB();
        fd.byteA = reader.getByteA();
        fd.byteC = reader.getByteC();
        fd.byteD = reader.getByteD();
        fd.byteE = reader.getByteE();
        fd.byteF = reader.getByteF();
        // Each A/B pair takes two separate calls to the same reader getter, with the A field
        // first.
        fd.sizeA = reader.getSize();
        fd.sizeB = reader.getSize();
        fd.offsetA = reader.getOffset();
        fd.offsetB = reader.getOffset();
        fd.limitA = reader.getLimit();
        fd.limitB = reader.getLimit();
        fd.baseA = reader.getBase();
        fd.baseB = reader.getBase();
        fd.pitchA = reader.getPitch();
        fd.pitchB = reader.getPitch();
        fd.strideA = reader.getStride();
        fd.strideB = reader.getStride();
        fd.tailC = reader.getTailC();
        fd.tailD = reader.getTailD();
        fd.tailE = reader.getTailE();
        fd.tailF = reader.getTailF();
        fd.tailG = reader.getTailG();
        fd.tailH = reader.getTailH();
        fd.tailI = reader.getTailI();
        fd.tailJ = reader.getTailJ();
        fd.setCounterA(reader.getCounterValue());
        fd.setCounterC(reader.getSelectorValue());
        fd.setCounterB(reader.getCounterValue());
        fd.layerIndex = reader.getCounterValue();
        fd.setCounterD(reader.getSelectorValue());
        fd.selector = reader.getSelectorValue();
        fd.flagA = 1;
        fd.flagB = reader.getFlagB();
        fd.flagC = reader.getFlagC();
        fd.delayA = 3000;
        fd.delayB = 3000;
        fd.modeC = reader.getModeC();
        fd.modeD = fd.modeC;
        fd.modeA = reader.getModeA();
        fd.modeB = fd.modeA;
        return fd;
    }

    // Reads a record from a PacketBuffer; kinds 0 and 3 are also kept in first and second.
    public static FrameData load(PacketBuffer buf, int typeId, byte kind) {
        FrameData fd = new FrameData();
        fd.typeId = typeId;
        // Every read advances the buffer, so fields must be read in exactly this order and width
        // (int, short or byte) for later fields to line up.
        fd.width = buf.readInt();
        fd.extraA = buf.readShort();
        fd.height = buf.readInt();
        fd.extraB = buf.readShort();
        // posX, and later hotX and hotY, each come from one signed byte widened to short, so they
        // range from -128 to 127.
        fd.posX = buf.readByte();
        fd.extraC = buf.readShort();
        fd.posY = buf.readShort();
        fd.offsetsX[0] = buf.readShort();
        fd.offsetsY[0] = buf.readShort();
        fd.extentsX[0] = buf.readShort();
        fd.extentsY[0] = buf.readShort();
        fd.spans[0] = buf.readShort();
        fd.altSpans[0] = buf.readShort();
        fd.offsetsX[1] = buf.readShort();
        fd.offsetsY[1] = buf.readShort();
        fd.extentsX[1] = buf.readShort();
        fd.extentsY[1] = buf.readShort();
        fd.spans[1] = buf.readShort();
        fd.altSpans[1] = buf.readShort();
        fd.padA = buf.readShort();
        fd.padB = buf.readShort();
        fd.spanStartA = buf.readShort();
        fd.spanStartB = buf.readShort();
        fd.spanEndA = fd.spanStartA;
        fd.spanEndB = fd.spanStartB;
        fd.hotX = buf.readByte();
        fd.hotY = buf.readByte();
        fd.hotYCopy = fd.hotY;
        fd.byteA = buf.readByte();
        fd.shortB = buf.readShort();
        fd.byteC = buf.readByte();
        // A positive byteC triggers an asset pair named "6": a FileAsset, and an ImageAsset whose
        // name is "6" plus the first entry of AssetTypes.assetExtensions. Both are executed, in
        // that order.
        if (fd.byteC > 0) {
            FileAsset frames = new FileAsset(true, (byte)16, "6");
            ImageAsset image = new ImageAsset(true, (byte)17, new StringBuffer(String.valueOf(6)).append(AssetTypes.assetExtensions[0]).toString());
            frames.execute();
            image.execute();
        }
        fd.byteD = buf.readByte();
        fd.byteE = buf.readByte();
        fd.byteF = buf.readByte();
        fd.byteG = buf.readByte();
        fd.byteH = buf.readByte();
        // Each int pair here is followed by its rate short: sizeA/B by kindB, offsetA/B by kindC,
        // limitA/B by kindD and baseA/B by kindE.
        fd.sizeA = buf.readInt();
        fd.sizeB = buf.readInt();
        fd.kindB = buf.readShort();
        fd.offsetA = buf.readInt();
        fd.offsetB = buf.readInt();
        fd.kindC = buf.readShort();
        fd.limitA = buf.readInt();
        fd.limitB = buf.readInt();
        fd.kindD = buf.readShort();
        fd.baseA = buf.readInt();
        fd.baseB = buf.readInt();
        fd.kindE = buf.readShort();
        // These checks run only after baseA has been read, so offsetA and baseA are both known.
        // Asset pairs "8" and then "7" load the same way as for byteC.
        if (fd.offsetA > 0) {
            FileAsset frames = new FileAsset(true, (byte)16, "8");
            ImageAsset image = new ImageAsset(true, (byte)17, new StringBuffer(String.valueOf(8)).append(AssetTypes.assetExtensions[0]).toString());
            frames.execute();
            image.execute();
        }
        if (fd.baseA > 0) {
            FileAsset frames = new FileAsset(true, (byte)16, "7");
            ImageAsset image = new ImageAsset(true, (byte)17, new StringBuffer(String.valueOf(7)).append(AssetTypes.assetExtensions[0]).toString());
            frames.execute();
            image.execute();
        }
        // pitchA/B carry no rate short; strideA/B are followed by kindA, and rowA/B by frameIndex.
        fd.pitchA = buf.readInt();
        fd.pitchB = buf.readInt();
        fd.strideA = buf.readInt();
        fd.strideB = buf.readInt();
        fd.kindA = buf.readShort();
        fd.rowA = buf.readInt();
        fd.rowB = buf.readInt();
        fd.frameIndex = buf.readShort();
        // These values are read and discarded; the reads must stay so the next fields line up.
        buf.readInt();
        buf.readInt();
        buf.readShort();
        fd.tailA = buf.readShort();
        fd.tailB = buf.readShort();
        fd.tailC = buf.readShort();
        fd.tailD = buf.readShort();
        fd.tailE = buf.readShort();
        fd.tailF = buf.readShort();
        fd.tailG = buf.readShort();
        fd.tailH = buf.readShort();
        fd.tailI = buf.readShort();
        fd.tailJ = buf.readShort();
        // Four shorts and a byte are skipped the same way.
        buf.readShort();
        buf.readShort();
        buf.readShort();
        buf.readShort();
        buf.readByte();
        fd.byteI = buf.readByte();
        fd.byteJ = buf.readByte();
        fd.byteK = buf.readByte();
        fd.byteL = buf.readByte();
        fd.byteM = buf.readByte();
        fd.byteN = buf.readByte();
        // A count byte is followed by that many pairs of shorts, with first and second
        // interleaved: a count of 2 reads first[0], second[0], first[1], second[1]. A negative
        // count byte makes the allocation throw NegativeArraySizeException.
        fd.listACount = buf.readByte();
        fd.listAFirst = new short[fd.listACount];
        fd.listASecond = new short[fd.listACount];
        for (int i = 0; i < fd.listACount; i++) {
            fd.listAFirst[i] = buf.readShort();
            fd.listASecond[i] = buf.readShort();
        }
        fd.listBCount = buf.readByte();
        fd.listBFirst = new short[fd.listBCount];
        fd.listBSecond = new short[fd.listBCount];
        for (int j = 0; j < fd.listBCount; j++) {
            fd.listBFirst[j] = buf.readShort();
            fd.listBSecond[j] = buf.readShort();
        }
        // The two delay ints are the last values load reads.
        fd.delayA = buf.readInt();
        fd.delayB = buf.readInt();
        // Modes are not on the wire: modeC is forced to 4, and modeB copies modeA, which keeps its
        // initial 2.
        fd.modeC = 4;
        fd.modeD = fd.modeC;
        fd.modeB = fd.modeA;
        fd.flagA = 0;
        // Any other kind value leaves first and second untouched.
        if (kind == 0) {
            first = fd;
        } else if (kind == 3) {
            second = fd;
        }
        return fd;
    }

    private FrameData() {
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final short getX() {
        return posX;
    }

    public final short getY() {
        return posY;
    }

    public final short[] getSpans() {
        return spans;
    }

    /**
     * Returns the smaller slot, or slot 0 on a tie; spans {5, 3} gives 3. For records built by
     * read, slot 1 is 0, so a span of 7 in slot 0 still yields 0.
     */
    public final short getMinSpan() {
        return spans[0] <= spans[1] ? spans[0] : spans[1];
    }

    public final short[] getOffsetsX() {
        return offsetsX;
    }

    public final short[] getOffsetsY() {
        return offsetsY;
    }

    public final short[] getExtentsX() {
        return extentsX;
    }

    public final short[] getAltSpans() {
        return altSpans;
    }

    /**
     * Same rule as getMinSpan, applied to altSpans.
     */
    public final short getMinAltSpan() {
        return altSpans[0] <= altSpans[1] ? altSpans[0] : altSpans[1];
    }

    public final short[] getExtentsY() {
        return extentsY;
    }

    public final short getExtraC() {
        return extraC;
    }

    public final short getHotX() {
        return hotX;
    }

    public final short getHotY() {
        return hotY;
    }

    public final int getOffsetB() {
        return offsetB;
    }

    public final void setOffsetB(int offsetB) {
        this.offsetB = offsetB;
    }

    public final int getOffsetA() {
        return offsetA;
    }

    /**
     * Changing offsetA or baseA later does not rerun the asset loads that load performs for
     * positive values.
     */
    public final void setOffsetA(int offsetA) {
        this.offsetA = offsetA;
    }

    public final int getPitchB() {
        return pitchB;
    }

    public final void setPitchB(int pitchB) {
        this.pitchB = pitchB;
    }

    public final int getPitchA() {
        return pitchA;
    }

    public final void setPitchA(int pitchA) {
        this.pitchA = pitchA;
    }

    public final int getSizeB() {
        return sizeB;
    }

    public final void setSizeB(int sizeB) {
        this.sizeB = sizeB;
    }

    public final int getSizeA() {
        return sizeA;
    }

    public final void setSizeA(int sizeA) {
        this.sizeA = sizeA;
    }

    public final int getLimitB() {
        return limitB;
    }

    public final void setLimitB(int limitB) {
        this.limitB = limitB;
    }

    public final int getLimitA() {
        return limitA;
    }

    public final void setLimitA(int limitA) {
        this.limitA = limitA;
    }

    public final int getStrideB() {
        return strideB;
    }

    public final void setStrideB(int strideB) {
        this.strideB = strideB;
    }

    public final int getStrideA() {
        return strideA;
    }

    public final void setStrideA(int strideA) {
        this.strideA = strideA;
    }

    public final int getBaseB() {
        return baseB;
    }

    public final void setBaseB(int baseB) {
        this.baseB = baseB;
    }

    public final int getBaseA() {
        return baseA;
    }

    public final void setBaseA(int baseA) {
        this.baseA = baseA;
    }

    public final int getCounterA() {
        return counterA.get();
    }

    public final void setCounterA(int value) {
        counterA.set(value);
    }

    public final int getCounterC() {
        return counterC.get();
    }

    public final void setCounterC(int value) {
        counterC.set(value);
    }

    public final int getCounterB() {
        return counterB.get();
    }

    public final void setCounterB(int value) {
        counterB.set(value);
    }

    public final int getCounterD() {
        return counterD.get();
    }

    public final void setCounterD(int value) {
        counterD.set(value);
    }

    public final byte getByteF() {
        return byteF;
    }

    public final int getTypeId() {
        return typeId;
    }

    public final short getShortB() {
        return shortB;
    }

    public final byte getByteC() {
        return byteC;
    }

    public final short getTailA() {
        return tailA;
    }

    public final byte getByteI() {
        return byteI;
    }

    public final byte getByteJ() {
        return byteJ;
    }

    public final byte getByteK() {
        return byteK;
    }

    public final byte getByteL() {
        return byteL;
    }

    public final byte getByteD() {
        return byteD;
    }

    public final byte getByteE() {
        return byteE;
    }

    public final short getTailB() {
        return tailB;
    }

    public final byte getByteG() {
        return byteG;
    }

    public final byte getByteH() {
        return byteH;
    }

    public final byte getByteA() {
        return byteA;
    }

    public final short getTailC() {
        return tailC;
    }

    public final short getTailD() {
        return tailD;
    }

    public final short getTailE() {
        return tailE;
    }

    public final short getTailF() {
        return tailF;
    }

    public final short getTailG() {
        return tailG;
    }

    public final short getTailH() {
        return tailH;
    }

    public final short getTailI() {
        return tailI;
    }

    public final short getTailJ() {
        return tailJ;
    }

    public final short getPadA() {
        return padA;
    }

    public final short getPadB() {
        return padB;
    }

    public final void setByteG(byte value) {
        byteG = value;
    }

    public final void setPosX(short value) {
        posX = value;
    }

    public final void setShortB(short value) {
        shortB = value;
    }

    public final void setByteH(byte value) {
        byteH = value;
    }

    public final void setByteA(byte value) {
        byteA = value;
    }

    public final void setHotY(short value) {
        hotY = value;
    }

    public final void setByteJ(byte value) {
        byteJ = value;
    }

    public final void setHotX(short value) {
        hotX = value;
    }

    /**
     * Setting a positive byteC here does not load assets; only load does that.
     */
    public final void setByteC(byte value) {
        byteC = value;
    }

    public final void setTailD(short value) {
        tailD = value;
    }

    public final void setTailG(short value) {
        tailG = value;
    }

    public final void setTailC(short value) {
        tailC = value;
    }

    public final void setTailE(short value) {
        tailE = value;
    }

    public final void setTailH(short value) {
        tailH = value;
    }

    public final void setTailF(short value) {
        tailF = value;
    }

    /**
     * These setters reach slot 0 only. After building, slot 1 changes only through the arrays the
     * getters return.
     */
    public final void setSpan0(short value) {
        spans[0] = value;
    }

    public final void setOffsetX0(short value) {
        offsetsX[0] = value;
    }

    public final void setOffsetY0(short value) {
        offsetsY[0] = value;
    }

    public final void setExtentX0(short value) {
        extentsX[0] = value;
    }

    public final void setAltSpan0(short value) {
        altSpans[0] = value;
    }

    public final void setExtentY0(short value) {
        extentsY[0] = value;
    }

    public final void setByteL(byte value) {
        byteL = value;
    }

    public final void setByteK(byte value) {
        byteK = value;
    }

    public final void setByteI(byte value) {
        byteI = value;
    }

    public final int getRowB() {
        return rowB;
    }

    public final int getRowA() {
        return rowA;
    }

    public final byte getFlagA() {
        return flagA;
    }

    public final byte getFlagB() {
        return flagB;
    }

    public final byte getFlagC() {
        return flagC;
    }

    public final short getExtraB() {
        return extraB;
    }

    public final void setExtraB(short value) {
        extraB = value;
    }

    public final short getExtraA() {
        return extraA;
    }

    public final void setExtraA(short value) {
        extraA = value;
    }

    public final short getKindC() {
        return kindC;
    }

    public final int getDelayA() {
        return delayA;
    }

    public final void setDelayA(int value) {
        delayA = value;
    }

    public final short getKindB() {
        return kindB;
    }

    public final short getKindD() {
        return kindD;
    }

    public final void setKindD(short value) {
        kindD = value;
    }

    public final short getKindA() {
        return kindA;
    }

    public final void setKindA(short value) {
        kindA = value;
    }

    public final short getKindE() {
        return kindE;
    }

    public final int getDelayB() {
        return delayB;
    }

    public final void setDelayB(int value) {
        delayB = value;
    }

    public final byte getModeA() {
        return modeA;
    }

    // A zero value is stored as 1.
    public final void setModeA(byte value) {
        modeA = value != 0 ? value : (byte)1;
    }

    public final byte getModeC() {
        return modeC;
    }

    public final void setModeC(byte value) {
        modeC = value;
    }

    public final int getSelector() {
        return selector;
    }

    public final void setSelector(int value) {
        selector = value;
    }

    public final int getLayerIndex() {
        return layerIndex;
    }

    public final void setLayerIndex(int value) {
        layerIndex = value;
    }

    public final short getHotYCopy() {
        return hotYCopy;
    }

    public final byte getModeB() {
        return modeB;
    }

    public final byte getModeD() {
        return modeD;
    }

    public final byte getByteN() {
        return byteN;
    }

    public final short getSpanStartB() {
        return spanStartB;
    }

    public final void setSpanStartB(short value) {
        spanStartB = value;
    }

    public final short getSpanStartA() {
        return spanStartA;
    }

    public final void setSpanStartA(short value) {
        spanStartA = value;
    }

    public final short getSpanEndB() {
        return spanEndB;
    }

    public final short getSpanEndA() {
        return spanEndA;
    }

    /**
     * Returns the same value as getRowA; getRowBField likewise matches getRowB.
     */
    public final int getRowAField() {
        return rowA;
    }

    public final int getRowBField() {
        return rowB;
    }

    /**
     * Widens frameIndex to int. getFrameIndex returns the same value as a short, and getPoisonRate
     * returns it too.
     */
    public final int getFrameIndexInt() {
        return frameIndex;
    }

    public final void setFrameIndex(short value) {
        frameIndex = value;
    }

    public final short getFrameIndex() {
        return frameIndex;
    }

    public final byte getByteM() {
        return byteM;
    }

    public final void setByteM(byte value) {
        byteM = value;
    }

    // Names the callers use for the fields above: x, y, width and height take the actor's at
    // 0/25 and 2/1, and extraC and extraA keep the first x and width. spanStartA/B are the full
    // HP and MP, spanEndA/B the current ones (load starts them full). The int pairs with their
    // rate shorts are the attack (size, pitch is its bonus), magic (offset), fire (limit), ice
    // (base), lightning (stride) and poison (row) ranges.
    public final void setX(int value) {
        // Truncates to short, so setting 40000 stores -25536; setY does the same for posY.
        posX = (short)value;
    }

    public final void setY(int value) {
        posY = (short)value;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final void setTypeId(int value) {
        typeId = value;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * Writes shortB, the same field that setShortB writes.
     */
    public final void setSecond(short value) {
        shortB = value;
    }

    public final void setDefaultX(short value) {
        extraC = value;
    }

    /**
     * Stores into extraA as a short, so out-of-range values wrap: 70000 becomes 4464.
     */
    public final void setDefaultWidth(int value) {
        extraA = (short)value;
    }

    /**
     * Reads the start field, not the current value that setHp changes; getMaxMp does the same with
     * spanStartB.
     */
    public final int getMaxHp() {
        return spanStartA;
    }

    public final int getMaxMp() {
        return spanStartB;
    }

    /**
     * Narrows to short like setX. setPrimaryValue and setSecondaryValue below only delegate to
     * setHp and setMp.
     */
    public final void setHp(int value) {
        spanEndA = (short)value;
    }

    public final void setMp(int value) {
        spanEndB = (short)value;
    }

    public final void setPrimaryValue(int value) {
        setHp(value);
    }

    public final void setSecondaryValue(int value) {
        setMp(value);
    }

    /**
     * Changes only the start value; the end value set earlier by load or setHp stays as it was.
     */
    public final void setStartPrimary(int value) {
        spanStartA = (short)value;
    }

    public final void setStartSecondary(int value) {
        spanStartB = (short)value;
    }

    /**
     * Returns modeA, the same value as getModeA.
     */
    public final byte getMode() {
        return modeA;
    }

    /**
     * Each stat getter below returns one existing field widened to int and adds no state of its
     * own.
     */
    public final int getMinAttack() {
        return sizeA;
    }

    public final int getMaxAttack() {
        return sizeB;
    }

    public final int getMinAttackBonus() {
        return pitchA;
    }

    public final int getMaxAttackBonus() {
        return pitchB;
    }

    public final int getAttackRate() {
        return kindB;
    }

    public final int getMinMagic() {
        return offsetA;
    }

    public final int getMaxMagic() {
        return offsetB;
    }

    public final int getMagicRate() {
        return kindC;
    }

    public final int getMinFire() {
        return limitA;
    }

    public final int getMaxFire() {
        return limitB;
    }

    public final int getFireRate() {
        return kindD;
    }

    public final int getMinIce() {
        return baseA;
    }

    public final int getMaxIce() {
        return baseB;
    }

    public final int getIceRate() {
        return kindE;
    }

    public final int getMinLightning() {
        return strideA;
    }

    public final int getMaxLightning() {
        return strideB;
    }

    public final int getLightningRate() {
        return kindA;
    }

    public final int getMinPoison() {
        return rowA;
    }

    public final int getMaxPoison() {
        return rowB;
    }

    public final int getPoisonRate() {
        return frameIndex;
    }

    /**
     * tailA and tailB are filled only by load; read leaves them zero.
     */
    public final int getWidthRate() {
        return tailA;
    }

    public final int getHeightRate() {
        return tailB;
    }

    // Each range is a value and its cap.
    public final short[] getHitRange() {
        // Builds a new array on each call, so writing into it leaves the record unchanged, unlike
        // the arrays from getSpans.
        return new short[] { tailC, tailD };
    }

    public final short[] getDodgeRange() {
        return new short[] { tailE, tailF };
    }

    public final short[] getCritRange() {
        return new short[] { tailG, tailH };
    }

    public final short[] getBlockRange() {
        return new short[] { tailI, tailJ };
    }
}
