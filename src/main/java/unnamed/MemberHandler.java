/*
 * Decodes team and member packets by opcode and turns each into chat lines, message-board entries,
 * edits to the shared MemberList, or result fields that other code polls. handlePacket reads the
 * opcode flag once, then reads the payload in the order the sender wrote it, and each branch reads
 * only the fields it uses. Result replies (appoint, kick, system, kick notice, select) store a
 * value and set a matching has-flag that this class never resets. The two senders build a request
 * with setOpcode, add an optional payload and hand it to send.
 */
package unnamed;

public final class MemberHandler extends Packet {
	/**
	 * Set by opcode 23 together with appointResult, which holds the raw opcode flag; no payload is
	 * read for it.
	 */
	public boolean					hasAppointResult;
	public byte						appointResult;
	public boolean					hasKickResult;
	public byte						kickResult;
	/**
	 * Milliseconds from System.currentTimeMillis taken when the latest notice (opcode 81) was
	 * stored.
	 */
	public long						lastTime;
	/**
	 * Starts empty so it can be read before any notice arrives; opcode 81 replaces it with
	 * Strings.teamNoticePrefix followed by the received text.
	 */
	public String					notice		= "";
	public boolean					hasSystem;
	public byte						systemType;
	public String					systemText;
	public boolean					hasKick;
	private byte					kickType;
	public String					kickText;
	/**
	 * Stays -1 until opcode 37, or opcode 103 with flag 0, reads a byte into it.
	 */
	public byte						selectType	= -1;
	public boolean					hasSelect;
	/**
	 * Last id and name read by opcode 97; only that case uses them.
	 */
	private int						playerId;
	private String					playerName;

	public MemberHandler(int id) {
		super(9);
	}

