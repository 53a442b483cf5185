/*
 * Decodes messages of packet type 19 and sends requests of the same type. handlePacket() treats
 * the low byte of the opcode as a sub-command and the opcode flag as a variant selector. Most
 * sub-commands copy payload values into public fields and then set the matching has-flag, so
 * callers can tell which parts have arrived. A few forward text to ChatWindow or MessageBoard and
 * keep nothing. Fields persist across calls, so a later message with the same sub-command
 * overwrites earlier values, and the request methods build opcodes whose upper byte already equals
 * 19 before calling send().
 */
package unnamed;

import java.util.Vector;

/**
 * Packet of type 19. handlePacket() dispatches on the low opcode byte. Most cases store fields and a
 * has-flag, while some pass text straight to the chat window or the message board.
 */
public final class ConfigPacket extends Packet {
   public boolean hasName;
   public String name;
   public String path;
   public byte pathType = -1;
   public String hash;
   public byte[] data;
   public boolean hasItemList;
   private byte entryCount;
   private short[] entryIds;
   private ServerEntry[] entryValues;
   public boolean hasOwner;
   public byte ownerType;
   public int ownerId;
   public String ownerName;
   public boolean hasUrl;
   public byte urlType;
   public String url;
   public boolean hasTitle;
   public byte titleType;
   public String title;
   public boolean hasLayout;
   public short layoutWidth;
   public short layoutHeight;
   public byte layoutCount;
   public ConditionRecord[] layouts;
   public boolean hasPosition;
   public ItemInfo position;
   public boolean hasKind;
   public byte kindType;
   public String kind;
   public boolean hasOptions;
   public byte optionCount;
   public byte[] optionTypes;
   public String[] optionNames;
   public short[] optionValues;
   public boolean hasTag;
   public byte tagType;
   public String tag;
   public ItemGroup[] items;
   public boolean hasMarker;
   public boolean hasAlias;
   public byte aliasType;
   public String alias;
   public boolean hasCategory;
   public byte categoryType;
   public String category;
   public boolean hasCaption;
   public String caption;
   public boolean hasSubtitle;
   public String subtitle;
   public boolean hasNote;
   public String note;
   public byte noteType;
   public String[] tags;
   public boolean hasTags;
   public String[][] rows;
   public boolean hasTable;
   public byte tableType;
   public Object[][] table;
   public boolean hasGrid;
   public short gridWidth;
   public int gridFlags;
   public short gridLength;
   public byte gridCount;
   public ConditionRecord[] gridCells;
   public byte listCount;
   public String[] listNames;
   public boolean hasList;
   public String primaryLabel;
   public String secondaryLabel;
   public boolean hasLabels;
   public byte altType;
   public String alt;
   public boolean hasAlt;
   private byte[] entryTypes;

   /**
    * The id argument is not used; the type passed to Packet is always 19.
    */
   public ConfigPacket(int id) {
      super(19);
   }

   /**
    * Reads a signed byte count, so at most 127 elements, then for each element skips one byte and
    * keeps only the low eight bits of the following int; a count of 0 yields an empty array.
    */
   private void readBytes(PacketBuffer buf) {
      byte count = buf.readByte();
      this.data = new byte[count];

      for(int i = 0; i < count; ++i) {
         buf.readByte();
         this.data[i] = (byte)buf.readInt();
      }

   }

