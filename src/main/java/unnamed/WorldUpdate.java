/*
 * Decodes group 2 world replies and sends a few group 2 requests. Some reply types write straight
 * into shared state held by GameContext's WorldSession, MemberList, NetworkState or
 * CountdownScene. Others only keep decoded values in this object's public fields and set a
 * matching has flag. flush clears most of those flags at once, and readEntries recursively builds
 * nested TextFormatter trees for reply 33. Each request builds a PacketBuffer with an opcode, an
 * optional flag and a payload, and passes it to send.
 */
package unnamed;

public final class WorldUpdate extends Packet {
   public WorldUpdate(int id) {
      // Group 2; every has flag starts false and the actor and frame are unset.
      super(2);
      this.hasSetup = false;
      this.actor = null;
      this.frame = null;
      this.hasMode = false;
      this.hasWorld = false;
      this.hasInit = false;
      this.hasChat = false;
   }

   public final void handlePacket(PacketBuffer buf) {
      byte mode = buf.getOpcodeFlag();
      // The opcode is masked to 0..255, so cases match it unsigned.
      switch(buf.getOpcode() & 255) {
      case 1:
         WorldSession game = GameContext.getInstance().getGame();
         this.actor = BaseActor.read(buf);
         // The frame is built from the new actor's scene and the session's current scene, then
         // takes its position from the session equipment and the rest from the actor.
         this.frame = FrameData.load(buf, this.actor.sceneId, game.getSceneId());
         this.frame.setX(game.getEquipment().getPosX());
         this.frame.setY(game.getEquipment().getPosY());
         this.frame.setHeight(this.actor.getHeight());
         this.frame.setFlags(this.actor.flags);
         this.frame.setTypeId(this.actor.getTypeId());
         this.frame.setSecond(this.actor.label);
         // The actor and frame are set on the session, along with FrameData.first, before
         // refreshView and flush run.
         game.setActor(this.actor);
         FrameData.first = this.frame;
         game.setFrame(this.frame);
         game.refreshView();
         game.getRenderer().flush();
         this.hasSetup = true;
         break;
      case 3:
         this.modeType = mode;
         this.hasMode = true;
         break;
      // Type 5 and any unknown type are ignored and set no flag.
      case 5:
      default:
         break;
      case 7:
         this.worldType = mode;
         // Only mode 0 carries an entry; fields must be read in this wire order: event, four ints,
         // a layer byte, four shorts, the sprite, then text.
         if(mode == 0) {
            this.worldData = new ObjectEntry();
            ObjectEntry entry = this.worldData;
            entry.event = new EventEntry();
            entry.event.read(buf);
            entry.posX = buf.readInt();
            entry.posY = buf.readInt();
            entry.width = buf.readInt();
            entry.height = buf.readInt();
            entry.layer = buf.readByte();
            entry.speedX = buf.readShort();
            entry.speedY = buf.readShort();
            entry.delay = buf.readShort();
            entry.duration = buf.readShort();
            entry.sprite = new Equipment();
            entry.sprite.resetToDefault();
            entry.sprite.readFrom(buf);
            entry.text = buf.readString();
         }

         this.hasWorld = true;
         break;
      case 21:
         // Both ints are read first, so the buffer is consumed even when there is no hero.
         int ownerId = buf.readInt();
         int heroLevel = buf.readInt();
         GameContext.getInstance().getGame().getActor().ownerId = ownerId;
         if(GameContext.getInstance().getHero() != null) {
            GameContext.getInstance().getHero().getCharacter().level = heroLevel;
         }
         break;
      case 23:
         ChatHandler.handle(buf);
         break;
      case 25:
         int sceneId = buf.readInt();
         EventInfo eventInfo;
         // The scene id also becomes the current member event's index when one exists.
         if((eventInfo = MemberList.getInstance().findCurrent()) != null) {
            eventInfo.index = sceneId;
         }

         short posX = buf.readShort();
         short posY = buf.readShort();
         WorldSession sceneGame = GameContext.getInstance().getGame();
         // The old scene id is saved before it is overwritten, so the change can be detected
         // below.
         int oldSceneId = sceneGame.getActor().sceneId;
         sceneGame.getActor().sceneId = sceneId;
         sceneGame.getActor().x = posX;
         sceneGame.getActor().y = posY;
         // The view is always cleared; it is reset only when the scene changes, e.g. 4 to 7 resets
         // but 4 to 4 does not.
         sceneGame.clearView();
         if(oldSceneId != sceneId) {
            sceneGame.resetView();
         }
         break;
      case 33:
         // Top-level entries go into initData; nested ones hang under their parent.
         this.readEntries(buf, this.initData, null);
         this.hasInit = true;
         break;
      case 35:
         this.chatType = mode;
         if(mode == 0) {
            this.chatName = buf.readString();
            this.chatTitle = buf.readString();
         }

         this.hasChat = true;
         break;
      case 37:
         this.flagMode = mode;
         // Data comes only with mode 0 and sub mode 0: count pairs of a byte and an ActorInfo,
         // stored on the session actor in place of its old arrays.
         if(mode == 0) {
            WorldSession ctx = GameContext.getInstance().getGame();
            this.flagSubMode = buf.readByte();
            if(this.flagSubMode == 0) {
               this.flagCount = buf.readByte();
               byte[] values = new byte[this.flagCount];
               ActorInfo[] infos = new ActorInfo[this.flagCount];

               for(int i = 0; i < this.flagCount; ++i) {
                  values[i] = buf.readByte();
                  infos[i] = ActorInfo.read(buf);
               }

               ctx.getActor().flagValues = values;
               ctx.getActor().flagInfos = infos;
            }
         }

         this.hasFlagData = true;
         break;
      case 39:
         WorldSession ctx2 = GameContext.getInstance().getGame();
         // Actor entries are cleared first, so a count of zero or less leaves them empty.
         ctx2.getActor().clear();
         byte count;
         if((count = buf.readByte()) > 0) {
            for(int i = 0; i < count; ++i) {
               byte slot = buf.readByte();
               short value = buf.readShort();
               ctx2.getActor().setEntry(slot, value);
            }
         }
         break;
      case 41:
         // Two tables follow, each a count byte then rows of a byte, two strings and a byte.
         this.listSize = buf.readByte();
         this.listIds = new byte[this.listSize];
         this.listNames = new String[this.listSize];
         this.listValues = new String[this.listSize];
         this.listTypes = new byte[this.listSize];

         int i;
         for(i = 0; i < this.listSize; ++i) {
            this.listIds[i] = buf.readByte();
            this.listNames[i] = buf.readString();
            this.listValues[i] = buf.readString();
            this.listTypes[i] = buf.readByte();
         }

         this.listCount = buf.readByte();
         this.listKinds = new byte[this.listCount];
         this.listLabels = new String[this.listCount];
         this.listKeys = new String[this.listCount];
         this.listFlags = new byte[this.listCount];

         for(i = 0; i < this.listCount; ++i) {
            this.listKinds[i] = buf.readByte();
            this.listLabels[i] = buf.readString();
            this.listKeys[i] = buf.readString();
            this.listFlags[i] = buf.readByte();
         }

         this.hasList = true;
         break;
      case 49:
         // Clears the flags on the instance held by MessageRouter.
         MessageRouter.getWorldUpdate().flush();
         break;
      case 52:
         this.statsMode = buf.readByte();
         this.statsType = buf.readByte();
         // Items and trailing fields come only with a positive count, and the field read after the
         // short depends on statsMode; e.g. mode 2 with 3 items reads three records, a short, then
         // statsShortB.
         if(this.statsType > 0) {
            this.statsItems = new ProfileRecord[this.statsType];

            for(int j = 0; j < this.statsType; ++j) {
               this.statsItems[j] = new ProfileRecord(this.statsMode, buf);
            }

            this.statsShort = buf.readShort();
            if(this.statsMode == 0) {
               this.statsInt = buf.readInt();
            } else if(this.statsMode == 1) {
               this.statsIntB = buf.readInt();
            } else if(this.statsMode == 2) {
               this.statsShortB = buf.readShort();
            } else if(this.statsMode == 3) {
               this.statsShortC = buf.readShort();
            } else if(this.statsMode == 4) {
               // The string is read only to advance the buffer.
               buf.readString();
               this.statsIntC = buf.readInt();
            } else if(this.statsMode == 5) {
               this.statsName = buf.readString();
               this.statsIntD = buf.readInt();
            }
         }

         this.hasStats = true;
         break;
      case 54:
         this.mapName = buf.readString();
         this.hasMap = true;
         break;
      case 56:
         this.targetName = buf.readString();
         this.targetTitle = buf.readString();
         this.hasTarget = true;
         break;
      case 64:
         this.chatMode = mode;
         this.chatText = buf.readString();
         this.hasChatText = true;
         break;
      case 65:
         this.level = buf.readInt();
         this.hasLevel = true;
         break;
      case 67:
         this.levelIndex = buf.readInt();
         // Index 0 resets the session: view cleared, input off, pending network values zeroed and
         // a countdown reset requested.
         if(this.levelIndex == 0) {
            WorldSession game2 = GameContext.getInstance().getGame();
            game2.clearView();
            game2.setInputEnabled(false);
            NetworkState.getInstance().pendingA = 0;
            NetworkState.getInstance().pendingB = 0;
            NetworkState.getInstance().pendingC = 0;
            NetworkState.getInstance().pendingFlag = false;
            CountdownScene.resetRequested = true;
         }
         break;
      case 69:
         this.shortA = buf.readShort();
         this.intA = buf.readInt();
         this.shortB = buf.readShort();
         // After the header comes a count byte, then rows of int, string, byte, byte and int
         // stored in five parallel arrays.
         this.arrayLength = buf.readByte();
         this.arrayIds = new int[this.arrayLength];
         this.arrayNames = new String[this.arrayLength];
         this.arrayTypes = new byte[this.arrayLength];
         this.arrayFlags = new byte[this.arrayLength];
         this.arrayValues = new int[this.arrayLength];

         for(int k = 0; k < this.arrayLength; ++k) {
            this.arrayIds[k] = buf.readInt();
            this.arrayNames[k] = buf.readString();
            this.arrayTypes[k] = buf.readByte();
            this.arrayFlags[k] = buf.readByte();
            this.arrayValues[k] = buf.readInt();
         }

         this.hasArray = true;
      }

   }

