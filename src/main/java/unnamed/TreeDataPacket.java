/*
 * Decodes messages of packet type 14 into a tree of TextOption nodes, a name, a description, two
 * entry lists held in parallel arrays, and a label. handlePacket() picks the field group by the
 * low opcode byte and sets the matching has-flag. readTreeNode() builds the tree recursively.
 * removeEntry() edits the second entry list after sub-command 9 has filled it.
 */
package unnamed;

/**
 * Packet of type 14. handlePacket() fills the field group chosen by the low opcode byte and usually sets
 * the matching has-flag.
 */
public final class TreeDataPacket extends Packet {
   public boolean hasTree;
   public ListPanel tree;
   public boolean hasName;
   public byte nameType;
   public String nameText;
   public int nameId;
   public boolean hasDescription;
   public byte descriptionType;
   public String description;
   public boolean hasEntries;
   public int revision;
   private byte entryCount;
   public int[] entryIds;
   public ItemList entryList;
   public byte[] entryFlags;
   public int[] entryValues;
   public String[] entryNames;
   public boolean hasExtraEntries;
   private short extraCount;
   public int[] extraIds;
   public ItemList extraList;
   public byte[] extraFlags;
   public int[] extraValues;
   public boolean hasLabel;
   public byte labelType;
   public String label;

   /**
    * The id argument is not used; the type passed to Packet is always 14.
    */
   public TreeDataPacket(int id) {
      super(14);
   }

   public final void handlePacket(PacketBuffer buf) {
      byte flag = buf.getOpcodeFlag();
      switch (buf.getOpcode() & 255) {
         case 1: {
            // A new ListPanel replaces any earlier tree. The byte count gives the number of
            // top-level nodes, and each is read together with its whole subtree.
            this.tree = new ListPanel();
            byte nodeCount = buf.readByte();

            for(int i = 0; i < nodeCount; ++i) {
               this.readTreeNode(buf, this.tree, null);
            }

            this.hasTree = true;
            return;
         }
         case 3:
            // A positive flag carries a text name; a zero or negative flag carries an int id
            // instead.
            if (flag > 0) {
               this.nameText = buf.readString();
            } else {
               this.nameId = buf.readInt();
            }

            this.nameType = flag;
            this.hasName = true;
            return;
         case 5:
            // Flag 0 carries an item, a byte and an int that are read only to advance the buffer;
            // description is filled only for other flags.
            if (flag == 0) {
               InventoryItem.read(buf);
               buf.readByte();
               buf.readInt();
            } else {
               this.description = buf.readString();
            }

            this.descriptionType = flag;
            this.hasDescription = true;
            return;
         case 7:
            // Each entry is an int id, an InventoryItem, a flag byte, an int value and a name, all
            // stored at the same index across the arrays and the list. A nonzero flag carries one
            // string that is discarded.
            if (flag == 0) {
               this.revision = buf.readInt();
               this.entryCount = buf.readByte();
               this.entryIds = new int[this.entryCount];
               this.entryList = new ItemList(this.entryCount);
               this.entryFlags = new byte[this.entryCount];
               this.entryValues = new int[this.entryCount];
               this.entryNames = new String[this.entryCount];

               for(int i = 0; i < this.entryCount; ++i) {
                  this.entryIds[i] = buf.readInt();
                  this.entryList.append(InventoryItem.read(buf));
                  this.entryFlags[i] = buf.readByte();
                  this.entryValues[i] = buf.readInt();
                  this.entryNames[i] = buf.readString();
               }
            } else {
               buf.readString();
            }

            this.hasEntries = true;
            return;
         case 9:
            if (flag == 0) {
               // Same entry layout as sub-command 7 but without the name, and the count is a
               // short.
               this.extraCount = buf.readShort();
               this.extraIds = new int[this.extraCount];
               this.extraList = new ItemList(this.extraCount);
               this.extraFlags = new byte[this.extraCount];
               this.extraValues = new int[this.extraCount];

               for(int i = 0; i < this.extraCount; ++i) {
                  this.extraIds[i] = buf.readInt();
                  this.extraList.append(InventoryItem.read(buf));
                  this.extraFlags[i] = buf.readByte();
                  this.extraValues[i] = buf.readInt();
               }
            } else {
               buf.readString();
            }

            this.hasExtraEntries = true;
            return;
         case 17:
            // Only a nonzero flag carries label text.
            if (flag != 0) {
               this.label = buf.readString();
            }

            this.labelType = flag;
            this.hasLabel = true;
            break;
         default:
            break;
      }
   }

   /**
    * Reads four bytes per node in preorder: type code, rank, tier and a children marker. Top-level
    * nodes go to the panel and nested ones to their parent. Only a marker of exactly 1 is followed
    * by a child count and the children. For example, a node with two leaf children is its four
    * bytes, the count 2, then four bytes per child.
    */
   private void readTreeNode(PacketBuffer buf, ListPanel panel, TextOption parent) {
      byte typeCode = buf.readByte();
      byte rank = buf.readByte();
      byte tier = buf.readByte();
      byte hasChildren = buf.readByte();
      TextOption option = new TextOption("", false, typeCode, hasChildren);
      option.typeCode = typeCode;
      option.rank = rank;
      option.tier = tier;
      if (parent == null) {
         panel.add(option);
      } else {
         parent.addChild(option);
      }

      if (hasChildren == 1) {
         byte childCount = buf.readByte();

         for(int i = 0; i < childCount; ++i) {
            this.readTreeNode(buf, panel, option);
         }

      }
   }

   /**
    * Requires an index from 0 to extraCount minus 1, and a prior sub-command 9 with flag 0 to
    * create extraList. The arrays keep their length while later elements shift left by one. With
    * extraCount 3 and index 0, the ids become ids[1] and ids[2], and the last slot keeps its old
    * value.
    */
   public final void removeEntry(int index) {
      --this.extraCount;
      this.extraList.removeAt(index);

      for(int i = index; i < this.extraCount; ++i) {
         this.extraIds[i] = this.extraIds[i + 1];
         this.extraFlags[i] = this.extraFlags[i + 1];
         this.extraValues[i] = this.extraValues[i + 1];
      }

   }
}
