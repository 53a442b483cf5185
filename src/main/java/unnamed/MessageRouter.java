/*
 * Routes each incoming packet to a handler object by the high byte of its opcode, and owns those
 * handlers as lazily created static singletons. handlePacket either calls a handler's own
 * handlePacket or, for groups 0, 5, 18, 24 and 115, decodes the body itself into that handler's
 * public fields and sets a received flag for whoever reads them. Outgoing packets go through
 * sendPacket to the MainManager's current record, and the other static methods pass connection
 * control on to MainManager. All state is static, so every caller shares one set of handlers.
 */
package unnamed;

import java.util.Hashtable;

public final class MessageRouter {
	/**
	 * Created by getMainManager. updateMain and setMainActive read this field directly, so a call
	 * that runs getMainManager must come first or they throw NullPointerException.
	 */
	private static MainManager mainManager = null;
	private static GameStatePacket gameStatePacket = null;
	private static PlayerState playerState = null;
	private static RoomInfo roomInfo = null;
	private static WorldUpdate worldUpdate = null;
	private static ObjectManager objectManager = null;
	private static ResourceLoader resourceLoader = null;
	private static SkillHandler skillHandler = null;
	private static EventPacket eventPacket = null;
	private static MapDataPacket mapDataPacket = null;
	private static MapUpdate mapUpdate = null;
	private static SceneData sceneData = null;
	private static MemberHandler memberHandler = null;
	private static InventoryPacket inventoryPacket = null;
	private static ServerMessage serverMessage = null;
	private static RoomHandler roomHandler = null;
	private static ChatUpdate chatUpdate = null;
	private static TreeDataPacket treeDataPacket = null;
	private static PlayerStatePacket playerStatePacket = null;
	private static ItemUpdate itemUpdate = null;
	private static ServerStatus serverStatus = null;
	private static ConfigPacket configPacket = null;
	private static TeamInfoPacket teamInfoPacket = null;
	private static TaskHandler taskHandler = null;
	private static GuildHandler guildHandler = null;
	private static ConfigRecord configRecord = null;
	private static ResourceRequestPacket resourceRequestPacket = null;
	private static Hashtable cache = new Hashtable();

	/**
	 * Turns a negative count from the stream into 0, so array allocation cannot fail on it.
	 */
	private static int nonNegative(int count) {
		return count < 0 ? 0 : count;
	}

	/**
	 * Every connection wrapper below goes through this lazy creator, except updateMain and
	 * setMainActive.
	 */
	public static MainManager getMainManager() {
		if (mainManager == null) {
			mainManager = new MainManager();
		}
		return mainManager;
	}

	public static void flushPending() {
		getMainManager().flush();
	}

	/**
	 * Clears the cache before closing the MainManager, and creates a manager first if none exists
	 * yet.
	 */
	public static void clearCache() {
		cache.clear();
		getMainManager().close();
	}

	public static void updateMain() {
		mainManager.checkTimeouts();
	}

	/** Resumes a login deferred to another host against Server-Address; false when there was none. */
	public static boolean updateWorld() {
		return getMainManager().resumePending();
	}

	/**
	 * True only while MainManager reports connected. Calling this creates the manager if needed.
	 */
	public static boolean isMainReady() {
		if (getMainManager().connected) return true;
		return false;
	}

	public static void setMainActive(boolean active) {
		mainManager.setReconnecting(active);
	}

	/**
	 * Each handler's constructor argument equals the high-byte group that handlePacket routes to
	 * it: 3 here, 21 for RoomInfo, 88 for PlayerState. Keep the two in step when adding a
	 * group.
	 */
	public static GameStatePacket getGameStatePacket() {
		if (gameStatePacket == null) {
			gameStatePacket = new GameStatePacket(3);
		}
		return gameStatePacket;
	}

	public static RoomInfo getRoomInfo() {
		if (roomInfo == null) {
			roomInfo = new RoomInfo(21);
		}
		return roomInfo;
	}

