/*
 * Parses a table of entries, each with an int value, a name and a short of category bits, followed
 * by a list of groups with type, name and description. Only kind 0 reads anything; other kinds
 * leave size 0 and the arrays null, so both lookups return empty arrays. getNamesFor and
 * getRangesFor filter entries through hasFlag in two passes: they count the matches, then fill an
 * array of exactly that size in table order.
 */
package unnamed;

public final class FlagTable extends ByteRecord {
    private byte size;
    private int[] values;
    private String[] names;
    private short[] flags;
    private short[][] ranges;
    public byte groupCount;
    private byte[] groupTypes;
    public String[] groupNames;
    public String[] groupDescs;

    public FlagTable(byte type, PacketBuffer buffer) {
        try {
            this.kind = type;
            if (type == 0) {
                this.size = buffer.readByte();
                this.values = new int[this.size];
                this.names = new String[this.size];
                this.flags = new short[this.size];
                this.ranges = new short[this.size][2];

                byte index;
                for (index = 0; index < this.size; ++index) {
                    this.values[index] = buffer.readInt();
                    this.names[index] = buffer.readString();
                    this.flags[index] = buffer.readShort();
                    // Each range pair starts as {index, 0}, so it records the entry's position in
                    // the table.
                    this.ranges[index][0] = index;
                    this.ranges[index][1] = 0;
                }

                this.groupCount = buffer.readByte();
                this.groupTypes = new byte[this.groupCount];
                this.groupNames = new String[this.groupCount];
                this.groupDescs = new String[this.groupCount];

                for (index = 0; index < this.groupCount; ++index) {
                    this.groupTypes[index] = buffer.readByte();
                    this.groupNames[index] = buffer.readString();
                    this.groupDescs[index] = buffer.readString();
                }
            }
        } catch (Exception e) {
            // A read failure is printed and swallowed, which leaves the table filled only up to
            // the point where parsing stopped.
            e.printStackTrace();
        }

    }

    public final String[] getNamesFor(byte category) {
        int count = 0;

        for (int i = 0; i < this.size; ++i) {
            if (hasFlag(this.flags[i], category)) {
                ++count;
            }
        }

        String[] result = new String[count];
        int next = 0;

        for (int i = 0; i < this.size; ++i) {
            if (hasFlag(this.flags[i], category)) {
                result[next++] = this.names[i];
            }
        }

        return result;
    }

    public final short[][] getRangesFor(byte category) {
        int count = 0;

        for (int i = 0; i < this.size; ++i) {
            if (hasFlag(this.flags[i], category)) {
                ++count;
            }
        }

        short[][] result = new short[count][];
        int next = 0;

        for (int i = 0; i < this.size; ++i) {
            if (hasFlag(this.flags[i], category)) {
                // The returned rows are this table's own arrays, so writing to them changes the
                // table.
                result[next++] = this.ranges[i];
            }
        }

        return result;
    }

    // Categories 1 to 5 map to bits 4 down to 0.
    private static boolean hasFlag(short flags, byte category) {
        // Example: category 2 selects bit 3, mask 8, so flags 0x000A match while 0x0010 match only
        // category 1. A category outside 1 to 5 matches nothing.
        int bit;
        switch (category) {
            case 1:
                bit = 4;
                break;
            case 2:
                bit = 3;
                break;
            case 3:
                bit = 2;
                break;
            case 4:
                bit = 1;
                break;
            case 5:
                bit = 0;
                break;
            default:
                return false;
        }

        if ((flags & 1 << bit) != 0) {
            return true;
        } else {
            return false;
        }
    }
}
