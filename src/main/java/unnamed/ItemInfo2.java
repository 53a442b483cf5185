/*
 * Decodes an item definition from a PacketBuffer and builds its multi-line tooltip text. parse
 * reads a fixed header, a flag word split into booleans and an image name. When hasStats is 1 it
 * also reads a stats section whose shape depends on power: 100 for weapon, 200 to 299 for armor,
 * otherwise a note and bonusRank. buildDescription joins lines with "/m" markers and ColorText
 * colours. appendRequirements checks requirements against the current actor from GameContext and
 * writes unmet ones in red. getCharges and refillCharges work on the ItemAttributes rank and bonus
 * pair.
 */
package unnamed;

public final class ItemInfo2 {
   /**
    * Overwritten by setId; Equipment sets it to the slot index.
    */
   private short id;
   private String name;
   private String displayName;
   private String iconName;
   private int price;
   private boolean stackable;
   private boolean usable;
   private boolean tradable;
   private boolean sellable;
   private boolean bound;
   private boolean hidden;
   /**
    * Copied into the InventoryItem quantity by InventoryItem.read.
    */
   private byte kind;
   private byte subtype;
   private byte grade;
   private int minStat;
   private int maxStat;
   /**
    * Index into InventoryItem.colors, so getColor needs 0 to 6; the value 2 also enables the
    * Extras and shop note lines.
    */
   private byte colorIndex;
   /**
    * Chooses the attributes layout and the tooltip branch: 100 for weapon, the 200 range for
    * armor, and 1000 for the special extra fields.
    */
   private int power;
   private int level;
   /**
    * Only the value 1 counts as having stats, while getWeight quarters the price only when it is
    * 0.
    */
   private byte hasStats;
   private EffectList effects;
   private byte hasExtra;
   private String extraText;
   private Socket socket;
   private byte rarity;
   private ItemAttributes stats;
   private String note;
   private byte bonusRank;
   private boolean flagged;
   private boolean covered;
   private byte specialType;
   private String shopNote;
   /**
    * Always set by parse, either to the named image or to the fallback asset.
    */
   protected ImageAsset image;

   /**
    * Reads in fixed order: id, three strings, price, flag word, kind, subtype, grade, minStat,
    * maxStat, colorIndex, power, level, image name, one skipped byte, shopNote and the hasStats
    * byte. The stats section follows only when hasStats is 1.
    */
   public static ItemInfo2 parse(PacketBuffer buf) {
      ItemInfo2 item = new ItemInfo2();
      item.id = buf.readShort();
      item.name = buf.readString();
      item.displayName = buf.readString();
      item.iconName = buf.readString();
      item.price = buf.readInt();
      // Bit 1 is stackable, 2 usable, 8 hidden, 16 flagged, 32 covered, 64 tradable, 128 sellable
      // and 256 bound; bit 4 is not read. Example: 66 sets usable and tradable.
      int flags = buf.readInt();
      item.stackable = (flags & 1) != 0;
      item.usable = (flags & 2) != 0;
      item.hidden = (flags & 8) != 0;
      item.flagged = (flags & 16) != 0;
      item.covered = (flags & 32) != 0;
      item.tradable = (flags & 64) != 0;
      item.sellable = (flags & 128) != 0;
      item.bound = (flags & 256) != 0;
      item.kind = buf.readByte();
      item.subtype = buf.readByte();
      item.grade = buf.readByte();
      item.minStat = buf.readInt();
      item.maxStat = buf.readInt();
      item.colorIndex = buf.readByte();
      item.power = buf.readInt();
      item.level = buf.readInt();
      String imgName = buf.readString();
      StringBuffer nameBuffer = new StringBuffer();
      nameBuffer.append(imgName);
      // The path joins the name with the first entry of AssetTypes.assetExtensions; with an empty
      // name the fallback asset is used and this path goes unused.
      nameBuffer.append(AssetTypes.assetExtensions[0]);
      String imgPath = nameBuffer.toString();
      if (!imgName.equals("")) {
         item.image = new ImageAsset(true, (byte)10, imgPath, ImageLoader.defaultSource);
      } else {
         item.image = new ImageAsset("10_ted_itemnone", ImageLoader.defaultSource);
      }

      // Byte read and dropped to reach shopNote.
      buf.readByte();
      item.shopNote = buf.readString();
      item.hasStats = buf.readByte();
      if (item.hasStats == 1) {
         item.effects = EffectList.read(buf);
         item.hasExtra = buf.readByte();
         if (item.hasExtra == 1) {
            item.extraText = buf.readString();
         }

         // Presence byte: a socket block follows only when it is 1.
         if (buf.readByte() == 1) {
            item.socket = new Socket(buf);
         }

         item.rarity = buf.readByte();
         boolean isWeapon = false;
         boolean isArmor = false;
         // Example: power 100 is a weapon and 250 is armor, while 300 is neither and takes the
         // note path.
         if (item.power == 100) {
            isWeapon = true;
         } else if (item.power >= 200 && item.power < 300) {
            isArmor = true;
         }

         if (isWeapon || isArmor) {
            item.stats = ItemAttributes.parse(buf, isWeapon, isArmor);
         } else {
            item.note = buf.readString();
            item.bonusRank = buf.readByte();
            // For power 1000 a string is read and dropped before specialType.
            if (item.power == 1000) {
               buf.readString();
               item.specialType = buf.readByte();
            }
         }
      } else {
         // Without a stats section, stats, socket and note stay null, so getCharges throws for
         // such items.
         item.effects = null;
      }

      return item;
   }