   /**
    * Sends opcode 53 carrying two bytes; opcodes 40 and 50 below carry none.
    */
   public final void sendPair(byte first, byte second) {
      PacketBuffer packet;
      (packet = new PacketBuffer()).setOpcode(53);
      packet.writeByte(first);
      packet.writeByte(second);
      this.send(packet);
   }

   public final void sendRequest() {
      PacketBuffer packet;
      (packet = new PacketBuffer()).setOpcode(40);
      this.send(packet);
   }

   // entries flagged with 1 carry nested children
   private void readEntries(PacketBuffer buf, ItemContainer container, TextFormatter parent) {
      // Depth first: a nested entry's own count byte and children follow right after its flag
      // byte, before the next sibling; e.g. A (nested) then B reads A, then A's children, then B.
      byte entryCount = buf.readByte();

      for(int i = 0; i < entryCount; ++i) {
         int entryId = buf.readInt();
         String text = buf.readString();
         byte nested = buf.readByte();
         TextFormatter entry = new TextFormatter(text, false, entryId, nested);
         // With neither a container nor a parent, the entry is still read but kept nowhere.
         if(container != null) {
            container.add(entry);
         } else if(parent != null) {
            parent.addChild(entry);
         }

         if(nested == 1) {
            this.readEntries(buf, null, entry);
         }
      }

   }

