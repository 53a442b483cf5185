/*
 * Decodes one of three trigger record formats from a PacketBuffer, chosen by the caller's mode
 * argument, and exposes the decoded fields through getters. Fields that belong to the other
 * formats keep their default zero or null.
 */
package unnamed;

public final class Trigger
{

    private byte mode;
    private short listSize;
    private short[] keys;
    private byte[] keyTypes;
    private byte extraCount;
    private short[] extraKeys;
    private byte[] extraTypes;
    private byte tail;
    private byte subType;
    private int value;
    private int refId;
    public int index;
    private short width;
    private short height;

    private Trigger(byte mode)
    {
    }

    public static Trigger read(PacketBuffer buf, byte mode)
    {
        Trigger trigger = new Trigger(mode);
        // The mode argument selects the format; the mode field is set only by format 0, and its
        // value comes from the stream.
        switch (mode)
        {
            case 0:
                trigger.mode = buf.readByte();
                // Only a mode byte of 1 is followed by data: a short count of (short key, byte
                // type) pairs, a byte count of extra pairs, then a tail byte. Any other value ends
                // the record.
                if (trigger.mode == 1)
                {
                    short size = buf.readShort();
                    trigger.listSize = size;
                    trigger.keys = new short[size];
                    trigger.keyTypes = new byte[size];
                    for (int i = 0; i < size; i++)
                    {
                        trigger.keys[i] = buf.readShort();
                        trigger.keyTypes[i] = buf.readByte();
                    }
                    byte extra = buf.readByte();
                    trigger.extraCount = extra;
                    trigger.extraKeys = new short[extra];
                    trigger.extraTypes = new byte[extra];
                    for (int i = 0; i < extra; i++)
                    {
                        trigger.extraKeys[i] = buf.readShort();
                        trigger.extraTypes[i] = buf.readByte();
                    }
                    trigger.tail = buf.readByte();
                }
                break;
            case 1:
                trigger.refId = buf.readInt();
                // This string, and the byte after value, are read only to move past them.
                buf.readString();
                trigger.index = buf.readInt();
                trigger.value = buf.readInt();
                buf.readByte();
                trigger.width = buf.readShort();
                trigger.height = buf.readShort();
                break;
            case 2:
                trigger.subType = buf.readByte();
                trigger.value = buf.readInt();
                break;
        }
        return trigger;
    }

    /**
     * The array getters return null unless format 0 read a list.
     */
    public final byte[] getExtraTypes()  { return extraTypes; }
    public final short[] getExtraKeys()  { return extraKeys; }
    public final short[] getKeys()       { return keys; }
    public final byte[] getKeyTypes()    { return keyTypes; }
    public final short getExtraCount()   { return extraCount; }
    public final byte getTail()          { return tail; }
    public final short getListSize()     { return listSize; }
    public final byte getSubType()       { return subType; }
    public final int getValue()          { return value; }
    public final short getHeight()       { return height; }
    public final int getRefId()          { return refId; }
    public final short getWidth()        { return width; }
}
