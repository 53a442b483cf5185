/*
 * Decodes a server entry, dropping a leading int and the byte between the description and width.
 */
package unnamed;

public final class ServerEntry {
    public String title;
    public short sortOrder;
    public String description;
    public short width;
    public short height;

    public ServerEntry(PacketBuffer buffer) {
        buffer.readInt();
        this.title = buffer.readString();
        this.sortOrder = buffer.readShort();
        this.description = buffer.readString();
        buffer.readByte();
        this.width = buffer.readShort();
        this.height = buffer.readShort();
    }
}
