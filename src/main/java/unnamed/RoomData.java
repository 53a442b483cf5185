package unnamed;

/**
 * The room of the current session (16/37): its type (1 is a timed room) and its flag.
 */
public final class RoomData {
    private byte type;
    public byte flag;

    public static RoomData read(PacketBuffer buf) {
        RoomData data = new RoomData();
        data.type = buf.readByte();
        data.flag = buf.readByte();
        return data;
    }

    public final byte getType() {
        return type;
    }
}
