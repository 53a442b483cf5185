package unnamed;

/**
 * Group 88: where the player is on the world map and the replies to the map's requests.
 * 88/1 the player's place; 88/2 travel to a place (flag 0 asks, flag 1 goes) answered by 88/3;
 * 88/4 the place request of the prompt answered by 88/5.
 */
public final class PlayerState extends Packet {
    /** The id of the map entity the player is at. */
    public short placeId;
    public boolean active;
    public boolean pendingSubmit;
    /** 0: pendingText asks to confirm the travel; otherwise pendingMessage says why not. */
    public byte pendingKind;
    public Text pendingText;
    public String pendingMessage;
    public boolean blockedPending;
    public String blockedMessage;

    public PlayerState(int id) {
        super(88);
    }

    public void handlePacket(PacketBuffer buf) {
        byte flag = buf.getOpcodeFlag();
        switch (buf.getOpcode() & 255) {
            case 1:
                placeId = buf.readShort();
                active = true;
                break;
            case 3:
                pendingKind = flag;
                if (flag == 0) {
                    pendingText = new Text(buf);
                } else {
                    pendingMessage = buf.readString();
                }
                pendingSubmit = true;
                break;
            case 5:
                blockedMessage = buf.readString();
                blockedPending = true;
                break;
        }
    }

    /** Asks to travel to the entity (flag 0); BigMapScene sends the confirmed travel itself. */
    public final void sendTravel(short entityId, byte flag) {
        sendPlace(2, entityId, flag);
    }

    public final void sendPlaceRequest(short entityId, byte flag) {
        sendPlace(4, entityId, flag);
    }

    private void sendPlace(int opcode, short entityId, byte flag) {
        PacketBuffer packet;
        (packet = new PacketBuffer()).setOpcode(opcode);
        packet.setOpcodeFlag(flag);
        packet.putBytes(new byte[2]);
        packet.putShort(entityId);
        send(packet);
    }

    /** A text sent as parts, each with its colour. */
    public static final class Text {
        private int[] colors;
        private String[] parts;

        Text(PacketBuffer buf) {
            byte count = buf.readByte();
            colors = new int[count];
            parts = new String[count];
            for (int i = 0; i < count; i++) {
                colors[i] = buf.readInt();
                parts[i] = buf.readString();
            }
        }

        public final String build(boolean colored) {
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < parts.length; i++) {
                text.append(colored ? ColorText.colorize(colors[i], parts[i]) : parts[i]);
            }
            return text.toString();
        }
    }
}
