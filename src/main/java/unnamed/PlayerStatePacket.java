/*
 * Applies incoming player-state packets to the hero held by GameContext. handlePacket dispatches
 * on the low opcode byte. Some cases only record the flag in a mode field with a has-flag, while
 * others read inventory, equipment, actor lists or a full character frame into the hero.
 * loadFrame, loadEquipment and loadInventory create and register a hero when none exists, so they
 * do not rely on an earlier packet. Three pending flags set while reading are polled and reset
 * through the hasPending and clearPending pairs.
 */
package unnamed;

/**
 * Carries the player's status data and sends option requests.
 * */
public final class PlayerStatePacket extends Packet {
	/**
	 * Holds the character id from the previous loadFrame; the hero's primary and secondary values
	 * are overwritten only when a new state carries a different id.
	 */
	private int lastCharacterId;
	public byte modeA, modeB, modeD, modeE, valueI, modeG, valueJ, modeL, modeN, modeQ, modeS, modeU;
	public boolean hasB, hasE, hasH, hasK, hasM, hasO, hasP, hasR, hasW, hasB2;
	public String textT, textV;
	/**
	 * Set by opcodes 1, 21 and 73 respectively, and reset only by the matching clearPending
	 * methods.
	 */
	private boolean pendingFlagA = false, pendingFlagB = false, pendingFlagF;
	public ActorInfo itemY; public ItemInfo3 itemZ; public String textA;

		/**
		 * Create a packet ready to read opcode 0x0f.
		 * */
		public PlayerStatePacket(int i) {
			super(15);
		}

		/**
		 * Reads a packet into itself. This is the contents of the packet.
		 * */
		public void handlePacket(PacketBuffer inStream) {
			byte flag = inStream.getOpcodeFlag();
			int command = inStream.getOpcode() & 0xff;
			switch (command) {
				case 17: modeB = flag;
					if (flag == 0)
						GameContext.getInstance().getHero().setShown(false);
					hasB = true;
					return;
				case 33: loadInventory(inStream);
					return;
				case 1:
					modeD = flag;
					// getPrimary is called before the full table is read from the stream; other
					// flags read no payload.
					if (flag == 0) {
						DataTable.getPrimary();
						DataTable.loadFull(inStream);
					}
					pendingFlagA = true;
					return;
				case 3:
					modeE = flag;
					hasE = true;
					return;
				case 5:
					loadFrame(inStream, this);
					return;
				case 7:
					loadEquipment(inStream);
					return;
				case 9:
					loadActors(inStream);
					return;
				case 19:
					// For flag 0, a character at tier 0 has its action cleared and is moved to
					// tier 1, the same transition loadFrame applies to a tier-1 state.
					if (flag == 0) {
						byte guardValue = inStream.readByte();
						Hero player = GameContext.getInstance().getHero();
						player.getCharacter().guard = guardValue;
						if (player.getCharacter().tier == 0) {
							player.resetAction();
							player.getMotion().setAction(-1);
							player.getCharacter().tier = 1;
						}
						return;
					}
					return;
				case 21: modeA = flag;
					// The int is read only to advance the stream.
					if (flag == 0)
						inStream.readInt();
					pendingFlagB = true;
					return;
				case 23:
					int firstStat = inStream.readInt();
					int secondStat = inStream.readInt();
					Hero player = GameContext.getInstance().getHero();
					player.getCharacter().statValue = firstStat;
					player.getCharacter().statValue = secondStat;
					return;
				case 25:
					inStream.readString();
					return;
				case 35:
					modeG = flag;
					if (modeG == 0)
						valueI = inStream.readByte();
					hasH = true;
					return;
				case 37:
					valueJ = flag;
					hasK = true;
					return;
				case 39:
					modeL = flag;
					hasM = true;
					return;
				case 41:
					modeN = flag;
					hasO = true;
					return;
				case 49:
					updateInventory(flag, inStream);
					return;
				case 53:
					return;
				case 55:
					byte guardValue = inStream.readByte();
					player = GameContext.getInstance().getHero();
					player.getCharacter().guard = guardValue;
					return;
				case 57:
					modeQ = flag;
					hasP = true;
					return;
				case 65:
					return;
				case 67:
					player = GameContext.getInstance().getHero();
					player.refresh();
					return;
				case 69:
					if (flag == 0) {
						DataTable.getSecondary();
						DataTable.loadCompact(inStream);
					}
					hasR = true;
					return;
				case 71:
					modeU = inStream.getOpcodeFlag();
					textV = inStream.readString();
					hasW = true;
					return;
				case 73:
					modeS = inStream.getOpcodeFlag();
					// A new Hero is queued as the next hero only when modeS is 0, but textT is
					// read for every mode.
					if (modeS == 0) {
						player = new Hero();
						GameContext.getInstance().setNextHero(player);
					}
					textT = inStream.readString();
					pendingFlagF = true;
					return;
				case 81:
					modeX = flag;
					// Mode 0 reads an actor block and then an item block, a positive mode reads
					// text, and a negative mode reads nothing but still sets hasB2.
					if (this.modeX == 0) {
						itemY = ActorInfo.read(inStream);
						itemZ = ItemInfo3.read(inStream);
					} else if (this.modeX > 0)
						textA = inStream.readString();
					hasB2 = true;
					return;
				case 83:
					// The short is read before the null check, so the stream advances even without
					// a hero.
					short code = inStream.readShort();
					player = GameContext.getInstance().getHero();
					if (player != null)
						player.getCharacter().code = code;
					return;
			}
		}

