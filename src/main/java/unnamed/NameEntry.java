/*
 * Decodes a name entry, dropping a leading int and then reading name, description, time and flag
 * in order.
 */
package unnamed;

public final class NameEntry {
    public String name;
    public String description;
    public int time;
    public byte flag;

    public NameEntry(PacketBuffer buffer) {
        buffer.readInt();
        this.name = buffer.readString();
        this.description = buffer.readString();
        this.time = buffer.readInt();
        this.flag = buffer.readByte();
    }
}