   public final void handlePacket(PacketBuffer buf) {
      // The flag is read once here and selects the variant inside several cases; the switch masks
      // the opcode to its low byte, so the type bits in the upper byte play no part in dispatch.
      byte flag = buf.getOpcodeFlag();
      switch (buf.getOpcode() & 255) {
         case 1:
            this.name = buf.readString();
            this.hasName = true;
            return;
         case 3:
            // Flag 0 carries a full path record, flag 1 only resets pathType to its -1 default,
            // and any other flag leaves the previous values. No has-flag is set here, so pathType
            // and the fields themselves are the only sign that this record arrived.
            if (flag == 0) {
               this.path = buf.readString();
               this.pathType = buf.readByte();
               this.hash = buf.readString();
               this.readBytes(buf);
            }

            if (flag == 1) {
               this.pathType = -1;
            }

            return;
         case 5:
            // A leading short is skipped. The entry count is a signed byte, and each entry is a
            // short id followed by a ServerEntry parsed straight from the buffer; the arrays are
            // private and no has-flag is set.
            buf.readShort();
            this.entryCount = buf.readByte();
            this.entryIds = new short[this.entryCount];
            this.entryValues = new ServerEntry[this.entryCount];

            for(int i = 0; i < this.entryCount; ++i) {
               this.entryIds[i] = buf.readShort();
               this.entryValues[i] = new ServerEntry(buf);
            }

            return;
         case 7:
            // ownerType keeps the flag. Only flag 0 carries an id and a name, so for other flags
            // the previous owner values stay while hasOwner still becomes true.
            this.ownerType = flag;
            if (flag == 0) {
               this.ownerId = buf.readInt();
               this.ownerName = buf.readString();
            }

            this.hasOwner = true;
            return;
         case 17: {
            ChatWindow.getInstance().append(buf.readString());
            return;
         }
         case 19: {
            int eventId = buf.readInt();
            String eventText = buf.readString();
            byte first = buf.readByte();
            byte second = buf.readByte();
            byte third = buf.readByte();
            // Java evaluates arguments left to right, so the byte read inline here is the fourth
            // byte on the wire even though it is passed before third; the trailing int and string
            // follow it. Moving these reads into locals in a different order would change which
            // value lands in each parameter.
            EventMessage event = EventMessage.create((byte)6, eventId, eventText, first, second, buf.readByte(), third, buf.readInt(), buf.readString());
            MessageBoard.getInstance().add(event);
            return;
         }
         case 21: {
            ChatWindow.getInstance().append(buf.readString());
            return;
         }
         case 23: {
            StringBuffer text = new StringBuffer();
            String message = buf.readString();
            // The message is read before the flag check so the buffer is consumed for every flag;
            // flag 0 appends SEPARATOR, flag 1 appends SUFFIX, and any other flag drops the text
            // without showing it.
            if (flag == 0) {
               text.append(message);
               text.append(Strings.SEPARATOR);
               ChatWindow.getInstance().append(text.toString());
               return;
            }

            if (flag == 1) {
               text.append(message);
               text.append(Strings.SUFFIX);
               ChatWindow.getInstance().append(text.toString());
               return;
            }

            break;
         }
         case 25:
            this.urlType = flag;
            this.url = buf.readString();
            this.hasUrl = true;
            return;
         case 33:
            this.titleType = flag;
            // Only flag 1 carries a title; for other flags titleType records the flag and title
            // keeps its previous value.
            if (flag == 1) {
               this.title = buf.readString();
            }

            this.hasTitle = true;
            return;
         case 35:
            this.layoutWidth = buf.readShort();
            this.layoutHeight = buf.readShort();
            this.layoutCount = buf.readByte();
            // The array is sized by layoutWidth, with a negative width clamped to 0, while
            // layoutCount records are read. Every record is parsed so the buffer position stays
            // correct, but records past the array end are dropped. For example, width 2 and count
            // 3 read three records and keep the first two. layoutHeight is only stored.
            this.layouts = new ConditionRecord[Math.max(0, this.layoutWidth)];

            for(int i = 0; i < this.layoutCount; ++i) {
               ConditionRecord record = new ConditionRecord(buf);
               if (i < this.layouts.length) {
                  this.layouts[i] = record;
               }
            }

            this.hasLayout = true;
            return;
         case 37:
            if (flag == 0) {
               // Only flag 0 carries an ItemInfo; otherwise position keeps its previous value.
               this.position = new ItemInfo(buf);
            }

            this.hasPosition = true;
            return;
         case 39:
            this.kindType = flag;
            this.kind = buf.readString();
            this.hasKind = true;
            return;
         case 41:
            if (flag == 0) {
               // Each option is a byte type, a string name and a short value, stored at the same
               // index in three parallel arrays; other flags read nothing.
               this.optionCount = buf.readByte();
               this.optionTypes = new byte[this.optionCount];
               this.optionNames = new String[this.optionCount];
               this.optionValues = new short[this.optionCount];

               for(int i = 0; i < this.optionCount; ++i) {
                  this.optionTypes[i] = buf.readByte();
                  this.optionNames[i] = buf.readString();
                  this.optionValues[i] = buf.readShort();
               }
            }

            this.hasOptions = true;
            return;
         case 49:
            this.tagType = flag;
            this.tag = buf.readString();
            this.hasTag = true;
            return;
         case 51:
            if (flag == 0) {
               // Flag 0 skips one byte before the byte list that readBytes() stores in data, so
               // this sub-command overwrites the same data array as sub-command 3.
               buf.readByte();
               this.readBytes(buf);
            }

            this.hasMarker = true;
            return;
         case 53:
            this.aliasType = flag;
            this.alias = buf.readString();
            this.hasAlias = true;
            return;
         case 55:
            this.categoryType = flag;
            // categoryType records the flag; only flag 1 carries a category string.
            if (flag == 1) {
               this.category = buf.readString();
            }

            this.hasCategory = true;
            return;
         case 57:
            this.caption = buf.readString();
            this.hasCaption = true;
            return;
         case 65:
            if (flag == 0) {
               // hasItemList is set for every flag. That also stops requestItems() from sending
               // once this sub-command has arrived, even when no item list was read.
               this.items = ItemGroup.read(buf);
            }

            this.hasItemList = true;
            return;
         case 81:
            this.subtitle = buf.readString();
            this.hasSubtitle = true;
            return;
         case 83:
            // A positive flag carries one string that is read and discarded, and a negative flag
            // reads nothing. Only flag 0 fills the parallel entryTypes and listNames arrays.
            // hasList is set in all three cases.
            if (flag > 0) {
               buf.readString();
            } else if (flag == 0) {
               this.listCount = buf.readByte();
               this.entryTypes = new byte[this.listCount];
               this.listNames = new String[this.listCount];

               for(int i = 0; i < this.listCount; ++i) {
                  this.entryTypes[i] = buf.readByte();
                  this.listNames[i] = buf.readString();
               }
            }

            this.hasList = true;
            return;
         case 85:
            this.primaryLabel = buf.readString();
            this.secondaryLabel = buf.readString();
            this.hasLabels = true;
            return;
         case 87:
            this.altType = flag;
            this.alt = buf.readString();
            this.hasAlt = true;
            return;
         case 89:
            this.gridWidth = buf.readShort();
            this.gridFlags = buf.readInt();
            this.gridLength = buf.readShort();
            this.gridCount = buf.readByte();
            // Same layout as sub-command 35: cells are sized by gridLength and gridCount records
            // are read, with any beyond the array length parsed and dropped; gridWidth and
            // gridFlags are only stored.
            this.gridCells = new ConditionRecord[Math.max(0, this.gridLength)];

            for(int i = 0; i < this.gridCount; ++i) {
               ConditionRecord record = new ConditionRecord(buf);
               if (i < this.gridCells.length) {
                  this.gridCells[i] = record;
               }
            }

            this.hasGrid = true;
            return;
         case 97:
            this.noteType = flag;
            // Only flag 1 carries note text; noteType records the flag either way.
            if (flag == 1) {
               this.note = buf.readString();
            }

            this.hasNote = true;
            return;
         case 99:
            if (flag == 0) {
               // The count is an int from the wire; a count of 0 or less leaves tags as an empty
               // array. Strings are collected in a Vector and then copied into an exactly sized
               // array.
               int tagCount = buf.readInt();
               Vector tagList = new Vector();

               for(int i = 0; i < tagCount; ++i) {
                  tagList.addElement(buf.readString());
               }

               this.tags = new String[tagList.size()];
               tagList.copyInto(this.tags);
            }

            this.hasTags = true;
            return;
         case 101:
            if (flag == 0) {
               // Each row holds five columns: the leading byte, two strings, a trailing byte and a
               // display form built here. The display text is ENTRY_PREFIX, column 0, a colon and
               // column 1, wrapped to ScreenConfig.width minus 42; with a width of 240 that gives
               // 198. Column 2 is stored but not part of the display text. hasTable is set for
               // every flag.
               this.tableType = buf.readByte();
               byte rowCount = buf.readByte();
               this.table = new Object[rowCount][5];

               for(int i = 0; i < rowCount; ++i) {
                  this.table[i][0] = new Byte(buf.readByte());
                  this.table[i][1] = buf.readString();
                  this.table[i][2] = buf.readString();
                  this.table[i][3] = new Byte(buf.readByte());
                  Object[] row = this.table[i];
                  String entryText = new StringBuffer(String.valueOf(Strings.ENTRY_PREFIX)).append(this.table[i][0]).append(":")
                        .append(this.table[i][1]).toString();
                  int markIndex = entryText.indexOf("/m");
                  int wrapWidth = ScreenConfig.width - 18 - 20 - 4;
                  // Text after the first "/m" marker is left out of the wrapped entry
                  row[4] = markIndex == -1 ? ColorText.wrap(entryText, wrapWidth) : ColorText.wrap(entryText.substring(0, markIndex), wrapWidth);
               }
            }

            this.hasTable = true;
            break;
         case 103: {
            // Each row is three strings. No has-flag is set, so rows itself is the only sign this
            // sub-command arrived.
            byte rowCount = buf.readByte();
            this.rows = new String[rowCount][3];

            for(int i = 0; i < rowCount; ++i) {
               this.rows[i][0] = buf.readString();
               this.rows[i][1] = buf.readString();
               this.rows[i][2] = buf.readString();
            }

            return;
         }
         default:
            break;
      }
   }

