/*
 * Decodes messages of packet type 3 that update inventory, equipment, world values and appearance,
 * and sends small requests of the same type. handlePacket() dispatches on the low opcode byte.
 * Some sub-commands store results in public fields paired with has-flags. Others write straight
 * into shared singletons such as ItemStore, Equipment, GroupRegistry, GameContext and ChatLog, so
 * their effect outlasts this packet. One HeroInfo instance is refilled by every appearance message
 * and handed out by getAppearance(), while clear() drops the text and item references but leaves
 * the has-flags set.
 */
package unnamed;

/**
 * Packet of type 3. handlePacket() dispatches on the low opcode byte. Many cases apply data directly to
 * shared stores rather than to fields.
 */
public final class GameStatePacket extends Packet {
   private byte entryCount = 0;
   public boolean ready = false;
   public boolean hasDetails = false;
   public byte detailType = -1;
   public byte detailByte;
   public String detailText;
   public boolean hasStatus = false;
   public byte statusCode = -1;
   public boolean hasGroups = false;
   public byte groupMode;
   private short objectCount = 0;
   private HeroInfo appearance = new HeroInfo();
   public Tickable renderer;
   public boolean hasGameData = false;
   public boolean hasPosition = false;
   public byte positionType;
   public short positionX;
   public boolean hasLevel = false;
   public byte levelValue;
   private byte itemCount;
   public boolean hasAvatar = false;
   public byte avatarType;
   public InventoryItem avatar;
   public boolean hasDisplayText;
   public String displayText;
   public boolean hasNotice;
   public String notice;
   public short groupCount;
   public ItemList groupList;

   /**
    * The id argument is not used; the type passed to Packet is always 3.
    */
   public GameStatePacket(int id) {
      super(3);
   }