	/**
	 * The payload is just the four-byte id.
	 */
	public void sendIdRequest(int id) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(2386);
		packet.writeInt(id);
		this.send(packet);
	}

	@Override
	public void handlePacket(PacketBuffer buffer) {
		// Read once before the switch because many cases branch on it.
		byte flag = buffer.getOpcodeFlag();
		// Only the low eight bits of the opcode pick the case, as a value from 0 to 255.
		switch (buffer.getOpcode() & 0xff) {
		case 1: {
			String s = buffer.readString();
			ChatWindow.getInstance().append(s);
			break;
		}

		case 3: {
			// Payload order is int, string, four bytes, int, string; rank is passed to create
			// before level, the reverse of the read order.
			int friendId = buffer.readInt();
			String name = buffer.readString();
			byte firstValue = buffer.readByte();
			byte secondValue = buffer.readByte();
			byte level = buffer.readByte();
			byte rank = buffer.readByte();
			int score = buffer.readInt();
			String text = buffer.readString();
			MessageBoard
					.getInstance()
					.add(EventMessage.create((byte) 0, friendId, name, firstValue, secondValue, rank, level, score, text));
			break;
		}

		case 5: {
			String s = buffer.readString();
			ChatWindow.getInstance().append(s);
			break;
		}

		case 7: {
			String s = buffer.readString();
			String msg = "";
			// Flag 0 means accepted and flag 1 declined; any other flag appends an empty string.
			if (flag == 0) {
				msg = TextFormatter.format(Strings.invitationAcceptedFormat, s, 0);
			} else if (flag == 1) {
				msg = TextFormatter.format(Strings.invitationDeclinedFormat, s, 0);
			}
			ChatWindow.getInstance().append(msg);
			break;
		}

		case 9: { // '\t'
			// EventInfo.read consumes the whole member record, which is added to the list and then
			// announced by name.
			EventInfo eventInfo = EventInfo.read(buffer);
			MemberList.getInstance().add(eventInfo);
			String msg = TextFormatter.format(Strings.memberJoinedFormat, eventInfo.name, 0);
			ChatWindow.getInstance().append(msg);
			break;
		}

		case 17: {
			int memberId = buffer.readInt();
			String s = buffer.readString();
			// Opcodes 17 and 19 change the found entry in place: 17 sets its description, 19 sets
			// its index.
			EventInfo eventInfo = MemberList.getInstance().findById(memberId);
			eventInfo.description = s;
			break;
		}

		case 19: {
			int memberId = buffer.readInt();
			int score = buffer.readInt();
			EventInfo eventInfo = MemberList.getInstance().findById(memberId);
			eventInfo.index = score;
			break;
		}

		case 21: {
			int memberId = buffer.readInt();
			EventInfo eventInfo = MemberList.getInstance().findById(memberId);
			// Flag 2 clears the list, but the entry was fetched beforehand, so the message step
			// still runs and appends an empty string because neither branch below sets msg. Flag 0
			// removes one member; flag 1 clears all and announces the disband.
			if (flag == 2) {
				MemberList.getInstance().clear();
			}
			if (eventInfo != null) {
				String msg = "";
				if (flag == 0) {
					MemberList.getInstance().removeById(memberId);
					msg = TextFormatter.format(Strings.memberLeftFormat, eventInfo.name, 0);
				} else if (flag == 1) {
					MemberList.getInstance().clear();
					msg = TextFormatter.format(Strings.teamDisbandedFormat, eventInfo.name, 0);
				}
				ChatWindow.getInstance().append(msg);
			}
			break;
		}

		case 23:
			// The result is carried in the opcode flag alone.
			appointResult = flag;
			hasAppointResult = true;
			break;

		case 25: {
			int memberId = buffer.readInt();
			EventInfo oldLeader = MemberList.getInstance().findActive();
			EventInfo newLeader = MemberList.getInstance().findById(memberId);
			// The previously active entry loses the selection and the entry for memberId gains it.
			oldLeader.active = 0;
			newLeader.active = 1;
			// Compared with both leader ids to pick the wording.
			int selfId = GameContext.getInstance().getPlayer().getId();
			String msgText = "";
			// With flag 0, if this player was the old leader the text names the new leader;
			// otherwise it names the old leader. Any other flag uses Strings.nowLeaderText when
			// this player is the new leader.
			if (flag == 0) {
				if (oldLeader.playerId == selfId) {
					msgText = TextFormatter.format(Strings.leaderAppointedFormat, newLeader.name, 0);
				} else {
					msgText = TextFormatter.format(Strings.leadershipHandedFormat, oldLeader.name, 0);
				}
			} else if (newLeader.playerId == selfId) {
				msgText = Strings.nowLeaderText;
			} else {
				msgText = TextFormatter.format(Strings.newLeaderFormat, newLeader.name, 0);
			}
			ChatWindow.getInstance().append(msgText);
			break;
		}

		case 33:
			// Same pattern as opcode 23: raw flag stored and has-flag set.
			kickResult = flag;
			hasKickResult = true;
			break;

		case 35: {
			int memberId = buffer.readInt();
			EventInfo eventInfo = MemberList.getInstance().findById(memberId);
			if (eventInfo != null) {
				StringBuffer msgBuf = new StringBuffer();
				// Flag 0 removes one member, flag 1 clears the list with the closed suffix, any
				// other flag clears it and shows Strings.noTeamText; nothing is appended when the
				// member is not found.
				if (flag == 0) {
					msgBuf.append(eventInfo.name);
					msgBuf.append(Strings.memberRemovedSuffix);
					MemberList.getInstance().removeById(eventInfo.playerId);
				} else if (flag == 1) {
					msgBuf.append(eventInfo.name);
					msgBuf.append(Strings.teamClosedSuffix);
					MemberList.getInstance().clear();
				} else {
					MemberList.getInstance().clear();
					msgBuf.append(Strings.noTeamText);
				}
				ChatWindow.getInstance().append(msgBuf.toString());
			}
			break;
		}

		case 37: {
			// Full list refresh, so the list is cleared first to avoid duplicates. largeTeam 1
			// sets slotCount to 8; other values leave slotCount unchanged. A count of 3 reads
			// three member records.
			MemberList.getInstance().clear();
			byte largeTeam = buffer.readByte();
			if (largeTeam == 1) {
				MemberList.slotCount = 8;
			}
			selectType = buffer.readByte();
			byte count = buffer.readByte();
			for (int i = 0; i < count; i++) {
				EventInfo eventInfo = EventInfo.read(buffer);
				MemberList.getInstance().add(eventInfo);
			}
			break;
		}

		// Nothing is read for this opcode.
		case 65:
			break;

		case 67: {
			int senderId = buffer.readInt();
			byte type = buffer.readByte();
			// The string is read inside the call, after the type byte, so it follows that byte in
			// the payload.
			EventMessage eventMsg = EventMessage.create((byte) 0, buffer.readString(), type, senderId);
			MessageBoard.getInstance().add(eventMsg);
			break;
		}

		case 69: {
			String s = buffer.readString();
			ChatWindow.getInstance().append(s);
			break;
		}

		case 71: {
			StringBuffer msgBuf = new StringBuffer();
			String name = buffer.readString();
			// The name is read for every flag; flags 2 and 3 ignore it, and any flag above 3
			// appends an empty string.
			if (flag == 0) {
				msgBuf.append(name);
				msgBuf.append(Strings.requestAcceptedSuffix);
			} else if (flag == 1) {
				msgBuf.append(name);
				msgBuf.append(Strings.requestDeclinedSuffix);
			} else if (flag == 2) {
				msgBuf.append(Strings.requestFailedText);
			} else if (flag == 3) {
				msgBuf.append(Strings.requestTimedOutText);
			}
			ChatWindow.getInstance().append(msgBuf.toString());
			break;
		}

		case 81: {
			String s = buffer.readString();
			StringBuffer sb2 = new StringBuffer();
			sb2.append(Strings.teamNoticePrefix);
			sb2.append(s);
			notice = sb2.toString();
			lastTime = System.currentTimeMillis();
			break;
		}

		case 83:
			// The text is read whatever the flag, but only flag 1 echoes it to chat; hasSystem is
			// set for every flag.
			systemType = flag;
			systemText = buffer.readString();
			if (flag == 1) {
				ChatWindow.getInstance().append(systemText);
			}
			hasSystem = true;
			break;

		case 85: {
			String name = buffer.readString();
			byte type = buffer.readByte();
			int id = buffer.readInt();
			String text = buffer.readString();
			byte isNew = buffer.readByte();
			StringBuffer msgBuf = new StringBuffer();
			// A new-mark suffix in a second colour is added only when isNew is 1; the entry is
			// posted with type 7.
			msgBuf.append(ColorText.colorize(16776960, text));
			if (isNew == 1) {
				msgBuf.append(ColorText.colorize(65535, Strings.newMarkSuffix));
			}
			MessageBoard.getInstance().add(EventMessage.createWithText((byte) 7, name, type, id, msgBuf.toString()));
			break;
		}

		case 87:
			// A string is read only for a positive flag, so a flag of 0 or below reads no payload.
			if (flag > 0) {
				String s = buffer.readString();
				ChatWindow.getInstance().append(s);
			}
			break;

		case 89: {
			String s = buffer.readString();
			ChatWindow.getInstance().append(s);
			break;
		}

		case 97:
			playerId = buffer.readInt();
			playerName = buffer.readString();
			// Flag 1 stores the received name. Any other flag stores Strings.offlineText and sets flag 0.
			if (flag == 1) {
				MemberList.getInstance().findById(playerId).flag = 1;
				MemberList.getInstance().findById(playerId).description = playerName;
			} else {
				MemberList.getInstance().findById(playerId).flag = 0;
				MemberList.getInstance().findById(playerId).description = Strings.offlineText;
			}
			break;

		case 99:
			// Reads the same opcode flag held in flag; kickType 0 also sets slotCount to 8.
			kickType = buffer.getOpcodeFlag();
			if (kickType == 0) {
				MemberList.slotCount = 8;
			}
			kickText = buffer.readString();
			hasKick = true;
			break;

		case 101:
			// Sets slotCount to 8 for every flag before showing the text.
			MemberList.slotCount = 8;
			ChatWindow.getInstance().append(buffer.readString());
			break;

		case 103:
			// Flag 0 reads selectType and sets hasSelect, flag 1 shows a text, and other flags
			// read nothing.
			switch (flag) {
			case 0:
				selectType = buffer.readByte();
				hasSelect = true;
				break;

			case 1:
				ChatWindow.getInstance().append(buffer.readString());
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The flag travels in the opcode flag; there is no payload.
	 */
	public void sendPing(byte flag) {
		PacketBuffer packet;
		(packet = new PacketBuffer()).setOpcode(2372);
		packet.setOpcodeFlag(flag);
		this.send(packet);
	}
}
