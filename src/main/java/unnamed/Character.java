/*
 * Holds one hero's record: identity, attributes, HP and MP growth figures, equip-category lists,
 * equipment, inventory and item slots. deserialize builds a record from a stream in a fixed field
 * order. setRank is called during that read and also pushes a mode to the current player's
 * channel, so a GameContext player must already exist. updateStats pulls live combat figures from
 * the player's FrameData into the 23-entry stats array that getStats exposes. matchesCategory
 * tests an item against the per-slot lists read from the stream, and copyFrom and mergeEquipment
 * refresh an existing record from a newer one.
 */
package unnamed;

public final class Character extends BaseActor {
   public byte category;
   public byte tier;
   public byte guard;
   private byte agility;
   public byte attack;
   public byte defense;
   public byte magic;
   private byte evasion;
   public byte fireResist;
   public byte iceResist;
   public int exp;
   public String name;
   public int hp;
   public int maxHp;
   public int baseHp;
   public int hpBonus;
   public short hpGrowth;
   public int baseMp;
   public int mpBonus;
   public short mpGrowth;
   public int strength;
   public int vitality;
   public int wisdom;
   public int dexterity;
   public short luck;
   public int statValue;
   public short code;

   private byte resistA;
   private byte resistB;

   /**
    * Null until the first mergeEquipment call, which adopts the passed object itself rather than
    * copying it.
    */
   private Equipment equipment;
   private ItemList inventory;
   /**
    * Set only through setSlots; findSlot, indexOfSlot, getSlot and setSlot read it directly and
    * assume both the array and each element are non-null.
    */
   private ItemInfo3[] slots;

   /**
    * Lists of item level values allowed per slot type, used by matchesCategory: D for type 10, A
    * for 0, B for 2, C for 4. A list is null when the stream gave it a count of zero or less.
    */
   private int[] typeIdsD;
   private int[] typeIdsA;
   private int[] typeIdsB;
   private int[] typeIdsC;

   /**
    * Derived figures written by updateStats, indexed 0 to 22; entries 18 and 20 are not written by
    * updateStats.
    */
   private int[] stats = new int[ 23 ];

   private byte status;
   private byte rank;

   public Character() {
      // Every record starts with its own ItemList, and deserialize goes through this constructor,
      // so records read from a stream have one too.
      this.inventory = new ItemList( (short)2 );
   }

   /**
    * Reads fields in exactly the order they are written, so changing any read shifts every later
    * field. Returns a fresh record whose equipment and slots are left for later calls.
    */
   public static Character deserialize( StreamBase reader ) {
   byte countC, countD, countA, countB;
   Character character;
   ( character = new Character() ).status = reader.readByte();
   // Goes through setRank rather than a plain assignment, so the player's channel mode is updated
   // during the read.
   character.setRank( reader.readByte() );
   character.name = reader.readString();
   character.category = reader.readByte();
   character.level = reader.readInt();
   character.tier = reader.readByte();
   character.guard = reader.readByte();
   character.agility = reader.readByte();
   character.hp = reader.readInt();
   character.maxHp = reader.readInt();
   character.baseHp = reader.readInt();
   character.hpBonus = reader.readInt();
   character.hpGrowth = reader.readShort();
   character.baseMp = reader.readInt();
   character.mpBonus = reader.readInt();
   character.mpGrowth = reader.readShort();
   character.strength = reader.readInt();
   character.vitality = reader.readInt();
   character.wisdom = reader.readInt();
   character.dexterity = reader.readInt();
   character.luck = reader.readShort();
   // skipped byte
   reader.readByte();
   character.attack = reader.readByte();
   character.defense = reader.readByte();
   character.magic = reader.readByte();
   character.evasion = reader.readByte();
   character.fireResist = reader.readByte();
   character.iceResist = reader.readByte();
   character.exp = reader.readInt();
   character.resistA = reader.readByte();
   character.resistB = reader.readByte();
   // All four lists start null, so a count of zero or less leaves a list absent rather than empty;
   // matchesCategory and hasSpecialTypes treat an absent list as no match.
   character.typeIdsC = null;
   character.typeIdsD = null;
   character.typeIdsA = null;
   character.typeIdsB = null;
   // The lists arrive in the order C, D, A, B, each as a count byte followed by that many ints.
   // For example, count 2 followed by 5 and 9 gives typeIdsC = {5, 9}.
   if ( ( countC = reader.readByte() ) > 0 ) {
      character.typeIdsC = new int[ countC ];

      for ( int i = 0; i < countC; ++i ) {
         character.typeIdsC[ i ] = reader.readInt();
      }
   }

   if ( ( countD = reader.readByte() ) > 0 ) {
      character.typeIdsD = new int[ countD ];

      for ( int i = 0; i < countD; ++i ) {
         character.typeIdsD[ i ] = reader.readInt();
      }
   }

   if ( ( countA = reader.readByte() ) > 0 ) {
      character.typeIdsA = new int[ countA ];

      for ( int i = 0; i < countA; ++i ) {
         character.typeIdsA[ i ] = reader.readInt();
      }
   }

   if ( ( countB = reader.readByte() ) > 0) {
      character.typeIdsB = new int[ countB ];

      for ( int i = 0; i < countB; ++i ) {
         character.typeIdsB[ i ] = reader.readInt();
      }

   }

   return character;
   }