	public static PlayerState getPlayerState() {
		if (playerState == null) {
			playerState = new PlayerState(88);
		}
		return playerState;
	}

	public static WorldUpdate getWorldUpdate() {
		if (worldUpdate == null) {
			worldUpdate = new WorldUpdate(2);
		}
		return worldUpdate;
	}

	public static ObjectManager getObjectManager() {
		if (objectManager == null) {
			objectManager = new ObjectManager(0);
		}
		return objectManager;
	}

	public static ResourceLoader getResourceLoader() {
		if (resourceLoader == null) {
			resourceLoader = new ResourceLoader(255);
		}
		return resourceLoader;
	}

	public static SkillHandler getSkillHandler() {
		if (skillHandler == null) {
			skillHandler = new SkillHandler(4);
		}
		return skillHandler;
	}

	public static EventPacket getEventPacket() {
		if (eventPacket == null) {
			eventPacket = new EventPacket(238);
		}
		return eventPacket;
	}

	public static MapDataPacket getMapDataPacket() {
		if (mapDataPacket == null) {
			mapDataPacket = new MapDataPacket(115);
		}
		return mapDataPacket;
	}

	public static MapUpdate getMapUpdate() {
		if (mapUpdate == null) {
			mapUpdate = new MapUpdate(5);
		}
		return mapUpdate;
	}

	public static SceneData getSceneData() {
		if (sceneData == null) {
			sceneData = new SceneData(7);
		}
		return sceneData;
	}

	public static MemberHandler getMemberHandler() {
		if (memberHandler == null) {
			memberHandler = new MemberHandler(9);
		}
		return memberHandler;
	}

	public static InventoryPacket getInventoryPacket() {
		if (inventoryPacket == null) {
			inventoryPacket = new InventoryPacket(13);
		}
		return inventoryPacket;
	}

	public static ServerMessage getServerMessage() {
		if (serverMessage == null) {
			serverMessage = new ServerMessage(11);
		}
		return serverMessage;
	}

	public static RoomHandler getRoomHandler() {
		if (roomHandler == null) {
			roomHandler = new RoomHandler(16);
		}
		return roomHandler;
	}

	public static ChatUpdate getChatUpdate() {
		if (chatUpdate == null) {
			chatUpdate = new ChatUpdate(128);
		}
		return chatUpdate;
	}

	public static TreeDataPacket getTreeDataPacket() {
		if (treeDataPacket == null) {
			treeDataPacket = new TreeDataPacket(14);
		}
		return treeDataPacket;
	}

	public static PlayerStatePacket getPlayerStatePacket() {
		if (playerStatePacket == null) {
			playerStatePacket = new PlayerStatePacket(15);
		}
		return playerStatePacket;
	}

	public static ItemUpdate getItemUpdate() {
		if (itemUpdate == null) {
			itemUpdate = new ItemUpdate(17);
		}
		return itemUpdate;
	}

	public static ServerStatus getServerStatus() {
		if (serverStatus == null) {
			serverStatus = new ServerStatus(18);
		}
		return serverStatus;
	}

	public static ConfigPacket getConfigPacket() {
		if (configPacket == null) {
			configPacket = new ConfigPacket(19);
		}
		return configPacket;
	}

	public static TeamInfoPacket getTeamInfoPacket() {
		if (teamInfoPacket == null) {
			teamInfoPacket = new TeamInfoPacket(22);
		}
		return teamInfoPacket;
	}

	public static TaskHandler getTaskHandler() {
		if (taskHandler == null) {
			taskHandler = new TaskHandler(20);
		}
		return taskHandler;
	}

	public static GuildHandler getGuildHandler() {
		if (guildHandler == null) {
			guildHandler = new GuildHandler(12);
		}
		return guildHandler;
	}

