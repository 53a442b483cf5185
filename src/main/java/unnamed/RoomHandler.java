/*
 * Decodes room and match packets into fields that other code polls, with booleans marking arrival,
 * and posts chat and message-board entries; it also builds the outgoing room requests. Opcode 23
 * is the full reset: it closes the option form, shows the main canvas, clears every field, resets
 * SessionManager and GameWorld, and then loads a scene into the current session. Several senders
 * write a run of zero bytes ahead of their real fields.
 */
package unnamed;

import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;

public final class RoomHandler extends Packet {
	/**
	 * Set by opcode 33 together with ready; returned by getRoom and cleared by clearRoom and
	 * opcode 23.
	 */
	private MapData	roomInfo;
	private boolean	ready;
	public RoomData	data;
	public Stage	scene;
	public boolean	closed;
	public boolean	started;
	public boolean	loaded;
	/**
	 * Starts at 1; opcode 51 overwrites it with the flag and opcode 23 sets it to -1.
	 */
	public byte		stateCode	= 1;
	public InventoryItem[] teams;
	public byte[]	flags;
	/**
	 * Stays -1 until opcode 53 stores the flag, and goes back to -1 on opcode 23.
	 */
	public byte		mode		= -1;
	public String	title;
	public int		count;

	public RoomHandler(int id) {
		super(16);
	}

	@Override
	public void handlePacket(PacketBuffer buffer) {
		byte flag = buffer.getOpcodeFlag();
        switch(buffer.getOpcode() & 0xff)
        {
        case 1: // '\001'
        {
            String actionText = buffer.readString();
            byte msgType = buffer.readByte();
            int targetId = buffer.readInt();
            byte amountType = buffer.readByte();
            int value = buffer.readInt();
            StringBuffer stringBuffer = new StringBuffer();
            if (amountType == 0) {
                // Integer division: a value of 25000 with amountType 0 shows as "2" followed by
                // Strings.tenThousandSilverSuffix. Any amountType other than 0 or 1 leaves the amount text empty.
                stringBuffer.append(new StringBuffer(String.valueOf(value / 10000)).append(Strings.tenThousandSilverSuffix).toString());
            } else if (amountType == 1) {
                stringBuffer.append(new StringBuffer(String.valueOf(value)).append(Strings.goldSuffix).toString());
            }
            // A value of 0 posts the entry without amount text. Flag 1 selects message type 2 and
            // any other flag type 3, in both branches.
            if (value == 0) {
                if (flag == 1) {
                    MessageBoard.getInstance().add(EventMessage.create((byte) 2, actionText, msgType, targetId));
                } else {
                    MessageBoard.getInstance().add(EventMessage.create((byte) 3, actionText, msgType, targetId));
                }
            } else if (flag == 1) {
                MessageBoard.getInstance().add(
                        EventMessage.createWithText((byte) 2, actionText, msgType, targetId, stringBuffer.toString()));
            } else {
                MessageBoard.getInstance().add(
                        EventMessage.createWithText((byte) 3, actionText, msgType, targetId, stringBuffer.toString()));
            }
            break;
        }
        case 17: // '\021'
        {
            String text = buffer.readString();
            // Opcodes 5, 17, 19 and 21 always consume the string, even when a flag of 0 or below
            // keeps it out of chat.
            if (flag > 0)
                ChatWindow.getInstance().append(text);
            break;
        }
        case 21: // '\025'
        {
            String text = buffer.readString();
            if (flag > 0)
                ChatWindow.getInstance().append(text);
            break;
        }
        case 5: // '\005'
        case 19: // '\023'
        {
            String text = buffer.readString();
            if (flag > 0)
                ChatWindow.getInstance().append(text);
            break;
        }
        case 35: // '#'
            // Only marks the room closed; no payload is read.
            closed = true;
            break;
        case 23: // '\027'
            OptionForm.getInstance().deleteAll();
            MainMidlet.showScreen(MainCanvas.getInstance());
            scene = null;
            data = null;
            loaded = false;
            started = false;
            closed = false;
            ready = false;
            roomInfo = null;
            stateCode = -1;
            teams = null;
            flags = null;
            mode = -1;
            title = null;
            // Both resets run before Scene.read, so setScene is the last change made to the
            // current session before the mode is set to 3.
            SessionManager.reset();
            GameWorld.reset();
            SessionManager.getCurrent().setScene(Scene.read(buffer));
            Settings3.getInstance().setMode((byte)3);
            break;
        case 39: // '\''
            // The state byte goes straight to the current session.
            SessionManager.getCurrent().setState(buffer.readByte());
            break;
        case 41: // ')'
            // A positive flag means a string follows, which is read and discarded.
            if(flag > 0)
                buffer.readString();
            break;
        case 25: // '\031'
            // A new Stage is built each time, and started is set only after it has read its data.
            scene = new Stage();
            scene.readFrom(buffer);
            started = true;
            break;
        case 33: // '!'
            roomInfo = MapData.read(buffer);
            ready = true;
            break;
        case 37: // '%'
            data = RoomData.read(buffer);
            loaded = true;
            break;
        case 49: // '1'
            break;
        case 51: // '3'
            stateCode = flag;
            // Layout is a team count byte, that many items, an int count, then for state 1 only a
            // flag count byte and that many bytes. For example, flag 1 with two teams reads two
            // items, the int, the count and the flag bytes.
            byte teamCount = buffer.readByte();
            teams = new InventoryItem[teamCount];
            for(int i = 0; i < teamCount; i++)
                teams[i] = InventoryItem.read(buffer);

            count = buffer.readInt();
            if(stateCode == 1)
            {
                byte flagCount = buffer.readByte();
                flags = new byte[flagCount];
                for(int j = 0; j < flagCount; j++)
                    flags[j] = buffer.readByte();

            }
            break;
        case 53: // '5'
            // The title is read only for flag 1; other flags leave the previous title.
            mode = flag;
            if(flag == 1)
                title = buffer.readString();
            break;
        default:
            break;
        }
	}