   /**
    * Copies the stream-read fields but not rank, equipment, inventory, slots, code or statValue,
    * so the channel mode set by setRank is untouched. The four category lists are shared by
    * reference with other, while stats gets its own new array of other's length.
    */
   public final void copyFrom( Character other ) {
      this.status = other.status;
      this.name = other.name;
      this.category = other.category;
      this.level = other.level;
      this.tier = other.tier;
      this.guard = other.guard;
      this.agility = other.agility;
      this.hp = other.hp;
      this.maxHp = other.maxHp;
      this.baseHp = other.baseHp;
      this.hpBonus = other.hpBonus;
      this.hpGrowth = other.hpGrowth;
      this.baseMp = other.baseMp;
      this.mpBonus = other.mpBonus;
      this.mpGrowth = other.mpGrowth;
      this.strength = other.strength;
      this.vitality = other.vitality;
      this.wisdom = other.wisdom;
      this.dexterity = other.dexterity;
      this.luck = other.luck;
      this.attack = other.attack;
      this.defense = other.defense;
      this.magic = other.magic;
      this.evasion = other.evasion;
      this.fireResist = other.fireResist;
      this.iceResist = other.iceResist;
      this.exp = other.exp;
      this.resistA = other.resistA;
      this.resistB = other.resistB;
      this.typeIdsC = other.typeIdsC;
      this.typeIdsA = other.typeIdsA;
      this.typeIdsB = other.typeIdsB;
      this.typeIdsD = other.typeIdsD;
      this.stats = new int[ other.stats.length ];

      for ( int i = 0; i < this.stats.length; ++i ) {
         this.stats[ i ] = other.stats[ i ];
      }
   }

   /**
    * The first call keeps source itself as this record's equipment, and later calls copy into the
    * held object instead. Mode and level always come from source. Over slots 0 to 13, a source
    * item replaces the held one only when it is non-null, so an empty source slot never clears an
    * item, while slot flags are copied for every slot.
    */
   public final void mergeEquipment( Equipment source ) {
      if ( this.equipment == null ) {
         this.equipment = source;
      } else {
         this.equipment.mode = source.mode;
         this.equipment.level = source.level;
         int slot = 0;

         while ( true ) {
            InventoryItem item;
            if ( slot >= 14 ) {
               return;
            }

            if ( ( item = source.getSlots()[ slot ] ) != null ) {
               this.equipment.getSlots()[ slot ] = item;
            }

            this.equipment.getSlotFlags()[ slot ] = source.getSlotFlags()[ slot ];
            // Runs once per slot with the same value, so the result is the same as setting it
            // once.
            this.equipment.setExtra( source.getExtra() );
            ++slot;
         }
      }
   }

   public final Equipment getEquipment() {
      return this.equipment;
   }

   /**
    * Adds growth as a whole percent of base, with truncating division. For example, base 200,
    * growth 15 and bonus 30 give 200 + 30 + 30 = 260.
    */
   public final int computeMaxHp() {
      return this.baseHp + ( this.baseHp * this.hpGrowth ) / 100 + this.hpBonus;
   }

   /**
    * Same rule as computeMaxHp; for example, base 90, growth 10 and bonus 0 give 90 + 9 = 99.
    */
   public final int computeMaxMp() {
      return this.baseMp + ( this.baseMp * this.mpGrowth ) / 100 + this.mpBonus;
   }