	public static ConfigRecord getConfigRecord() {
		if (configRecord == null) {
			configRecord = new ConfigRecord(23);
		}
		return configRecord;
	}

	public static ResourceRequestPacket getResourceRequestPacket() {
		if (resourceRequestPacket == null) {
			resourceRequestPacket = new ResourceRequestPacket(24);
		}
		return resourceRequestPacket;
	}

	/**
	 * The session that a resume handshake presents.
	 */
	public static LoginState getSession() {
		return LoginState.getInstance();
	}

	/**
	 * Reads the level from the current record; with no record, the 999 default keeps the answer
	 * false. Example: level 1 gives true, level 2 gives false.
	 */
	public static boolean isLowLevel() {
		int level = 999;
		MainRecord connection = getMainManager().record;
		if (connection != null) {
			level = connection.getLevel();
		}
		if (level < 2) {
			return true;
		}
		return false;
	}

	/**
	 * Dropping the reference makes the next getConfigPacket build a new handler with none of the
	 * earlier group-19 state.
	 */
	public static void resetSession() {
		configPacket = null;
	}

	/**
	 * Unlike resetSession, the replacement guild handler is created at once rather than on its
	 * next use.
	 */
	public static void resetObjects() {
		guildHandler = null;
		getGuildHandler();
	}

	/**
	 * The length field is stamped with MainRecord.getLevel() before queueing, overwriting any
	 * value the caller set.
	 */
	public static void sendPacket(PacketBuffer packet) {
		packet.setLength(MainRecord.getLevel());
		// With no connection (refused or dropped) the packet is dropped; the loop handles the drop.
		MainRecord record = getMainManager().record;
		if (record != null) {
			record.enqueue(packet);
		}
	}

