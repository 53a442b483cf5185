/*
 * Holds the fields decoded from messages in group 23 and sends one small request back.
 * handlePacket picks a case by the opcode's low byte. It fills the matching fields from the reader
 * in stream order and sets a has-flag, so callers can tell which parts have arrived. Fields from
 * earlier messages stay as they were until a later message overwrites them. writeConfig builds a
 * fresh buffer and hands it to send.
 */
package unnamed;

public final class ConfigRecord extends Packet
{
    public short code;
    public String title;
    public boolean hasTitle;
    public String subtitle;
    public boolean hasSubtitle;
    public byte entryCount;
    public short[] entryIds;
    public String[] entryNames;
    public String[] entryLabels;
    public byte extraCount;
    public short[] extraIds;
    public String[] extraNames;
    public String[] extraLabels;
    public boolean hasExtras;
    public String note;
    public boolean hasNote;

    public ConfigRecord(int packetId)
    {
        // 23 is the same number MessageRouter.handlePacket uses as the high-byte group it routes
        // to this class.
        super(23);
    }

    /**
     * Clamps a count read from the stream, so a negative byte gives empty arrays instead of a
     * NegativeArraySizeException.
     */
    private static int nonNegative(int count)
    {
        return count < 0 ? 0 : count;
    }

    public final void handlePacket(PacketBuffer reader)
    {
        switch (reader.getOpcode() & 0xFF)
        {
        case 1:
            code = reader.readShort();
            title = reader.readString();
            hasTitle = true;
            break;
        case 3:
            subtitle = reader.readString();
            hasSubtitle = true;
            break;
        case 5:
            // Both lists have the same layout: a count byte, then for each row a short id and two
            // strings. The extra list's count byte follows the last entry row.
            entryCount = (byte) nonNegative(reader.readByte());

            entryIds = new short[entryCount];
            entryNames = new String[entryCount];
            entryLabels = new String[entryCount];
            // A byte counter is enough because the count is a byte clamped to 0..127.
            for (byte i = 0; i < entryCount; i = (byte)(i + 1))
            {
                entryIds[i] = reader.readShort();
                entryNames[i] = reader.readString();
                entryLabels[i] = reader.readString();
            }

            extraCount = (byte) nonNegative(reader.readByte());

            extraIds = new short[extraCount];
            extraNames = new String[extraCount];
            extraLabels = new String[extraCount];
            for (byte i = 0; i < extraCount; i = (byte)(i + 1))
            {
                extraIds[i] = reader.readShort();
                extraNames[i] = reader.readString();
                extraLabels[i] = reader.readString();
            }
            hasExtras = true;
            break;
        case 7:
            note = reader.readString();
            hasNote = true;
            break;
        // Unknown low bytes are ignored and nothing is read from the stream.
        default:
            break;
        }
    }

    public final void writeConfig(byte operation, short entryId)
    {
        // The constructor is given opcode 6. The body is one operation byte followed by the entry
        // id as a short, in that order.
        PacketBuffer writer = new PacketBuffer(6);
        writer.writeByte(operation);
        writer.writeShort(entryId);
        send(writer);
    }
}