   /**
    * For slot types 0, 2, 4 and 10, compares the item's level against that type's list; for types
    * 3, 5 and 6, compares its rarity against a fixed value. Any other type, a null list or no
    * match returns false.
    */
   public final boolean matchesCategory( byte slotType, InventoryItem item ) {
      int itemLevel = item.getLevel();
      switch ( slotType ) {
      case 0:
         if ( this.typeIdsA == null ) {
            return false;
         }

         for ( int i = 0; i < this.typeIdsA.length; ++i ) {
            if ( itemLevel == this.typeIdsA[ i ] ) {
               return true;
            }
         }
         break;
      case 2:
         if ( this.typeIdsB == null ) {
            return false;
         }

         for ( int i = 0; i < this.typeIdsB.length; ++i ) {
            if ( itemLevel == this.typeIdsB[ i ] ) {
               return true;
            }
         }
         break;
      case 3:
         if ( item.getRarity() == 6 ) {
            return true;
         }
         break;
      case 4:
         if ( this.typeIdsC == null ) {
            return false;
         }

         for ( int i = 0; i < this.typeIdsC.length; ++i ) {
            if ( itemLevel == this.typeIdsC[ i ] ) {
               return true;
            }
         }
         break;
      case 5:
         if ( item.getRarity() == 8 ) {
            return true;
         }
         break;
      case 6:
         if ( item.getRarity() == 7 ) {
            return true;
         }
         break;
      case 10:
         if ( this.typeIdsD == null ) {
            return false;
         }

         for ( int i = 0; i < this.typeIdsD.length; ++i ) {
            if ( itemLevel == this.typeIdsD[ i ] ) {
               return true;
            }
         }
         break;
      default:
         break;
      }

      return false;
   }

   /**
    * True exactly when the stream gave typeIdsD a positive count.
    */
   public final boolean hasSpecialTypes() {
      return this.typeIdsD != null;
   }

   /**
    * Returns the live array, so callers see later updateStats results, and their own writes change
    * this record.
    */
   public final int[] getStats() {
      return this.stats;
   }

   /**
    * Rebuilds the stats entries from this record and the current player's FrameData, so it must be
    * called after the player exists. Entries 0 and 1 hold HP as a percentage with two decimal
    * digits, 2 to 7 hold attributes, 8 to 17 hold frame combat figures, 19 and 21 hold computed
    * max HP and MP, and 22 holds the level.
    */
   public final void updateStats() {
      if ( this.stats == null ) {
         this.stats = new int[ 23 ];
      }

      Creature player = GameContext.getInstance().getPlayer();
      this.stats[ 22 ] = this.level;
      FrameData frame = player.getFrameData();
      int currentHp = this.hp;
      int currentMaxHp;
      // scale large values down so the percentage math does not overflow
      if ( ( currentMaxHp = this.maxHp ) > 100000 ) {
         currentHp /= 100;
         currentMaxHp /= 100;
      }

      // Integer percentage of HP left; for example, hp 12345 and maxHp 50000 give 1234500 / 50000
      // = 24.
      int percent = currentHp * 100 / currentMaxHp;
      // The next two decimal digits come from the remainder: (1234500 - 24 * 50000) * 100 / 50000
      // = 69, so entries 0 and 1 read as 24.69 percent.
      int fraction = ( ( currentHp * 100 - percent * currentMaxHp ) * 100 ) / currentMaxHp;
      this.stats[ 0 ] = percent;
      this.stats[ 1 ] = fraction;
      this.stats[ 2 ] = this.strength;
      this.stats[ 3 ] = this.vitality;
      this.stats[ 4 ] = this.dexterity;
      this.stats[ 5 ] = this.wisdom;
      this.stats[ 6 ] = this.guard;
      this.stats[ 7 ] = this.agility;
      // Seven-slot tables fed to calcRange: index 4 is attack including bonuses, 5 is magic, and 0
      // to 3 are fire, ice, lightning and poison; index 6 stays zero.
      int[] minValues = new int[ 7 ];
      int[] maxValues = new int[ 7 ];
      int[] rates = new int[ 7 ];
      minValues[ 4 ] = frame.getMinAttack() + frame.getMinAttackBonus();
      maxValues[ 4 ] = frame.getMaxAttack() + frame.getMaxAttackBonus();
      rates[ 4 ] = frame.getAttackRate();
      minValues[ 5 ] = frame.getMinMagic();
      maxValues[ 5 ] = frame.getMaxMagic();
      rates[ 5 ] = frame.getMagicRate();
      minValues[ 0 ] = frame.getMinFire();
      maxValues[ 0 ] = frame.getMaxFire();
      rates[ 0 ] = frame.getFireRate();
      minValues[ 1 ] = frame.getMinIce();
      maxValues[ 1 ] = frame.getMaxIce();
      rates[ 1 ] = frame.getIceRate();
      minValues[ 2 ] = frame.getMinLightning();
      maxValues[ 2 ] = frame.getMaxLightning();
      rates[ 2 ] = frame.getLightningRate();
      minValues[ 3 ] = frame.getMinPoison();
      maxValues[ 3 ] = frame.getMaxPoison();
      rates[ 3 ] = frame.getPoisonRate();
      // Only the first value of the minimum-side result is kept, while the maximum side supplies
      // two entries; both calls pass strength from stats[2].
      this.stats[ 8 ] = MathHelper.calcRange( minValues, rates, null, this.stats[ 2 ] )[ 0 ];
      int[] maxRange = MathHelper.calcRange( maxValues, rates, null, this.stats[ 2 ] );
      this.stats[ 9 ] = maxRange[ 0 ];
      this.stats[ 10 ] = maxRange[ 1 ];
      this.stats[ 11 ] = MathHelper.applyRate( frame.getWidth(), frame.getWidthRate() );
      this.stats[ 12 ] = MathHelper.applyRate( frame.getHeight(), frame.getHeightRate() );
      this.stats[ 13 ] = frame.getX();
      // each pair holds a value and its cap
      short[] pair;
      // When a value exceeds its cap, the cap is written into the array the getter returned and is
      // then stored as the value.
      if ( ( pair = frame.getHitRange() )[ 0 ] > pair[ 1 ] ) {
    	 pair[ 0 ] = pair[ 1 ];
      }

      this.stats[ 14 ] = pair[ 0 ];
      short[] dodgePair;
      if ( ( dodgePair = frame.getDodgeRange() )[ 0 ] > dodgePair[ 1 ] ) {
    	 dodgePair[ 0 ] = dodgePair[ 1 ];
      }

      this.stats[ 15 ] = dodgePair[ 0 ];
      short[] critPair;
      if ( ( critPair = frame.getCritRange() )[ 0 ] > critPair[ 1 ] ) {
    	 critPair[ 0 ] = critPair[ 1 ];
      }

      this.stats[ 16 ] = critPair[ 0 ];
      short[] blockPair;
      if ( ( blockPair = frame.getBlockRange() )[ 0 ] > blockPair[ 1 ] ) {
    	  blockPair[ 0 ] = blockPair[ 1 ];
      }

      this.stats[ 17 ] = blockPair[ 0 ];
      // Stored as computed maxima, not the maxHp field read from the stream.
      this.stats[ 19 ] = this.computeMaxHp();
      this.stats[ 21 ] = this.computeMaxMp();
   }