   public byte getKind() {
      return this.kind;
   }

   public short getId() {
      return this.id;
   }

   public void setId(short id) {
      this.id = id;
   }

   public byte getColorIndex() {
      return this.colorIndex;
   }

   public void setColorIndex(byte colorIndex) {
      this.colorIndex = colorIndex;
   }

   /**
    * A colorIndex outside 0 to 6 throws ArrayIndexOutOfBoundsException.
    */
   public int getColor() {
      return InventoryItem.colors[this.colorIndex];
   }

   public byte getRarity() {
      return this.rarity;
   }

   public int getPower() {
      return this.power;
   }

   public boolean isEquippable() {
      return this.hidden;
   }

   public boolean isDisplayable() {
      return this.hidden;
   }

   public String getIconName() {
      return this.iconName;
   }

   public String getName() {
      return this.name;
   }

   public int getPrice() {
      return this.price;
   }

   public StringBuffer describe() {
      return this.buildDescription(null, (byte) -1, false);
   }

   public int getLevel() {
      return this.level;
   }

   public void refillCharges() {
      if (this.stats != null) {
         this.stats. rank = this.stats.bonus;
      }

   }

   public boolean hasDescription() {
      return this.displayName.length() > 0;
   }

   /**
    * The display name is used only when hasStats is 1 and it is non-empty; otherwise the plain
    * name is returned.
    */
   public String getDisplayName() {
      return this.hasStats != 1 || this.displayName.length() <= 0 ? this.name : this.displayName;
   }

   public boolean isStackable() {
      return this.stackable;
   }

   public boolean isUsable() {
      return this.usable;
   }

   public byte getUseMode() {
      return this.hasStats;
   }

   public boolean hasBonus() {
      return this.rarity > 0;
   }

   /**
    * Example: price 120 gives 40, quartered to 10 when hasStats is 0; a negative result is clamped
    * to 0.
    */
   public int getWeight() {
      int result = this.price / 3;
      if (this.hasStats == 0) {
         result /= 4;
      }

      if (result < 0) {
         result = 0;
      }

      return result;
   }

   public byte getSubtype() {
      return this.subtype;
   }

   public EffectList getEffects() {
      return this.effects;
   }

   public ItemAttributes getStats() {
      return this.stats;
   }

   public byte getGrade() {
      return this.bonusRank;
   }

   /**
    * Returns the third value of the first effect of type 2051, or 0 when there is no such effect
    * or no effect list.
    */
   public int getAttackBonus() {
      if (this.effects != null) {
         for(int i = 0; i < this.effects. getCount(); ++i) {
            if (this.effects.getTypes()[i] == 2051) {
               return this.effects.getValues()[i][2];
            }
         }

         return 0;
      } else {
         return 0;
      }
   }