   public final void handlePacket(PacketBuffer buf) {
      byte flag = buf.getOpcodeFlag();
      switch (buf.getOpcode() & 255) {
         case 1: {
            // The mode applies to every entry. Mode 0 adds a full InventoryItem, mode 1 adds a
            // byte count to the short item id, and mode 2 stores the read item under its own id.
            // Any other mode reads nothing per entry, so the rest of the payload is left unread.
            byte mode = buf.readByte();
            this.entryCount = buf.readByte();

            for(int i = 0; i < this.entryCount; ++i) {
               if (mode == 0) {
                  ItemStore.getInstance().add(InventoryItem.read(buf));
               } else if (mode == 1) {
                  short itemId = buf.readShort();
                  byte count = buf.readByte();
                  ItemStore.getInstance().addCount(itemId, count);
               } else if (mode == 2) {
                  InventoryItem item = InventoryItem.read(buf);
                  ItemStore.getInstance().put(item.getId(), item);
               }
            }

            return;
         }
         case 3:
            // No payload follows; nothing in this class resets ready, including clear().
            this.ready = true;
            return;
         case 5:
            // Sub-command 5 is accepted and ignored.
            return;
         case 7:
            this.detailType = buf.getOpcodeFlag();
            // Detail type 0 carries one byte; any other value carries a string instead.
            if (this.detailType == 0) {
               this.detailByte = buf.readByte();
            } else {
               this.detailText = buf.readString();
            }

            this.hasDetails = true;
            return;
         case 9:
            // The status code travels in the opcode flag alone, and no payload is read.
            this.statusCode = buf.getOpcodeFlag();
            this.hasStatus = true;
            return;
         case 17:
            this.groupMode = buf.getOpcodeFlag();
            // Group mode 1 closes the group with the given short id. Mode 0 opens one and adds the
            // following items to the shared ItemStore. Any other mode builds a separate ItemList
            // whose capacity is the first short and whose item count is the second. hasGroups is
            // set for every mode.
            if (this.groupMode == 1) {
               ItemStore.endGroup(buf.readShort());
            } else if (this.groupMode == 0) {
               ItemStore.beginGroup(buf.readShort());
               this.objectCount = buf.readShort();

               for(int i = 0; i < this.objectCount; ++i) {
                  ItemStore.getInstance().add(InventoryItem.read(buf));
               }
            } else {
               short listCount = this.groupCount = buf.readShort();
               short count = buf.readShort();
               this.groupList = new ItemList(listCount);

               for(int i = 0; i < count; ++i) {
                  this.groupList.add(InventoryItem.read(buf));
               }
            }

            this.hasGroups = true;
            return;
         case 19:
            try {
               // A leading byte of 1 empties the equipment slots before the new data is read. Any
               // exception is printed and swallowed; hasGameData is then left as it was, and the
               // buffer stays wherever the read stopped.
               if (buf.readByte() == 1) {
                  Equipment.getInstance().clearSlots();
               }

               Equipment.getInstance().readFrom(buf);
               if (Equipment.getInstance().hasSpecialWeapon()) {
                  SkillCache.refresh();
               }

               this.hasGameData = true;
               return;
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         case 21:
            this.levelValue = buf.getOpcodeFlag();
            this.hasLevel = true;
            return;
         case 23:
            try {
               // Selects the group by short id, clears it and refills it with the byte-counted
               // items. An exception is printed and swallowed, leaving the group with only the
               // items read before the failure.
               GroupRegistry.select(buf.readShort());
               ItemList group;
               (group = GroupRegistry.getCurrent()).clear();
               byte count = buf.readByte();

               for(int i = 0; i < count; ++i) {
                  group.add(InventoryItem.read(buf));
               }

               return;
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         case 25:
            this.positionType = buf.getOpcodeFlag();
            // Position type 0 skips one short and keeps the second as positionX; other types carry
            // nothing.
            if (this.positionType == 0) {
               buf.readShort();
               this.positionX = buf.readShort();
            }

            this.hasPosition = true;
            return;
         case 33:
            // Each entry is a slot byte and an int rank, which is written into the stats of the
            // equipment in that slot.
            this.itemCount = buf.readByte();

            for(int i = 0; i < this.itemCount; ++i) {
               byte slot = buf.readByte();
               int value = buf.readInt();
               Equipment.getInstance().getSlot(slot).info.getStats().setRank(value);
            }

            return;
         case 35:
            // A negative flag carries all seven values in order, value1 to value7. Flags 0 to 6
            // carry one int each, mapped as 0 to value1, 1 to value2, 2 to value5, 3 to value3, 4
            // to value4, 5 to value6 and 6 to value7. Flags above 6 read nothing.
            if (flag < 0) {
               int value1 = buf.readInt();
               int value2 = buf.readInt();
               int value3 = buf.readInt();
               int value4 = buf.readInt();
               int value5 = buf.readInt();
               int value6 = buf.readInt();
               int value7 = buf.readInt();
               WorldSession context;
               (context = GameContext.getInstance().getCurrent()).setValue1(value1);
               context.setValue2(value2);
               context.setValue3(value3);
               context.setValue4(value4);
               context.setValue5(value5);
               context.setValue6(value6);
               context.setValue7(value7);
               return;
            }

            if (flag == 0) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue1(value);
               return;
            }

            if (flag == 1) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue2(value);
               return;
            }

            if (flag == 2) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue5(value);
               return;
            }

            if (flag == 3) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue3(value);
               return;
            }

