/*
 * Decodes group 7 scene replies. Most types build a decoder object from the buffer, store it and
 * set a has flag. Types 21 and 37 add ChoiceEntry2 entries to ChoiceRegistry groups, and type 33
 * rewrites actor kinds in the GameWorld actor table. Types 5 and 35 fill objectList with TextEntry
 * items, which size, get and findById then read.
 */
package unnamed;

public final class SceneData extends Packet {
   public SceneData(int id) {
      super(7);
   }

   public final void handlePacket(PacketBuffer buf) {
      byte mode = buf.getOpcodeFlag();
      switch(buf.getOpcode() & 255) {
      case 1:
         // Built from the buffer only in mode 0; the object is not kept here.
         if(mode == 0) {
            new ChoiceRegistry(buf);
         }

         return;
      case 3:
         if(mode == 0) {
            this.header = new ScriptCommand(buf);
         }

         this.hasHeader = true;
         return;
      case 5:
         if(mode == 0) {
            byte entryCount = buf.readByte();
            // A new list replaces any earlier one on every mode 0 reply 5.
            this.objectList = new ObjectList(5, 1);

            for(int i = 0; i < entryCount; ++i) {
               this.objectList.add(new TextEntry(buf));
            }
         }

         this.hasObjects = true;
         return;
      case 7:
         if(mode == 0) {
            this.items = new MessageData(buf);
         }

         this.hasItems = true;
         return;
      case 9:
         this.slots = new ConditionData(buf);
         this.hasSlots = true;
         return;
      case 17:
         this.summaryMode = buf.getOpcodeFlag();
         // Modes above zero carry a name instead; negative modes read nothing but still set
         // hasSummary.
         if(this.summaryMode == 0) {
            this.summaryCount = buf.readByte();
            this.summary = new MessageData(buf);
         } else if(this.summaryMode > 0) {
            this.summaryName = buf.readString();
         }

         this.hasSummary = true;
         return;
      case 19:
         this.name = buf.readString();
         new ConditionData(buf);
         this.hasName = true;
         return;
      case 21:
         this.skillMode = mode;
         this.nameKind = buf.readByte();
         // Group 0 is cleared before its new entry is added, so it ends with only that entry;
         // other groups accumulate.
         if(this.nameKind == 1) {
            byte group;
            if((group = buf.readByte()) == 0) {
               ChoiceRegistry.getInstance().findGroup(group).clear();
            }

            ChoiceRegistry.getInstance().findGroup(group).addEntry(new ChoiceEntry2(buf, group));
         }

         this.hasSkills = true;
         return;
      case 23:
         this.statsMode = mode;
         this.stats = new SkillInfo(buf);
         this.hasStats = true;
         return;
      case 25:
         // Keeps the buffer itself for later reading instead of decoding it now.
         this.reader = buf;
         return;
      case 33:
         ActorTable actors = GameWorld.getInstance().getActors();

         // Every actor is first reset to kind 3, then only the tiles listed in the reply get their
         // given kind; listed tiles with no actor are skipped.
         for(int i = 0; i < actors.size(); ++i) {
            actors.getEntries()[i].setKind((byte)3);
         }

         byte npcCount = buf.readByte();

         for(int i = 0; i < npcCount; ++i) {
            byte tileX = buf.readByte();
            byte tileY = buf.readByte();
            byte kind = buf.readByte();
            MapNpc npc;
            if((npc = actors.getEntry(tileX, tileY)) != null) {
               npc.setKind(kind);
            }
         }
         break;
      case 35:
         // Needs objectList from an earlier mode 0 reply 5; the list is emptied and refilled,
         // keeping the same object.
         this.objectList.clear();
         byte entryCount = buf.readByte();

         for(int i = 0; i < entryCount; ++i) {
            this.objectList.add(new TextEntry(buf));
         }
         break;
      case 37:
         byte count = buf.readByte();

         // Same group rule as reply 21, repeated for count entries.
         for(byte i = 0; i < count; ++i) {
            byte group = buf.readByte();
            if(group == 0) {
               ChoiceRegistry.getInstance().findGroup(group).clear();
            }

            ChoiceRegistry.getInstance().findGroup(group).addEntry(new ChoiceEntry2(buf, group));
         }
      }

   }

   public final int size() {
      // size, get and findById also need objectList to exist.
      return this.objectList.count();
   }

   public final TextEntry get(int index) {
      return (TextEntry)this.objectList.get(index);
   }

   public final TextEntry findById(int id) {
      // Linear scan returning the first entry with the id, or null.
      for(int i = 0; i < this.objectList.count(); ++i) {
         TextEntry textEntry;
         if((textEntry = this.get(i)).id == id) {
            return textEntry;
         }
      }

      return null;
   }

   public boolean hasHeader;
   public ScriptCommand header;
   public boolean hasObjects;
   private ObjectList objectList;
   public boolean hasItems;
   public MessageData items;
   public boolean hasSlots;
   public ConditionData slots;
   public boolean hasSkills;
   public byte skillMode;
   public boolean hasStats;
   public byte statsMode;
   public SkillInfo stats;
   public PacketBuffer reader;
   public boolean hasSummary;
   public byte summaryMode;
   public byte summaryCount;
   public MessageData summary;
   public String summaryName;
   public boolean hasName;
   public String name;
   public byte nameKind;
}