   /**
    * Same search as getAttackBonus, but returns the first value of that effect.
    */
   public int getDefenseBonus() {
      if (this.effects != null) {
         for(int i = 0; i < this.effects. getCount(); ++i) {
            if (this.effects.getTypes()[i] == 2051) {
               return this.effects.getValues()[i][0];
            }
         }

         return 0;
      } else {
         return 0;
      }
   }

   public boolean isHidden() {
      return this.covered;
   }

   public byte getSpecialType() {
      return this.specialType;
   }

   public Socket getSocket() {
      return this.socket;
   }

   public byte getCost() {
      return this.grade;
   }

   public String getNote() {
      return this.note;
   }

   /**
    * Requires the attributes block; without it stats is null and this throws.
    */
   public int getCharges() {
      return this.stats.getRank();
   }

   /**
    * True when any effect has type 2049; buildDescription shows such effects in red.
    */
   public boolean hasLightEffect() {
      if (this.effects != null) {
         for(int i = 0; i < this.effects. getCount(); ++i) {
            if (this.effects.getTypes()[i] == 2049) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   public void setImage(ImageAsset image) {
      this. image = image;
   }

   /**
    * describe passes null, -1 and false. extras and index only reach Extras.appendTo for colour
    * index 2. usableNow picks the label for usable items that are also tradable or sellable.
    */
   public StringBuffer buildDescription(Extras extras, byte index, boolean usableNow) {
      StringBuffer result = new StringBuffer();
      String colorOfName = ColorText.colorCode(this.getColor());
      String labelColor = ColorText.colorCode(16777215);
      String valueColor = ColorText.colorCode(10079487);
      boolean isWeapon = false;
      boolean isArmor = false;
      // Here the armor range runs from 200 to 300 inclusive.
      if (this.power == 100) {
         isWeapon = true;
      } else if (this.power >= 200 && this.power <= 300) {
         isArmor = true;
      }

      // With stats and a display name, the display name heads the text and the plain name follows
      // on the next line.
      if (this.displayName.length() > 0 && this.hasStats == 1) {
         result.append(ColorText.colorize(colorOfName, this.displayName));
         result.append("/m").append(ColorText.colorize(colorOfName, this.name));
      } else {
         result.append(ColorText.colorize(colorOfName, this.name));
      }

      if (this.usable) {
         if (this.tradable || this.sellable) {
            result.append(usableNow ? Strings.usableActiveLabel : Strings.usableInactiveLabel);
         } else {
            result.append(Strings.usableLabel);
         }
      }

      if (this.bound) {
         result.append("/m").append(ColorText.colorizeRgb(1622538, Strings.boundLabel));
      }

      if (this.bonusRank > 0) {
         result.append("/m");
         result.append(Strings.bonusRankLabel).append(this.bonusRank);
      }

      if (this.power == 1000) {
         result.append("/m");
         result.append(Strings.specialItemLabel);
      }

      if (this.hasStats == 1) {
         StringBuffer socketText;
         // The armor lines need stats, but appendRequirements still runs without them; the gauge
         // shows only when bonus is above 0.
         if (isArmor) {
            if (this.stats != null) {
               if (this.stats.reqLevel > 0) {
                  result.append("/m").append(ColorText.colorize(labelColor, Strings.requiredLevelLabel)).append(ColorText.colorizeNumber(valueColor, this.stats.reqLevel));
               }

               if (this.stats.subtype != 0) {
                  result.append("/m").append(ColorText.colorize(labelColor, Strings.subtypeLabel)).append(ColorText.colorize(valueColor, this.stats.subtype + ""));
               }

               if (this.stats.bonus > 0) {
                  result.append("/m");
                  this.appendGauge(result, labelColor, valueColor);
               }
            }

            this.appendRequirements(result, labelColor, valueColor);
         } else if (isWeapon) {
            // The weapon branch expects stats to be present; mode 0 picks the primary label, and
            // the range is shown as baseValue-extraValue.
            result.append("/m").append(ColorText.colorize(labelColor, this.stats.mode == 0 ? Strings.primaryValueLabel : Strings.secondaryValueLabel)).append(ColorText.colorize(valueColor, this.stats.baseValue + "-" + this.stats.extraValue));
            result.append("/m");
            this.appendGauge(result, labelColor, valueColor);
            this.appendRequirements(result, labelColor, valueColor);
            // append returns result itself, so ratioLine is the same buffer and the ratio text
            // lands after the requirement lines.
            StringBuffer ratioLine = result.append("/m");
            String typeName;
            // Levels 110 to 170, in steps of 10, each pick a type name.
            switch (this.level) {
               case 110:
                  typeName = Strings.levelName110;
                  break;
               case 120:
                  typeName = Strings.levelName120;
                  break;
               case 130:
                  typeName = Strings.levelName130;
                  break;
               case 140:
                  typeName = Strings.levelName140;
                  break;
               case 150:
                  typeName = Strings.levelName150;
                  break;
               case 160:
                  typeName = Strings.levelName160;
                  break;
               case 170:
                  typeName = Strings.levelName170;
                  break;
               default:
                  typeName = null;
                  break;
            }
            String typeText = typeName + ":";
            short ratio = this.stats.ratio;
            // Buckets go by lower bound: 15 gives ratioAbove10, -15 gives ratioAboveMinus20 and
            // -25 gives ratioLowest.
            String ratioText = ratio >= 30 ? Strings.ratioAbove30
                  : ratio >= 20 ? Strings.ratioAbove20
                  : ratio >= 10 ? Strings.ratioAbove10
                  : ratio >= 0 ? Strings.ratioAbove0
                  : ratio >= -10 ? Strings.ratioAboveMinus10
                  : ratio >= -20 ? Strings.ratioAboveMinus20 : Strings.ratioLowest;
            ratioLine.append(ColorText.colorize(labelColor, Strings.weaponStatsPrefix + typeText + Strings.ratioLabel + ratioText));
         } else {
            this.appendRequirements(result, labelColor, valueColor);
         }

         if (this.flagged) {
            result.append("/m").append(Strings.flaggedLabel);
         }

         if (this.effects != null) {
            for(int i = 0; i < this.effects. getCount(); ++i) {
               // Effects with empty text are skipped; type 2049 is drawn in red and the rest in
               // the value colour.
               String effectText = EffectText.describe(this.effects.getTypes()[i], this.effects.getValues()[i]);
               if (effectText.length() > 0) {
                  if (this.effects.getTypes()[i] == 2049) {
                     result.append("/m").append(ColorText.colorizeRgb(16711680, effectText));
                  } else {
                     result.append("/m").append(ColorText.colorize(valueColor, effectText));
                  }
               }
            }
         }

         if (this.socket != null) {
            result.append("/m");
            result.append(Strings.socketLabel);
            socketText = new StringBuffer();
            // Shown as base+bonus, for example 5+2.
            socketText.append(this.socket.baseValue).append('+').append(this.socket.bonusValue);
            result.append(ColorText.colorizeRgb(16759554, socketText.toString()));
         }

         if (this.hasExtra == 1) {
            result.append("/m");
            result.append(Strings.extraTextLabel);
            result.append(ColorText.colorizeRgb(16759554, this.extraText));
         }

         if (this.stats != null) {
            // The names follow the label on one line, comma separated, each coloured by its type
            // through InventoryItem.colors.
            for(byte i = 0; i < this.stats. nameCount; ++i) {
               if (i == 0) {
                  result.append("/m");
                  result.append(Strings.attributeNamesLabel);
               } else {
                  result.append(",");
               }

               result.append(ColorText.colorizeRgb(InventoryItem.colors[this.stats.types[i]], this.stats.names[i]));
            }
         }

         // Extras lines and the shop note appear only for colour index 2.
         boolean isPremium = this.colorIndex == 2;
         if (isPremium) {
            if (extras != null) {
               extras.appendTo(result, index);
            }

            if (this.shopNote != null && this.shopNote.length() > 0) {
               result.append("/m").append(ColorText.colorizeRgb(1622538, this.shopNote));
            }
         }

         if (this.note != null && this.note.length() > 0) {
            result.append("/m");
            result.append(this.note);
         }
      } else {
         result.append("/m").append(Strings.noStatsLabel);
      }

      // Added whether or not the item has stats.
      if (this.hidden) {
         result.append("/m");
         result.append(Strings.hiddenSubtypeLabel);
         result.append(this.subtype);
      }

      return result;
   }

   /**
    * Integer division sets the threshold: with bonus 10 it is 3, so rank 2 is red and rank 3 is
    * not.
    */
   private void appendGauge(StringBuffer buf, String labelColor, String valueColor) {
      // Below a third of the maximum the gauge is shown in red
      if (this.stats. rank < this.stats.bonus / 3) {
         StringBuffer hp = new StringBuffer();
         hp.append(Strings.gaugeLabel).append(this.stats. rank);
         hp.append('/').append(this.stats.bonus);
         buf.append(ColorText.colorizeRgb(16711680, hp.toString()));
      } else {
         buf.append(ColorText.colorize(labelColor, Strings.gaugeLabel)).append(ColorText.colorize(valueColor, this.stats.rank + "/" + this.stats.bonus));
      }

   }

   /**
    * Requirements are checked against the hero's actor when Settings.heroMode is set, and against
    * the game session's actor otherwise; unmet ones are written in red.
    */
   private void appendRequirements(StringBuffer buf, String labelColor, String valueColor) {
      BaseActor actor;
      if (Settings.heroMode) {
         Hero hero = GameContext.getInstance().getHero();
         actor = hero.getActor();
      } else {
         WorldSession game = GameContext.getInstance().getGame();
         actor = game.getActor();
      }

      // A flags value above 0 is a class requirement, compared with the actor's classType and
      // named through BaseActor.classNameOf.
      if (this.stats != null && this.stats.flags > 0) {
         if (actor. classType == this.stats.flags) {
            buf.append("/m").append(ColorText.colorize(labelColor, Strings.classRequirementPrefix + BaseActor.classNameOf(this.stats.flags) + ")"));
         } else {
            buf.append("/m").append(ColorText.colorizeRgb(16711680, Strings.classRequirementPrefix + BaseActor.classNameOf(this.stats.flags) + ")"));
         }
      }

      // minStat is shown without any check against the actor.
      if (this.minStat > 0) {
         buf.append("/m").append(ColorText.colorize(labelColor, Strings.minStatLabel)).append(ColorText.colorizeNumber(valueColor, this.minStat));
      }

      if (this.maxStat > 0) {
         // When both bounds are shown, they share one line separated by a space.
         buf.append(this.minStat > 0 ? " " : "/m");
         // maxStat is compared with the actor level.
         if (actor. level >= this.maxStat) {
            buf.append(ColorText.colorize(labelColor, Strings.maxStatLabel)).append(ColorText.colorizeNumber(valueColor, this.maxStat));
         } else {
            buf.append(ColorText.colorizeRgb(16711680, Strings.maxStatLabel + this.maxStat));
         }
      }

      if (this.stats != null) {
         // minRequired is checked against firstAttribute and maxRequired against secondAttribute,
         // and they share a line when both appear.
         if (this.stats.minRequired > 0) {
            if (actor. firstAttribute >= this.stats.minRequired) {
               buf.append("/m").append(ColorText.colorize(labelColor, Strings.minRequiredLabel)).append(ColorText.colorizeNumber(valueColor, this.stats.minRequired));
            } else {
               buf.append("/m").append(ColorText.colorizeRgb(16711680, Strings.minRequiredLabel + this.stats.minRequired));
            }
         }

         if (this.stats. maxRequired > 0) {
            buf.append(this.stats.minRequired > 0 ? " " : "/m");
            if (actor. secondAttribute >= this.stats.maxRequired) {
               buf.append(ColorText.colorize(labelColor, Strings.maxRequiredLabel)).append(ColorText.colorizeNumber(valueColor, this.stats.maxRequired));
            } else {
               buf.append(ColorText.colorizeRgb(16711680, Strings.maxRequiredLabel + this.stats. maxRequired));
            }
         }
      }

   }
}
