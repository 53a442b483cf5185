/*
 * Reads a count-prefixed array of ByteRecords, each built from two ints, a short and two more
 * ints. The records can then be filtered by their kind, or reduced to the distinct non-zero kinds
 * present.
 */
package unnamed;

// List of records read from a PacketBuffer.
public final class RecordList {
    private int size;
    private ByteRecord[] records;

    public RecordList(PacketBuffer buf) {
        size = buf.readInt();
        records = new ByteRecord[size];
        for (int i = 0; i < size; i++) {
            records[i] = new ByteRecord(this, buf.readInt(), buf.readInt(), buf.readShort(), buf.readInt(), buf.readInt());
        }
    }

    // Returns all records of the given type.
    public final ByteRecord[] recordsOfType(int type) {
        // The first pass counts matches so the result can be sized exactly. The second pass copies
        // them in list order, so the result is empty when none match.
        int count = 0;
        for (int i = 0; i < this.size; i++) {
            if (this.records[i].kind == type) {
                count++;
            }
        }
        ByteRecord[] result = new ByteRecord[count];
        int idx = 0;
        for (int i = 0; i < this.size; i++) {
            if (this.records[i].kind == type) {
                result[idx++] = this.records[i];
            }
        }
        return result;
    }

    // Returns the distinct non-zero types present in the list.
    public final int[] distinctTypes() {
        // Slot i takes the first record kind not already in types. Because the array starts at
        // zero, kind 0 counts as present and is never collected. Slots fill consecutively, so the
        // non-zero values form a prefix: kinds {3, 0, 3, 5} give {3, 5, 0, 0}, trimmed below to
        // {3, 5}.
        int[] types = new int[size];
        for (int i = 0; i < this.size; i++) {
            for (int j = 0; j < this.size; j++) {
                int kind = this.records[j].kind;
                boolean present = false;
                for (int k = 0; k < types.length; k++) {
                    if (types[k] == kind) { present = true; break; }
                }
                if (!present) { types[i] = this.records[j].kind; break; }
            }
        }
        int nonzero = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] != 0) { nonzero++; }
        }
        int[] cleaned = new int[nonzero];
        for (int i = 0; i < nonzero; i++) {
            cleaned[i] = types[i];
        }
        return cleaned;
    }
}