   /**
    * HP and MP for the hero and its frame; the record has no current MP, so it is the full MP.
    */
   public final int getPrimaryValue() {
      return this.hp;
   }

   public final int getSecondaryValue() {
      return this.computeMaxMp();
   }

   public final byte getStatus() {
      return this.status;
   }

   public final void setStatus( byte status ) {
      this.status = status;
   }

   /**
    * Only status 1 counts as active; deserialize, copyFrom and setStatus are the writers of
    * status.
    */
   public final boolean isActive() {
      return this.status == 1;
   }

   public final ItemInfo3[] getSlots() {
      return this.slots;
   }

   public final void setSlots( ItemInfo3[] slots ) {
      this.slots = slots;
   }

   public final ItemInfo3 getSlot( byte index ) {
      return this.slots[ index ];
   }

   public final void setSlot( byte index, ItemInfo3 slot ) {
      this.slots[ index ] = slot;
   }

   /**
    * Linear search that returns the first slot with a matching id, or null when none matches.
    */
   public final ItemInfo3 findSlot( short id ) {
      for ( int i = 0; i < this.slots.length; ++i ) {
         if ( id == this.slots[ i ].id ) {
            return this.slots[ i ];
         }
      }

      return null;
   }

   public final ItemList getInventory() {
      return this.inventory;
   }

   /**
    * Same search as findSlot but returns the position, or -1 when no slot has the id.
    */
   public final int indexOfSlot( short id ) {
      for ( int i = 0; i < this.slots.length; ++i ) {
         if ( this.slots[ i ].id == id ) {
            return i;
         }
      }

      return -1;
   }

   public final byte getRank() {
      return this.rank;
   }

   /**
    * Maps rank to a channel mode (0 to 0, 1 to 3, 2 to 1, any other value to 0) and applies it to
    * the current player's channel at once.
    */
   public final void setRank( byte rank ) {
      this.rank = rank;
      ControlledCreature player = GameContext.getInstance().getPlayer();
      int mode = 0;
      if ( rank == 0 ) {
         mode = 0;
      } else if ( rank == 1 ) {
         mode = 3;
      } else if ( rank == 2 ) {
         mode = 1;
      }

      player.getChannel().setMode( (byte)mode );
   }
}
