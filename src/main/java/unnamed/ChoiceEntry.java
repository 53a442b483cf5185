/*
 * Decodes one choice from a packet in fixed read order. Kind 1 carries an extra string, a code
 * byte and an int.
 */
package unnamed;

public final class ChoiceEntry {
    public int sequence;
    public String label;
    public boolean enabled;
    public byte kind;
    public String extra;
    public byte extraCode;

    public ChoiceEntry(PacketBuffer buffer) {
        this.sequence = buffer.readInt();
        this.label = buffer.readString();
        // Only a byte of exactly 1 means enabled.
        this.enabled = buffer.readByte() == 1;
        this.kind = buffer.readByte();
        if (this.kind == 1) {
            this.extra = buffer.readString();
            this.extraCode = buffer.readByte();
            // This int is read only to move past it.
            buffer.readInt();
        }

    }
}
