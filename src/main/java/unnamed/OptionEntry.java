/*
 * Decodes an option; only kind 1 carries more: an extra string, a dropped int, then a code byte.
 */
package unnamed;

public final class OptionEntry {
    public int sequence;
    public String label;
    public byte kind;
    public String extra;
    public byte extraCode;

    public OptionEntry(PacketBuffer buffer) {
        this.sequence = buffer.readInt();
        this.label = buffer.readString();
        this.kind = buffer.readByte();
        if (this.kind == 1) {
            this.extra = buffer.readString();
            buffer.readInt();
            this.extraCode = buffer.readByte();
        }

    }
}