            if (flag == 4) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue4(value);
               return;
            }

            if (flag == 5) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue6(value);
               return;
            }

            if (flag == 6) {
               int value = buf.readInt();
               GameContext.getInstance().getCurrent().setValue7(value);
               return;
            }

            break;
         case 37: {
            HeroInfo table;
            // The same HeroInfo instance is reused and returned by getAppearance(), so the
            // previous flags and names are reset before reading.
            if ((table = this.appearance).flags != null) {
               for(int i = 0; i < table.flags.length; ++i) {
                  table.flags[i] = 0;
                  table.imageNames[i] = null;
                  table.binaryNames[i] = null;
               }
            }

            this.appearance.read(buf);
            ControlledCreature current;
            // The layout is updated only when a screen exists. The cast throws ClassCastException
            // if that screen is not a HeroSprite.
            if ((current = GameContext.getInstance().getCurrent()).getScreen() != null) {
               HeroSprite screen;
               (screen = (HeroSprite)current.getScreen()).applyData(this.appearance);
               // computeBounds() on the updated sprite gives the collision box, whose height also
               // becomes the creature height.
               CollisionBox bounds = screen.computeBounds();
               current.setBounds(bounds);
               current.setHeight(bounds.getHeight());
               // The width comes from the first child of the body frames' root and is narrowed to
               // a short.
               current.setWidth((short)screen.getBodyFrames().getRoot().getChild(0).width);
            }

            // applyInfo runs whether or not a screen exists; afterwards the renderer, when set, is
            // ticked once.
            GameContext.getInstance().getCurrent().applyInfo(this.appearance);
            if (this.renderer != null) {
               this.renderer.tick();
            }

            return;
         }
         case 39:
            // Avatar type 0 carries an InventoryItem; other types leave avatar as it was.
            this.avatarType = buf.getOpcodeFlag();
            if (this.avatarType == 0) {
               this.avatar = InventoryItem.read(buf);
            }

            this.hasAvatar = true;
            return;
         case 41: {
            short itemId = buf.readShort();
            // Removes the item with the given short id from GroupRegistry.getCurrent(), the same
            // lookup that sub-command 23 refills after select().
            GroupRegistry.getCurrent().remove(itemId);
            return;
         }
         case 49: {
            StringBuffer text = new StringBuffer();
            // Flag 0 builds the text from HEADER, then an amount line only when the int is
            // positive, then one line per item. Each item line is "/m", ITEM_SEPARATOR and the
            // name with a star and the quantity in its colour. For example, name Potion, quantity
            // 3 and colour 2 give colour entry 2 around "Potion*3". A colour outside the colors
            // table falls back to entry 0. Any other flag carries the finished text as one string.
            if (flag == 0) {
               text.append(Strings.HEADER);
               int amount;
               if ((amount = buf.readInt()) > 0) {
                  text.append("/m");
                  text.append(Strings.ITEM_SEPARATOR).append(ColorText.formatCount(amount));
               }

               byte count = buf.readByte();

               for(int i = 0; i < count; ++i) {
                  String itemName = buf.readString();
                  byte color = buf.readByte();
                  short quantity = buf.readShort();
                  text.append("/m");
                  text.append(Strings.ITEM_SEPARATOR);
                  text.append(ColorText.format(color >= 0 && color < InventoryItem.colors.length ? InventoryItem.colors[color] : InventoryItem.colors[0],
                        new StringBuffer(String.valueOf(itemName)).append('*').append(quantity).toString()));
               }
            } else {
               text.append(buf.readString());
            }

            this.displayText = text.toString();
            this.hasDisplayText = true;
            return;
         }
         case 51:
            this.notice = buf.readString();
            this.hasNotice = true;
            return;
         case 53: {
            // Each chat entry is a colour byte and a message, with the same fallback to colour
            // entry 0 as sub-command 49.
            byte count = buf.readByte();

            for(int i = 0; i < count; ++i) {
               byte color = buf.readByte();
               String message = buf.readString();
               ChatEntry entry = new ChatEntry(color >= 0 && color < InventoryItem.colors.length ? InventoryItem.colors[color] : InventoryItem.colors[0], message);
               ChatLog.getInstance().addEntry(entry);
            }

            break;
         }
         default:
            break;
      }

   }

   /**
    * Nulls only the text and item references; has-flags and numeric fields keep their values.
    */
   public final void clear() {
      this.detailText = null;
      this.avatar = null;
      this.displayText = null;
      this.notice = null;
   }

   /**
    * Opcode 784 is 3 times 256 plus sub-command 16; the action travels in the flag and there is no
    * payload.
    */
   public final void sendAction(byte action) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcodeFlag(action);
      buf.setOpcode(784);
      this.send(buf);
   }

   /**
    * Sub-command 6 with the action as flag; the three-byte buffer holds the short item id followed
    * by the slot byte.
    */
   public final void sendPlacement(byte action, short itemId, byte slot) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcodeFlag(action);
      buf.setOpcode(774);
      buf.setBuffer(new byte[3]);
      buf.writeShort(itemId);
      buf.writeByte(slot);
      this.send(buf);
   }

   /**
    * Sub-command 24 with a two-byte buffer that holds the count.
    */
   public final void sendCount(short count) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(792);
      buf.setBuffer(new byte[2]);
      buf.writeShort(count);
      this.send(buf);
   }

   /**
    * Sub-command 2, with the same three-byte item id and slot layout as sendPlacement() but no
    * flag.
    */
   public final void sendSelection(short itemId, byte slot) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(770);
      buf.setBuffer(new byte[3]);
      buf.writeShort(itemId);
      buf.writeByte(slot);
      this.send(buf);
   }

   /**
    * Returns the shared HeroInfo that sub-command 37 clears and refills in place, so a held
    * reference changes with the next appearance message.
    */
   public final HeroInfo getAppearance() {
      return this.appearance;
   }
}
