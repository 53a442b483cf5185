/*
 * Decodes a family of incoming packets chosen by the low byte of the opcode. Most cases store the
 * decoded values in public fields and raise a matching has-flag. The chat and notice cases instead
 * push text straight into the chat log, chat window, overlay, message board or broadcast panel.
 * handlePacket is the entry point and hands chat entries, chat batches and notices to the three
 * private helpers. Each case reads its fields in a fixed order from the shared PacketBuffer, so
 * that order must match the incoming layout. sendEntry and sendIndex build outgoing buffers and
 * pass them to send.
 */
package unnamed;

public final class EventPacket extends Packet {
	public FlagTable primary; public String linkText; public String noteText; public String trackText; public String linkLabel;
	public byte auxCount; public byte[] auxKinds; public String[] auxNames; public String[] auxTexts;
	public byte eventCount; public String[] eventNames; public String[] eventTexts; public int eventId;
	public int[] eventIds; public InventoryItem conditionItem;
	public byte conditionMode; public byte linkMode; public byte trackCount; public byte[] trackKinds; public String[] trackNames;
	public byte[] noteFlags; public byte[] noteValues; public String[] noteNames;
	public boolean hasPrimary, hasAux, hasList, hasCondition, hasNote, hasLink, hasTrack;

		public EventPacket(int i) {
			super(238);
		}

		public void handlePacket(PacketBuffer inStream) {
			byte flag = inStream.getOpcodeFlag();
			// Masking with 0xff keeps the low eight bits as a non-negative int, so an opcode byte
			// of -1 becomes 255 and the case labels stay positive.
			int command = inStream.getOpcode() & 0xff;
			switch (command) {
				case 1 : primary = new FlagTable(flag, inStream); hasPrimary = true; return;
				case 25: handleNotice(inStream); return;
				// The string is always consumed, but only a positive flag appends it to the chat
				// window; a zero or negative flag leaves through the break.
				case 4 : String msg = inStream.readString();
					if (flag > 0) {
						ChatWindow.getInstance().append(msg);
						return;
					}
					break;
				case 5 : handleChatEntry(flag, inStream); return;
				case 17: handleChatBatch(inStream); return;
				// conditionItem is replaced only when the flag is 0; for any other flag the
				// previous item stays while conditionMode records the new flag.
				case 23: conditionMode = flag;
					if (flag == 0) {
						conditionItem = InventoryItem.read(inStream);
					}
					hasCondition = true; return;
				case 37: noteText = inStream.readString(); hasNote = true; return;
				case 33: trackText = inStream.readString(); hasNote = true; return;
				case 19: linkLabel = inStream.readString(); hasAux = true; return;
				// Each entry is read as kind byte, name, then text. The count is a signed byte, so
				// it must stay within 0..127, because a negative count makes the array allocation
				// throw NegativeArraySizeException.
				case 21: auxCount = inStream.readByte(); auxKinds = new byte[auxCount]; auxNames = new String[auxCount]; auxTexts = new String[auxCount];
					for (int i=0; i < auxCount; i++) {
						auxKinds[i] = inStream.readByte(); auxNames[i] = inStream.readString(); auxTexts[i] = inStream.readString();
					} return;
				case 35: trackCount = inStream.readByte(); trackKinds = new byte[trackCount]; trackNames = new String[trackCount];
					for (int i=0; i < trackCount; i++) {
						trackKinds[i] = inStream.readByte(); trackNames[i] = inStream.readString();
					}
					hasTrack = true; return;
				// This count is a short, so up to 32767 entries fit; each entry is read as name,
				// then flag and value bytes.
				case 49: short noteCount = inStream.readShort(); noteNames = new String[noteCount]; noteFlags = new byte[noteCount]; noteValues = new byte[noteCount];
					for (int i=0; i < noteCount; i++) {
						noteNames[i] = inStream.readString(); noteFlags[i] = inStream.readByte(); noteValues[i] = inStream.readByte();
					} return;
				case 41: ChatWindow.getInstance().append(inStream.readString()); return;
				case 39: linkMode = flag; linkText = inStream.readString(); hasLink = true; return;
				// Each entry starts with a byte that is read and dropped before its id, name and
				// text; leaving that read out would shift every later field.
				case 7 : eventId = inStream.readInt(); eventCount = inStream.readByte();
					eventIds = new int[eventCount]; eventNames = new String[eventCount]; eventTexts = new String[eventCount];
					for (byte i=0; i<eventCount; i++) {
						inStream.readByte(); eventIds[i] = inStream.readInt(); eventNames[i] = inStream.readString(); eventTexts[i] = inStream.readString();
					}
					hasList = true;
			}
		}