   /**
    * Sends only while hasItemList is false, that is, until sub-command 65 arrives. Opcode 4928
    * equals 19 times 256 plus 64, so send() keeps low byte 64 and writes the same upper byte
    * again.
    */
   public final void requestItems() {
      if (!this.hasItemList) {
         PacketBuffer buf;
         (buf = new PacketBuffer()).setOpcode(4928);
         this.send(buf);
      }
   }

   /**
    * Sends sub-command 50 with the mode as a one-byte payload.
    */
   public final void requestMode(byte mode) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(4914);
      buf.writeByte(mode);
      this.send(buf);
   }

   /**
    * Sends sub-command 40 with no payload.
    */
   public final void requestRefresh() {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(4904);
      this.send(buf);
   }

   /**
    * Sends sub-command 36 with no payload.
    */
   public final void requestClose() {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(4900);
      this.send(buf);
   }

   /**
    * Sends sub-command 34 with the short position written before the byte value.
    */
   public final void requestPosition(short position, byte value) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(4898);
      buf.writeShort(position);
      buf.writeByte(value);
      this.send(buf);
   }

   /**
    * Sends sub-command 98 with the state as a single byte.
    */
   public final void requestState(byte state) {
      PacketBuffer buf;
      (buf = new PacketBuffer()).setOpcode(4962);
      buf.writeByte(state);
      this.send(buf);
   }
}