   public final void sendArrays(byte flag, byte count, byte[] ids, short[] values) {
      PacketBuffer packet;
      (packet = new PacketBuffer()).setOpcodeFlag(flag);
      packet.setOpcode(36);
      // Only flag 0 carries a payload: one count byte plus a byte and a short per pair, e.g. 2 ids
      // and 2 values give 1 + 2 + 4 = 7 bytes.
      if(flag == 0) {
         int size = 1;
         if(ids != null) {
            size += ids.length;
         }

         if(values != null) {
            size += values.length << 1;
         }

         packet.setPayload(new byte[size]);
         packet.writeByte(count);

         // The loop runs to count, so ids and values need at least count entries.
         for(int i = 0; i < count; ++i) {
            packet.writeByte(ids[i]);
            packet.writeShort(values[i]);
         }
      }

      this.send(packet);
   }

   public final void sendPing() {
      PacketBuffer packet;
      (packet = new PacketBuffer()).setOpcode(50);
      this.send(packet);
   }

   // 2/49: drops every reply still waiting for its screen
   public final void flush() {
      // hasSetup and all stored values other than worldData and statsItems are left as they are.
      this.hasMode = false;
      this.hasWorld = false;
      this.worldData = null;
      this.hasInit = false;
      this.hasChat = false;
      this.hasList = false;
      this.hasMap = false;
      this.hasStats = false;
      this.statsItems = null;
      this.hasTarget = false;
      this.hasLevel = false;
      this.hasChatText = false;
      this.hasFlagData = false;
      this.hasArray = false;
   }

   public final void clearConfig(ConfigData configData) {
      this.config = null;
   }

   /**
    * Set by reply 1 and not cleared by flush.
    */
   public boolean hasSetup;
   private BaseActor actor;
   private FrameData frame;
   public boolean hasMode;
   public byte modeType;
   public boolean hasWorld;
   public byte worldType;
   public ObjectEntry worldData;
   public boolean hasInit;
   public ItemContainer initData;
   public boolean hasChat;
   public byte chatType;
   public String chatName;
   public String chatTitle;
   public boolean hasList;
   public byte listSize;
   private byte[] listIds;
   public String[] listNames;
   public String[] listValues;
   private byte[] listTypes;
   public byte listCount;
   private byte[] listKinds;
   public String[] listLabels;
   public String[] listKeys;
   public byte[] listFlags;
   public boolean hasMap;
   public String mapName;
   public boolean hasStats;
   public byte statsType;
   /**
    * Selects the trailing field of reply 52 and is passed to each ProfileRecord.
    */
   private byte statsMode;
   public short statsShort;
   public int statsInt;
   public int statsIntB;
   public short statsShortB;
   public short statsShortC;
   public int statsIntC;
   public String statsName;
   public int statsIntD;
   public ProfileRecord[] statsItems;
   public boolean hasTarget;
   public String targetName;
   public String targetTitle;
   public boolean hasLevel;
   public int level;
   public int levelIndex;
   public byte chatMode;
   public String chatText;
   public boolean hasChatText;
   public byte flagMode;
   public boolean hasFlagData;
   private byte flagSubMode;
   private byte flagCount;
   private ConfigData config;
   public short shortA;
   public int intA;
   public short shortB;
   public byte arrayLength;
   public int[] arrayIds;
   public String[] arrayNames;
   public byte[] arrayTypes;
   public byte[] arrayFlags;
   public int[] arrayValues;
   public boolean hasArray;
}