		/**
		 * Reads type, a skipped byte, sender id, name, text and level, then always logs the
		 * message. Type 0 goes to the chat window. Other types reach the overlay only when the
		 * channel setting (mode 0) or the global setting (mode 1) is 0. The overlay copy is
		 * prefixed with the channel name in 『』, so channel X with text hi becomes 『X』hi.
		 */
		private void handleChatEntry(byte mode, PacketBuffer inStream) {
			byte msgType = inStream.readByte(); inStream.readByte();
			int senderId = inStream.readInt();
			String senderName = inStream.readString();
			String msgText = inStream.readString();
			int level = inStream.readInt();
			ChatMessage chatMsg = new ChatMessage(msgType, senderId, senderName, msgText,
					"", ChatLog.getInstance().getTimestamp(), level);
			ChatLog.getInstance().addMessage(msgType, chatMsg);
			if (msgType == 0) {
				ChatWindow.getInstance().append(msgText);
			} else {
				boolean showInOverlay = false;
				if (mode == 0) {
					showInOverlay = ChatHandler.getChannelSetting(msgType) == 0;
				} else if (mode == 1) {
					showInOverlay = ChatHandler.getGlobalSetting() == 0;
				}
				if (showInOverlay) {
					StringBuffer buf = new StringBuffer();
					buf.append("『").append(ChannelNames.nameOf(msgType)).append("』");
					buf.append(msgText);
					ChatMessage processedMsg = new ChatMessage(msgType, senderId,
							senderName, buf.toString(), "", ChatOverlay
									.getInstance().getTimestamp(), level);
					ChatOverlay.getInstance().addMessage(processedMsg);
				}
			}
			// In mode 0, notices are raised only for types 3 and 4 from someone other than the
			// current user; in mode 1, the first notice is raised for any type when the global
			// setting is 0.
			if (mode == 0) {
				if ((msgType == 3 || msgType == 4)
						&& senderId != GameContext.getInstance().getUser().getId()) {
					if (msgType == 3) {
						MessageBoard.getInstance().setFirstNotice(true);
					} else {
						MessageBoard.getInstance().setSecondNotice(true);
					}
				}
			} else if (mode == 1) {
				if (ChatHandler.getGlobalSetting() == 0) {
					MessageBoard.getInstance().setFirstNotice(true);
				}
			}
		}
		/**
		 * All six fields are read before branching, so the stream stays aligned whatever the
		 * target is. Target 2 goes to the broadcast panel. Target 0 appends the text repeatCount
		 * times, which means not at all when the count is 0 or negative. Other targets post an
		 * EventMessage chosen by type and style; cycles are applied only for type 0, and styles
		 * other than 0 and 1 post nothing.
		 */
		private static void handleNotice(PacketBuffer inStream) {
			String text = inStream.readString();
			byte target = inStream.readByte();
			byte cycles = inStream.readByte();
			byte type = inStream.readByte();
			byte style = inStream.readByte();
			byte repeatCount = inStream.readByte();

			if (target == 2) {
				BroadcastMessage broadcast = new BroadcastMessage((byte)1, -1,
						"", text, "", ChatLog.getInstance().getTimestamp(), 16777215, false);
				BroadcastPanel.getInstance().add(broadcast);
				return;
			}

			if (target == 0) {
				for (int i = 0; i < repeatCount; ++i) {
					ChatWindow.getInstance().append(text);
				}
				return;
			}

			if (type == 0) {
				if (style == 0) {
					EventMessage msg = EventMessage.create(text);
					msg.setCycles(cycles);
					EventBus.getInstance().post(msg);
				} else if (style == 1) {
					EventMessage msg = EventMessage.createAlternate(text);
					msg.setCycles(cycles);
					EventBus.getInstance().post(msg);
				}
			} else if (type > 0) {
				if (style == 0) {
					EventBus.getInstance().post(EventMessage.create(text, type));
				} else if (style == 1) {
					EventBus.getInstance().post(EventMessage.createAlternateWithKind(text, type));
				}
			}
		}

		/**
		 * Every entry is treated as type 3 and reaches the overlay without any setting check. The
		 * log is marked updated only when at least one entry was read.
		 */
		private static void handleChatBatch(PacketBuffer inStream) {
			byte entryCount = inStream.readByte();
			for (byte i = 0; i < entryCount; ++i) {
				inStream.readByte();
				int senderId = inStream.readInt();
				String senderName = inStream.readString();
				String msgText = inStream.readString();
				int level = inStream.readInt();

				StringBuffer buf = new StringBuffer();
				buf.append(msgText);
				ChatMessage chatMsg = new ChatMessage((byte)3,
						senderId, senderName, buf.toString(), "", ChatLog.getInstance()
								.getTimestamp(), level);
				ChatLog.getInstance().addMessage(3, chatMsg);

				buf = new StringBuffer();
				buf.append("『").append(ChannelNames.nameOf((byte)3)).append("』");
				buf.append(msgText);
				ChatMessage chatOverlay = new ChatMessage((byte)3, senderId, senderName,
						buf.toString(), "", ChatOverlay.getInstance().getTimestamp(), level);
				ChatOverlay.getInstance().addMessage(chatOverlay);
			}
			if (entryCount > 0)
				ChatLog.getInstance().setUpdated(true);
		}

		/**
		 * When second is 1, only that byte follows the opcode flag. Otherwise a 6-byte data area
		 * holds third (1) + fourth (1) + value (4).
		 */
		public void sendEntry(byte first, byte second, byte third, byte fourth, int value) {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(3);
			out.setOpcodeFlag(first);
			out.writeByte(second);
			if (second != 1) {
				out.setData(new byte[6]);
				out.writeByte(third);
				out.writeByte(fourth);
				 out.writeInt(value);
			}
			send(out);
		}

		public void sendIndex(int index) {
			PacketBuffer out = new PacketBuffer();
			out.setOpcodeFlag((byte)0);
			out.setOpcode(38);
			out.writeInt(index);
			send(out);
		}
}