	public static void handlePacket(PacketBuffer packet) {
		// -1 is PacketBuffer's default opcode, so a buffer whose opcode was never set is ignored.
		if (packet.getOpcode() == -1) {
			return;
		}

		// Example: opcode 1297 (0x0511) gives group 5 here, and message 17 through the & 0xFF in
		// the inner switches.
		int opcode = packet.getOpcode();
		// the high byte selects the handler, the low byte the message within it
		switch (opcode >> 8) {
		// Group 0 is decoded here into ObjectManager fields, and the buffer's opcode flag byte
		// acts as each message's mode.
		case 0: {
			ObjectManager gm = getObjectManager();
			PacketBuffer rd = packet;
			byte flag = rd.getOpcodeFlag();
			switch (rd.getOpcode() & 0xFF) {
			// These message numbers are accepted, but nothing is read for them.
			case 0:
			case 19:
			case 33:
				break;
			// Names follow only when the mode is 2 or less. dirty is set either way, and
			// otherwise labels keeps its previous value.
			case 17:
				gm.count = flag;
				if (flag <= 2) {
					byte labelCount = (byte) nonNegative(rd.readByte());
					gm.labels = new String[labelCount];
					for (byte i = 0; i < labelCount; i = (byte) (i + 1)) {
						gm.labels[i] = rd.readString();
					}
				}
				gm.dirty = true;
				break;
			case 21:
				// ObjectTable reads its own payload. The table created here is the one whose
				// version message 23 increments.
				gm.objectTable = new ObjectTable(flag, rd);
				gm.visible = true;
				break;
			// With flag == 0 this bumps the version of the table from message 21, so that message
			// must have arrived first.
			case 23:
				gm.itemList = new ObjectItemList(flag, rd);
				if (flag == 0) {
					gm.objectTable.version++;
				}
				break;
			case 25:
				if (flag == 0) {
					// The stream order is actor, then frame, then one byte for frameEnabled, so
					// these reads cannot be reordered.
					PlayerCharacter character = GameContext.getInstance().getPlayer();
					BaseActor player = BaseActor.read(rd);
					FrameData frame = FrameData.load(rd, player.frameId, character.getFrameContext());
					ScreenConfig.frameEnabled = rd.readByte() == 1;
					// The frame takes the actor's bounds, and its default X and width are set to
					// the same values.
					frame.setX(player.getX());
					frame.setY(player.y);
					frame.setWidth(player.getWidth());
					frame.setHeight(player.height);
					frame.setDefaultX(player.getX());
					frame.setDefaultWidth(player.getWidth());

					character.setActor(player);
					character.setFrame(frame);
				}
				// The flag is stored for every value, not only the one that carries a
				// payload.
				gm.level = flag;
				gm.enabled = true;
				break;
			case 37:
				gm.state = flag;
				gm.active = true;
				break;
			case 39:
				// Unlike the cases around it, this one ignores the flag and sets no presence
				// field.
				gm.details = new ObjectDetails(rd);
				break;
			case 41:
				gm.extras = new ObjectExtras(flag, rd);
				break;
			default:
				break;
			}
			break;
		}
		case 2:
			getWorldUpdate().handlePacket(packet);
			break;
		case 3:
			getGameStatePacket().handlePacket(packet);
			break;
		case 4:
			getSkillHandler().handlePacket(packet);
			break;
		// Group 5 messages mostly share one shape. The opcode flag is a result code: a positive
		// result (or, for 41 and 37, any non-zero one) carries an error string, zero carries the
		// payload, and the received flag is set either way unless a case says otherwise.
		case 5: {
			MapUpdate mu = getMapUpdate();
			PacketBuffer rd = packet;
			byte flag = rd.getOpcodeFlag();
			switch (rd.getOpcode() & 0xFF) {
			case 73:
				mu.tip = rd.readString();
				mu.tipReceived = true;
				break;
			case 69:
				mu.info = rd.readString();
				mu.infoReceived = true;
				break;
			case 67:
				mu.statusCode = rd.readByte();
				mu.statusText = rd.readString();
				mu.statusReceived = true;
				break;
			case 65:
				mu.templateResult = flag;
				// A positive result's string is read only to move the stream past it.
				// templatesReceived is set only on success, so a failure leaves it as it was.
				if (mu.templateResult > 0) {
					rd.readString();
				}
				else if (mu.templateResult == 0) {
					mu.templateCount = (short) nonNegative(rd.readShort());
					mu.templates = new ItemList(mu.templateCount);
					for (int i = 0; i < mu.templateCount; i++) {
						mu.templates.append(new MonsterTemplate(rd));
					}
					mu.templatesReceived = true;
				}
				break;
			case 57:
				mu.choiceResult = flag;
				if (mu.choiceResult > 0) {
					mu.choiceError = rd.readString();
				}
				else if (mu.choiceResult == 0) {
					mu.choiceText = rd.readString();
					mu.choiceValue = rd.readByte();
				}
				mu.choiceReceived = true;
				break;
			case 55:
				mu.entryResult = flag;
				mu.entryMessage = rd.readString();
				mu.entryMessageReceived = true;
				break;
			case 53:
				mu.entryResult = flag;
				if (mu.entryResult > 0) {
					mu.entryError = rd.readString();
				}
				else if (mu.entryResult == 0) {
					// The count is a clamped byte, so at most 127 entries arrive. Each entry is an
					// int value followed by a name.
					mu.entryCount = (byte) nonNegative(rd.readByte());
					mu.entryValues = new int[mu.entryCount];
					mu.entryNames = new String[mu.entryCount];
					for (int i = 0; i < mu.entryCount; i++) {
						mu.entryValues[i] = rd.readInt();
						mu.entryNames[i] = rd.readString();
					}
				}
				mu.entriesReceived = true;
				break;
			case 51:
				mu.message = rd.readString();
				mu.messageReceived = true;
				break;
			case 49:
				mu.offerResult = flag;
				if (mu.offerResult > 0) {
					mu.offerError = rd.readString();
				}
				else if (mu.offerResult == 0) {
					mu.offerCount = (short) nonNegative(rd.readShort());
					// These are four parallel arrays with the same indexes. For each offer the
					// stream holds a short id, an item, a state byte and an int price.
					mu.offerIds = new short[mu.offerCount];
					mu.offerItems = new ItemList(mu.offerCount);
					mu.offerStates = new byte[mu.offerCount];
					mu.offerPrices = new int[mu.offerCount];
					for (int i = 0; i < mu.offerCount; i++) {
						mu.offerIds[i] = rd.readShort();
						mu.offerItems.add(InventoryItem.read(rd));
						mu.offerStates[i] = rd.readByte();
						mu.offerPrices[i] = rd.readInt();
					}
				}
				mu.offersReceived = true;
				break;
			case 41:
				mu.replyResult = flag;
				// Here any non-zero result, negative ones too, reads an error string, unlike the >
				// 0 test used in other cases.
				if (mu.replyResult == 0) {
					mu.reply = rd.readString();
				}
				else {
					mu.replyError = rd.readString();
				}
				mu.replyReceived = true;
				break;
			case 39:
				mu.notice = rd.readString();
				mu.noticeReceived = true;
				break;
			case 37:
				mu.valueResult = flag;
				if (mu.valueResult == 0) {
					mu.value = rd.readInt();
				}
				else {
					mu.valueError = rd.readString();
				}
				mu.valueReceived = true;
				break;
			case 35: {
				// This count is not clamped, and a negative value simply skips the loop. No
				// MapUpdate field is set; the rows go straight to the actor table.
				byte count = rd.readByte();
				for (int i = 0; i < count; i++) {
					byte category = rd.readByte();
					byte index = rd.readByte();
					byte kind = rd.readByte();
					int amount = rd.readInt();
					// The stream order is kind then amount, but updateEntry takes amount before
					// kind.
					GameWorld.getInstance().getActorTable().updateEntry(category, index, amount, kind);
				}
				break;
			}
			case 33:
				mu.textResult = flag;
				if (flag == 0) {
					mu.text = rd.readString();
				}
				mu.textReceived = true;
				break;
			case 25:
				mu.stateResult = flag;
				if (mu.stateResult == 0) {
					mu.stateCount = (short) nonNegative(rd.readShort());
					mu.stateIds = new short[mu.stateCount];
					mu.stateValues = new byte[mu.stateCount];
					for (int i = 0; i < mu.stateCount; i++) {
						mu.stateIds[i] = rd.readShort();
						mu.stateValues[i] = rd.readByte();
					}
				}
				mu.statesReceived = true;
				break;
			case 23:
				mu.updateResult = flag;
				if (mu.updateResult == 0) {
					mu.updateCount = (short) nonNegative(rd.readShort());
					mu.updateIds = new short[mu.updateCount];
					mu.updateStates = new byte[mu.updateCount];
					mu.updateItems = new InventoryItem[mu.updateCount];
					for (int i = 0; i < mu.updateCount; i++) {
						mu.updateIds[i] = rd.readShort();
						mu.updateStates[i] = rd.readByte();
						// An item follows an id only when its state byte is 0. Other rows leave a
						// null in updateItems, so readers must check for it.
						if (mu.updateStates[i] == 0) {
							mu.updateItems[i] = InventoryItem.read(rd);
						}
					}
				}
				mu.updatesReceived = true;
				break;
			// The capacity only sizes the list. The number of items actually read is the separate
			// count itemCount.
			case 21:
				if (flag == 0) {
					mu.storageValue = rd.readInt();
					mu.storageCapacity = (short) nonNegative(rd.readShort());
					short itemCount = rd.readShort();
					mu.storageItems = new ItemList(mu.storageCapacity);
					for (int i = 0; i < itemCount; i++) {
						mu.storageItems.add(InventoryItem.read(rd));
					}
				}
				mu.storageReceived = true;
				break;
			case 19:
				if (flag == 0) {
					// Two lists are read: item ids looked up in ItemDefinitionManager, then
					// equipment slots. An id that finds nothing is still consumed from the stream
					// but skipped.
					short itemCount = rd.readShort();
					for (int i = 0; i < itemCount; i++) {
						short itemId = rd.readShort();
						InventoryItem item = ItemDefinitionManager.getInstance().find(itemId);
						if (item != null) {
							item.dispose();
						}
					}

					byte slotCount = rd.readByte();
					for (int i = 0; i < slotCount; i++) {
						byte slot = rd.readByte();
						InventoryItem slotItem = Equipment.getInstance().find(slot);
						if (slotItem != null) {
							slotItem.dispose();
						}
					}
				}
				mu.removeBatchResult = flag;
				mu.removeBatchReceived = true;
				break;
			case 17:
				mu.removeResult = flag;
				if (flag == 0) {
					byte type = rd.readByte();
					short id = rd.readShort();
					// Type 2 treats the id as an equipment slot, narrowed to a byte. Type 1 treats
					// it as an item id. Any other type reads the id and does nothing.
					if (type == 2) {
						InventoryItem item = Equipment.getInstance().find((byte) id);
						if (item != null) {
							item.dispose();
						}
					} else if (type == 1) {
						InventoryItem item = ItemDefinitionManager.getInstance().find(id);
						if (item != null) {
							item.dispose();
						}
					}
				}
				mu.removeReceived = true;
				break;
			case 9:
				if (flag == 0) {
					// The total starts from the int that was sent, and each amount is added to it.
					// A base of 100 with amounts 20 and 30 leaves 150. The sum is an int, so it
					// wraps on overflow.
					mu.amountTotal = rd.readInt();
					mu.amountCount = (short) nonNegative(rd.readShort());
					mu.amountIds = new short[mu.amountCount];
					mu.amounts = new int[mu.amountCount];
					for (int i = 0; i < mu.amountCount; i++) {
						mu.amountIds[i] = rd.readShort();
						mu.amounts[i] = rd.readInt();
						mu.amountTotal += mu.amounts[i];
					}
				}
				mu.amountsReceived = true;
				break;
			case 3:
				mu.addedItemResult = flag;
				if (flag == 0) {
					mu.addedItem = InventoryItem.read(rd);
					// The new item is registered with ItemDefinitionManager as well as kept in
					// addedItem.
					ItemDefinitionManager.getInstance().add(mu.addedItem);
				}
				mu.addedItemReceived = true;
				break;
			case 7:
				mu.slotResult = flag;
				// This case reads the slot list whatever value the result flag holds.
				mu.slotCount = (short) nonNegative(rd.readShort());
				mu.slotIds = new short[mu.slotCount];
				mu.slotValues = new byte[mu.slotCount];
				for (int i = 0; i < mu.slotCount; i++) {
					mu.slotIds[i] = rd.readShort();
					mu.slotValues[i] = rd.readByte();
				}
				mu.slotsReceived = true;
				break;
			case 1:
				mu.itemListResult = flag;
				if (mu.itemListResult == 0) {
					mu.itemListKind = rd.readByte();
					// The item count is a clamped byte, read after the list kind byte.
					byte count = (byte) nonNegative(rd.readByte());
					mu.itemList = new ItemList(count);
					for (int i = 0; i < count; i++) {
						InventoryItem item = InventoryItem.read(rd);
						mu.itemList.add(item);
					}
				}
				mu.itemListReceived = true;
				break;
			default:
				break;
			}
			break;
		}
		case 7:
			getSceneData().handlePacket(packet);
			break;
		case 9:
			getMemberHandler().handlePacket(packet);
			break;
		case 11:
			getServerMessage().handlePacket(packet);
			break;
		case 12:
			getGuildHandler().handlePacket(packet);
			break;
		case 13:
			getInventoryPacket().handlePacket(packet);
			break;
		case 14:
			getTreeDataPacket().handlePacket(packet);
			break;
		case 15:
			getPlayerStatePacket().handlePacket(packet);
			break;
		case 16:
			getRoomHandler().handlePacket(packet);
			break;
		case 17:
			getItemUpdate().handlePacket(packet);
			break;
		// Group 18 reads into ServerStatus. Messages 1 and 5 hand the reader to SaveState to
		// decode.
		case 18: {
			ServerStatus wm = getServerStatus();
			PacketBuffer rd = packet;
			switch (rd.getOpcode() & 0xFF) {
			case 1:
				SaveState.getInstance().loadFromStream(rd);
				break;
			case 3:
				wm.data = rd.readString();
				wm.hasData = true;
				break;
			case 5:
				SaveState.getInstance().readPlayerInfo(rd);
				wm.hasExtra = true;
				break;
			case 7:
				// Flag 0 carries two ints and flag 1 a name. Any other value only sets hasFlag.
				wm.dataType = rd.getOpcodeFlag();
				if (wm.dataType == 0) {
					wm.dataCount = rd.readInt();
					wm.dataSize = rd.readInt();
				}
				else if (wm.dataType == 1) {
					wm.dataName = rd.readString();
				}
				wm.hasFlag = true;
				break;
			default:
				break;
			}
			break;
		}
		case 19:
			getConfigPacket().handlePacket(packet);
			break;
		case 20:
			getTaskHandler().handlePacket(packet);
			break;
		case 21:
			getRoomInfo().handlePacket(packet);
			break;
		case 22:
			getTeamInfoPacket().handlePacket(packet);
			break;
		case 23:
			getConfigRecord().handlePacket(packet);
			break;
		// Group 24 stores each message's payload in its own ResourceRequestPacket field and sets
		// that field's presence flag. Only message 8 keeps the opcode flag.
		case 24: {
			ResourceRequestPacket rp = getResourceRequestPacket();
			PacketBuffer rd = packet;
			byte mode = rd.getOpcodeFlag();
			switch (rd.getOpcode() & 0xFF) {
			case 20:
				rp.textV = rd.readString();
				rp.hasW = true;
				break;
			case 18:
				rp.intR = rd.readInt();
				rp.intS = rd.readInt();
				rp.intT = rd.readInt();
				rp.hasU = true;
				break;
			case 16:
				rp.textP = rd.readString();
				rp.hasQ = true;
				break;
			case 14:
				rp.blockN = new ResourceIndex(rd);
				rp.hasO = true;
				break;
			case 12:
				rp.textL = rd.readString();
				rp.hasM = true;
				break;
			case 10:
				rp.blockJ = new PairTable(rd);
				rp.hasK = true;
				break;
			case 8:
				rp.modeByte = mode;
				rp.textH = rd.readString();
				rp.hasI = true;
				break;
			case 6:
				rp.blockE = new CountdownTimer(rd);
				rp.hasBlockE = true;
				break;
			case 4:
				rp.infoName = rd.readString();
				rp.hasInfoName = true;
				break;
			case 2:
				rp.infoBlock = new RecordList(rd);
				rp.hasInfo = true;
				break;
			default:
				break;
			}
			break;
		}
		case 88:
			getPlayerState().handlePacket(packet);
			break;
		// Group 115 reads the opcode flag as a source. For messages 1 and 5, only source 0 carries
		// a payload.
		case 115: {
			MapDataPacket md = getMapDataPacket();
			PacketBuffer rd = packet;
			byte source = rd.getOpcodeFlag();
			switch (rd.getOpcode() & 0xFF) {
			case 1:
				if (source == 0) {
					// The two leading bytes are read only to keep the stream aligned; their values
					// are discarded.
					rd.readByte();
					rd.readByte();
					int warning = rd.readInt();
					md.playerGain = rd.readInt();
					md.partnerGain = rd.readInt();

					// When the group byte is 1, the slot group for this category and index is
					// looked up or created, and its items are replaced by those in the stream.
					byte hasGroup = rd.readByte();
					if (hasGroup == 1) {
						ActorTable table = GameWorld.getInstance().getActorTable();

						byte category = rd.readByte();
						byte index = rd.readByte();
						SlotGroup group = table.findGroup(category, index);
						if (group == null) {
							group = new SlotGroup();
							group.category = category;
							group.index = index;
							table.addGroup(group);
						}
						group.count = (byte) nonNegative(rd.readByte());
						group.items = new InventoryItem[group.count];
						for (int j = 0; j < group.count; j++) {
							group.items[j] = InventoryItem.read(rd);
						}
					}

					// Side effects run only after the whole payload is read. A warning above 0
					// queues a message, and each positive gain adds a kind-2 effect of that amount
					// to the player or partner.
					if (warning > 0) {
						int color = 16777215;
						String text = Strings.format(warning);
						MessageQueue.getInstance().add(new ColoredMessage(color, text));
					}
					if (md.playerGain > 0) {
						Creature player = GameContext.getInstance().getPlayer();
						ItemEffect effect = new ItemEffect(player);
						effect.setKind((byte) 2);
						effect.setAmount(md.playerGain);
						player.getEffects().add(effect);
					}
					if (md.partnerGain > 0) {
						ItemEffect effect = new ItemEffect(GameContext.getInstance().getPartner());
						effect.setKind((byte) 2);
						effect.setAmount(md.partnerGain);
						GameContext.getInstance().getPartner().getEffects().add(effect);
					}
				}
				break;
			case 5:
				md.modeA = source;
				if (source == 0) {
					// Each of the modeB rows is a payload byte followed by an item, and every item
					// is also registered with ItemDefinitionManager.
					md.modeB = (byte) nonNegative(rd.readByte());
					md.payload = new byte[md.modeB];
					md.entries = new InventoryItem[md.modeB];
					for (int i = 0; i < md.modeB; i++) {
						md.payload[i] = rd.readByte();
						md.entries[i] = InventoryItem.read(rd);
						ItemDefinitionManager.getInstance().add(md.entries[i]);
					}
				}
				// hasCache is set for any source, even when nothing was read.
				md.hasCache = true;
				break;
			case 7:
				md.state = ChunkReader.read(rd);
				md.hasFlag = true;
				break;
			case 17:
				md.stateKind = rd.readByte();
				md.hasState = true;
				break;
			case 19: {
				md.extraKind = source;

				// Example: exp 50 and carryOver 10 give expGainedPrefix, 50, carryOverPrefix and
				// the formatted 10. Exp 0 and carryOver 10 give carryOverOnlyPrefix and the
				// formatted 10. When neither is positive, no line is added. exp is appended as it
				// is, while carryOver goes through Strings.format.
				int exp = rd.readInt();
				int carryOver = rd.readInt();
				if (exp > 0 || carryOver > 0) {
					StringBuffer sb = new StringBuffer();
					if (exp > 0) {
						sb.append(ResourceNames.expGainedPrefix);
						sb.append(exp);
						if (carryOver > 0) {
							sb.append(ResourceNames.carryOverPrefix);
							sb.append(Strings.format(carryOver));
						}
					} else {
						sb.append(ResourceNames.carryOverOnlyPrefix);
						sb.append(Strings.format(carryOver));
					}
					ChatWindow.getInstance().append(sb.toString());
				}

				md.hasExtra = true;
				break;
			}
			default:
				break;
			}
			break;
		}
		case 128:
			getChatUpdate().handlePacket(packet);
			break;
		case 238:
			getEventPacket().handlePacket(packet);
			break;
		case 255:
			getResourceLoader().handlePacket(packet);
			break;
		// Groups with no case here, such as 1 or 6, are dropped without reading anything.
		default:
			break;
		}
	}
}