		public byte modeX;

		/**
		 * Action 0 stores each read item under its own id. Action 1 reads slot and amount pairs
		 * and subtracts the amounts. A count of 0 or less reads nothing.
		 */
		private void updateInventory(byte mode, PacketBuffer inStream) {
			byte action = inStream.readByte();
			byte itemCount = inStream.readByte();
			Hero player;
			if (action == 0) {
				if (itemCount > 0) {
					player = GameContext.getInstance().getHero();
					InventoryItem[] items = new InventoryItem[itemCount];
					for (int i = 0; i < items.length; i++) {
						items[i] = InventoryItem.read(inStream);

						short slot = items[i].getId();
						player.getCharacter().getInventory().put(slot, items[i]);
					}
					return;
				}
			} else if (action == 1 && itemCount > 0) {
				player = GameContext.getInstance().getHero();
				short[] slots = new short[itemCount];
				byte[] amounts = new byte[itemCount];
				InventoryItem item;
				for (int i = 0; i < slots.length; i++) {
					slots[i] = inStream.readShort();

					amounts[i] = inStream.readByte();

					short slot = slots[i];
					item = player.getCharacter().getInventory().get(slot);
					// A stack of 5 reduced by 2 keeps 3; reduced by 5 or more, the remainder is at
					// most 0 and the slot is removed.
					short remaining = (short) (item.getQuantity() - amounts[i]);
					if (remaining > 0)
						item.setQuantity(remaining);
					else
						player.getCharacter().getInventory().remove(slot);
				}
			}
		}

		/**
		 * Replaces the hero's actor list with count fresh entries; the hero must already exist.
		 */
		private static void loadActors(PacketBuffer inStream) {
			byte count = inStream.readByte();
			ControlledCreature owner = GameContext.getInstance().getHero();
			ActorInfo[] actors = new ActorInfo[count];
			for (byte i = 0; i < actors.length; i++) {
				actors[i] = ActorInfo.read(inStream);
			}
			owner.getActorList().setActors(actors);
		}

		/**
		 * The alert is triggered before the merge whenever the read equipment reports one.
		 */
		private static void loadEquipment(PacketBuffer inStream) {
			Hero hero = GameContext.getInstance().getHero();
			if (hero == null) {
				hero = new Hero();

				GameContext.getInstance().setHero(hero);

				hero.setCharacter(new Character());
				if (hero.isShown()) {
					hero.getView().update();

					hero.getCharacter().updateStats();
				}
			}
			Equipment equipment = Equipment.fromStream(inStream);
			if (equipment.hasAlert())
				EquipmentAlert.trigger();
			hero.getCharacter().mergeEquipment(equipment);
		}

