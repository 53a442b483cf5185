/*
 * Sends two requests through the inherited send: requestList with opcode 48 and no body, and
 * sendAction with opcode 32.
 */
package unnamed;

public final class ObjectManager extends Packet {

    public boolean dirty;
    public byte count;
    public String[] labels;

    public boolean visible;
    public ObjectTable objectTable;

    public boolean active;
    public ObjectItemList itemList;

    public boolean enabled;
    public byte level;
    public ObjectDetails details;
    public byte state;
    public ObjectExtras extras;

    public ObjectManager(int id) {
        super(0);
    }

    public final void requestList() {
        PacketBuffer buffer = new PacketBuffer();
        buffer.setOpcode(48);
        send(buffer);
    }

    public final void sendAction(boolean check, short code1, short code2, byte merge) {
        PacketBuffer buffer = new PacketBuffer();
        buffer.setOpcode(32);
        // The opcode flag is 0 when check is true and 1 otherwise; the 5-byte body holds two
        // shorts and one byte, 2 + 2 + 1.
        buffer.setOpcodeFlag((byte) (check ? 0 : 1));
        buffer.setData(new byte[5]);
        buffer.writeShort(code1);
        buffer.writeShort(code2);
        buffer.writeByte(merge);
        send(buffer);
    }
}