	/**
	 * The type also goes in the opcode flag. Payload is byte 1 and the short slot, then firstValue
	 * for type 0 or secondValue for type 1; other types add nothing more.
	 */
	public void sendEquipChange(byte type, short slot, byte firstValue, byte secondValue) {
		PacketBuffer request;
		(request = new PacketBuffer()).setOpcode(4148);
		request.setOpcodeFlag(type);
		request.writeByte((byte) 1);
		request.writeShort(slot);
		switch (type) {
		case 0:
			request.writeByte(firstValue);
			break;
		case 1:
			request.writeByte(secondValue);
			break;
		}
		this.send(request);
	}

	/**
	 * Two zero bytes come before id and code.
	 */
	public void sendSetState(byte id, byte code) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(4118);
		packet.writeBytes(new byte[2]);
		packet.writeByte(id);
		packet.writeByte(code);
		this.send(packet);
	}

	/**
	 * One zero byte comes before the id.
	 */
	public void sendCommand(byte flag, byte id) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcodeFlag(flag);
		packet.setOpcode(4098);
		packet.writeBytes(new byte[1]);
		packet.writeByte(id);
		this.send(packet);
	}

	/**
	 * Four zero bytes come before the int id.
	 */
	public void sendRequest(byte flag, int id) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(4096);
		packet.setOpcodeFlag(flag);
		packet.writeBytes(new byte[4]);
		packet.writeInt(id);
		this.send(packet);
	}

	/**
	 * Send two-slot action packet.
	 */
	public void sendTwoSlotAction(byte type1, short slotIdx1, byte val1, byte type2, short slotIdx2, byte val2) {
		// The zero-byte count is 2 plus 3 for each type that is 1 or 2. For example, type1 = 1 and
		// type2 = 0 gives 5 zero bytes, then type1, slotIdx1 and val1, then type2: 10 bytes in
		// all.
		int skip = 0;
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(4120);
		skip += 2;
		if (type1 == 1 || type1 == 2) {
			skip += 3;
		}
		if (type2 == 1 || type2 == 2) {
			skip += 3;
		}
		packet.writeBytes(new byte[skip]);
		packet.writeByte(type1);
		if (type1 == 1 || type1 == 2) {
			packet.writeShort(slotIdx1);
			packet.writeByte(val1);
		}
		packet.writeByte(type2);
		if (type2 == 1 || type2 == 2) {
			packet.writeShort(slotIdx2);
			packet.writeByte(val2);
		}
		this.send(packet);
	}

	/**
	 * A request with no payload.
	 */
	public void sendQuery() {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(4128);
		this.send(packet);
	}

	public void clearRoom() {
		roomInfo = null;
	}

	/**
	 * True from opcode 33 until resetReady or opcode 23 clears it.
	 */
	public boolean isReady() {
		return ready;
	}

	public void resetReady(boolean flag) {
		ready = false;
	}

	public MapData getRoom() {
		return roomInfo;
	}

	/**
	 * A request with no payload.
	 */
	public void sendLeave() {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(4134);
		this.send(packet);
	}

	/**
	 * Send mark packet; the first argument is not used.
	 */
	public void sendMark(byte ignored, byte markType) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcodeFlag((byte) 0);
		packet.setOpcode(4144);
		// The payload is markType alone, and the opcode flag is 0.
		packet.writeByte(markType);
		this.send(packet);
	}
}
