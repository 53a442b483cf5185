/*
 * Decodes item details from a packet in fixed order: code, start and end, title and text, a
 * skipped byte, cost, count, hint and tooltip.
 */
package unnamed;

public final class ItemInfo {
    public short code;
    public int start;
    public int end;
    public String title;
    public String text;
    public short cost;
    public short count;
    public String hint;
    public String tooltip;

    public ItemInfo(PacketBuffer buffer) {
        this.code = buffer.readShort();
        this.start = buffer.readInt();
        this.end = buffer.readInt();
        this.title = buffer.readString();
        this.text = buffer.readString();
        // This byte is read only to move past it, keeping the later reads aligned.
        buffer.readByte();
        this.cost = buffer.readShort();
        this.count = buffer.readShort();
        this.hint = buffer.readString();
        this.tooltip = buffer.readString();
    }
}
