/*
 * Handles one family of server packets, chosen by the low byte of the opcode, and either acts at
 * once or stores the result in public fields with a flag raised. Cases 1, 5 and 7 show dialogs or
 * open the profile screen, and case 3 posts an event to the message board. Cases 9, 17, 19, 21, 23
 * and 33 fill fields and raise named, hasItems, listed, cleared, loaded or updated.
 */
package unnamed;

public final class ServerMessage extends Packet {

    public boolean named;
    public byte nameFlag;
    public String name;

    public boolean hasItems;
    public int code;
    public byte itemCount;     // number of entries
    public InventoryItem[] items;

    public boolean listed;

    public boolean cleared;

    public boolean loaded;
    public byte kind;
    public String title;

    public boolean updated;
    public byte mode;

    public ServerMessage(int id) {
        super(11);
    }

    public final void handlePacket(PacketBuffer packet) {
        byte flags = packet.getOpcodeFlag();
        // Masking with 255 matches only the low byte, so opcodes 0x103 and 3 take the same branch.
        switch (packet.getOpcode() & 255) {
            case 1:
                MessageDialog.getInstance().show(packet.readString());
                return;
            case 3:
                // The fields must be read in the order they were written: int, string, four bytes,
                // int.
                int id = packet.readInt();
                String text = packet.readString();
                byte first = packet.readByte();
                byte second = packet.readByte();
                byte third = packet.readByte();
                byte fourth = packet.readByte();
                int extra = packet.readInt();
                MessageBoard.getInstance().add(EventMessage.create( (byte) 1, id, text, first, second, fourth, third, extra, null));
                return;
            case 5:
                String reply = packet.readString();
                // With flag 0 the reply confirms the event found by find(3, 1), whose name, first,
                // third and fourth values fill the profile screen; if none is found the case
                // breaks and does nothing.
                if (flags == 0) {
                    EventMessage pending;
                    if ((pending = EventBus.getInstance().find( (byte) 3, (byte) 1)) != null) {
                        EventBus.getInstance().remove(pending);
                        ProfileScreen.setName(pending.getName());
                        ProfileScreen.classId = pending.first;
                        ProfileScreen.setRank(pending.getThird());
                        ProfileScreen.setLevel(pending.getFourth());
                        Settings3.getInstance().select( (byte) 2);
                        NetworkState.getInstance().show(new ProfileScreen());
                        return;
                    }
                }
                else {
                    MessageDialog.getInstance().show(reply);
                    return;
                }
                break;

            case 7:
                StringBuffer notice = new StringBuffer();
                // The leading int and the second byte are read only to keep the read position in
                // step.
                packet.readInt();
                String entryName = packet.readString();
                byte entryClass = packet.readByte();
                packet.readByte();
                byte entryRank = packet.readByte();
                byte entryLevel = packet.readByte();
                EventBus.getInstance().removeMatching( (byte) 2, (byte) 1);
                if (flags == 0) {
                    ProfileScreen.setName(entryName);
                    ProfileScreen.classId = entryClass;
                    ProfileScreen.setRank(entryRank);
                    ProfileScreen.setLevel(entryLevel);
                    Settings3.getInstance().clear();
                    Settings3.getInstance().select( (byte) 2);
                    NetworkState.getInstance().show(new ProfileScreen());
                    return;
                }
                // Flag 1 shows the entry name with a suffix; any other nonzero flag shows the
                // notice as it stands, empty.
                if (flags == 1) {
                    notice.append(entryName);
                    notice.append(Strings.NAME_SUFFIX);
                }
                MessageDialog.getInstance().show(notice.toString());
                return;
            case 9:
                name = packet.readString();
                nameFlag = flags;
                named = true;
                return;
            case 17:
                code = packet.readInt();
                itemCount = packet.readByte();
                // itemCount entries follow, each parsed by InventoryItem.read; a count of 3 reads
                // three items in turn.
                items = new InventoryItem[itemCount];
                for (int index = 0; index < itemCount; index++) {
                    items[index] = InventoryItem.read(packet);
                }
                hasItems = true;
                return;
            case 19:
                listed = true;
                return;
            case 21:
                cleared = true;
                return;
            case 23:
                // A title follows only when the flag is positive; otherwise title keeps its
                // earlier value.
                kind = flags;
                if (flags > 0) {
                    title = packet.readString();
                }
                loaded = true;
                return;
            case 25:
                return;
            case 33:
                // Falls through into default, which only returns.
                mode = flags;
                updated = true;
            default:
                return;
        }
    }
}