		/**
		 * Order matters here. The character state is read first and sets visibility and, on an id
		 * change, the hero values. Then the frame is read using the hero's current frame. Next the
		 * state is installed or copied into the existing Character. Finally, tier 1 hides the
		 * hero, and a still-shown hero has its view refreshed.
		 */
		private static void loadFrame(PacketBuffer inStream, PlayerStatePacket packet) {
			Hero hero = GameContext.getInstance().getHero();
			if (hero == null) {
				hero = new Hero();

				GameContext.getInstance().setHero(hero);
			}
			Character state = Character.deserialize(inStream);
			if (state.tier == 0) {
				if (state.getStatus() == 1) {
					hero.setShown(true);
				} else {
					hero.setShown(false);
				}

				// lastCharacterId still holds the previous call's id at this point, because it is
				// updated only further down.
				if (packet.lastCharacterId != state.id) {
					hero.setPrimaryValue(state.getPrimaryValue());
					hero.setSecondaryValue(state.getSecondaryValue());
				}
			} else {
				hero.setShown(false);
			}
			// The frame follows the character state in the stream, so these two reads must stay in
			// this order.
			FrameData frame = FrameData.load(inStream, state.id, hero.getCurrentFrame());
			if (state.tier == 0 && frame.getMode() == 0) {
				frame.setStartPrimary(state.getPrimaryValue());
				frame.setStartSecondary(state.getSecondaryValue());
			}

			frame.setPrimaryValue(state.getPrimaryValue());
			frame.setSecondaryValue(state.getSecondaryValue());
			hero.setFrame(frame);
			Character current = hero.getCharacter();

			state.updateStats();

			// The first state becomes the hero's Character; later states are copied into it, so
			// the same Character object is kept.
			if (current == null) {
				hero.setCharacter(state);
				packet.lastCharacterId = state.id;
			} else {
				current.copyFrom(state);
				packet.lastCharacterId = current.id;
			}

			// Tier 1 clears the action, forces tier 1 on the installed character and hides the
			// hero, so the view refresh below is skipped.
			if (state.tier == 1) {
				hero.resetAction();
				hero.getMotion().setAction(-1);
				hero.getCharacter().tier = 1;
				hero.setShown(false);
			}
			if (hero.isShown()) {
				hero.getView().update();
				hero.getCharacter().updateStats();
			}
		}

		/**
		 * After one skipped byte, count items are read and appended with add, unlike
		 * updateInventory, which puts each item under its id.
		 */
		private static void loadInventory(PacketBuffer inStream) {
			Hero hero = GameContext.getInstance().getHero();
			if (hero == null) {
				hero = new Hero();
				GameContext.getInstance().setHero(hero);
				hero.setCharacter(new Character());
				if (hero.isShown()) {
					hero.getView().update();
					hero.getCharacter().updateStats();
				}
			}
			inStream.readByte();
			byte count = inStream.readByte();
			InventoryItem[] items = new InventoryItem[count];
			for (byte i = 0; i < items.length; i++) {
				items[i] = InventoryItem.read(inStream);
				hero.getCharacter().getInventory().add(items[i]);
			}
		}

		/**
		 * The three senders differ only in opcode (0, 16 and 20), each sending a two-byte option
		 * payload.
		 */
		public void sendPrimary(byte option1, byte option2) {
			sendOptions((short) 0, option1, option2);
		}

		public void sendSecondary(byte option1, byte option2) {
			sendOptions( ( short) 16, option1, option2);
		}

		public void sendTertiary(byte option1, byte option2) {
			sendOptions((short) 20, option1, option2);
		}

		private void sendOptions(short opcode, byte option1, byte option2) {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(opcode);
			out.setData(new byte[] { option1, option2 });
			send(out);
		}

		/**
		 * The boolean argument is ignored, and the flag is always cleared; the other two clear
		 * methods work the same way.
		 */
		public void clearPendingA(boolean b) {
			pendingFlagA = false;
		}

		public boolean hasPendingA() {
			return pendingFlagA;
		}

		public void clearPendingB(boolean b) {
			pendingFlagB = false;
		}

		public boolean hasPendingB() {
			return pendingFlagB;
		}

		/**
		 * <b>Opcode 0x44.</b> Payload is a single zero int.
		 * */
		public void sendReset() {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(68);
			out.writeInt(0);
			send(out);
		}
		
		public void clearPendingF(boolean b) {
			pendingFlagF = false;
		}
		
		public boolean hasPendingF() {
			return pendingFlagF;
		}
}
