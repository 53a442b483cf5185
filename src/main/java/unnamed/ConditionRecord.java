/*
 * Decodes a condition record from a packet: four common fields, then one field chosen by the
 * buffer's opcode, then a flags byte.
 */
package unnamed;

public final class ConditionRecord {
    public int sequence;
    public String label;
    public byte kind;
    public int value;
    public byte subtype;
    public int extraValue;
    public byte flags;

    public ConditionRecord(PacketBuffer buffer) {
        this.sequence = buffer.readInt();
        this.label = buffer.readString();
        this.kind = buffer.readByte();
        this.value = buffer.readInt();
        // The trailing fields depend on which packet carries the record.
        if (buffer.getOpcode() == 4899) {
            this.subtype = buffer.readByte();
        } else if (buffer.getOpcode() == 4953) {
            this.extraValue = buffer.readInt();
        }

        // Read for every opcode, so it follows subtype under 4899 and extraValue under 4953; other
        // opcodes leave both of those at zero.
        this.flags = buffer.readByte();
    }
}
