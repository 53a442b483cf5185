/*
 * A pending HP or MP change, or a text notice, attached to one Creature. applyEffect carries out
 * the change once and marks it consumed, and draw renders the amount or a StringTable text at a
 * given position. Every constructor records a value derived from the Settings3 counter when the
 * owner is a Hero2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemEffect {
   private Creature owner;
   private int amount;
   private boolean finished;
   private boolean consumed;
   private byte kind;
   private byte targetMode;
   private byte subMode;
   public byte style;
   private byte tier;
   private int timer;
   private byte extra;

   public ItemEffect( Creature owner ) {
	  consumed = false;
      this.owner = owner;
      this.trackFirstUse();
   }

   /**
    * The second Creature is not kept, so this builds the same effect as the one-argument form.
    */
   public ItemEffect( Creature owner, Creature other ) {
      this.consumed = false;
      this.owner = owner;
      this.trackFirstUse();
   }

   public ItemEffect( Creature owner, byte kind, boolean finished, int amount ) {
      this.consumed = false;
      this.owner = owner;
      this.kind = kind;
      this.finished = finished;
      this.amount = amount;
      this.trackFirstUse();
   }

   /**
    * Only for a Hero2 owner, stores (counter XOR 8888) times (counter mod 5) under key 2 of
    * Settings3, so any counter divisible by 5 stores 0.
    */
   private void trackFirstUse() {
      if ( this.owner instanceof Hero2 ) {
         int counter;
         int value = ( ( counter = Settings3.getInstance().getCounter() ) ^ 8888 ) * ( counter % 5 );
         Settings3.getInstance().setValue( (byte)2, value );
      }

   }

   public final void setAmount( int amount ) {
      this.amount = amount;
   }

   public final boolean isFinished() {
      return this.finished;
   }

   public final void setFinished( boolean finished ) {
      this.finished = finished;
   }

   /**
    * For kinds 0 to 3 the clip is limited to clipHeight; for text kinds it is reset to the full
    * screen height. Kinds 0 and 1 draw positive and negative amounts through drawAmount, kind 2
    * draws two sheet pieces and the number only for positive amounts, and kind 3 draws no amount;
    * the style mark follows for all four kinds.
    */
   public final void draw( Graphics graphics, int x, int y, int clipHeight ) {
      graphics.setClip( 0, 0, ScreenConfig.display.width, clipHeight );
      if ( this.kind < 4 ) {
         if ( this.amount > 0 ) {
            if ( this.kind == 0 ) {
               ImageLoader.drawAmount( graphics, this.targetMode, 0, this.amount, this.finished, x, y );
            } else if ( this.kind == 1 ) {
               ImageLoader.drawAmount( graphics, this.targetMode, 1, this.amount, this.finished, x, y );
            } else if ( this.kind == 2 ) {
               x -= 30;
               GraphicsUtil.drawImageClipped( graphics, ImageLoader.uiSheet, x, y, 122, 108, 83, 15 );
               GraphicsUtil.drawImageClipped( graphics, ImageLoader.uiSheet, x + 85, y, 0, 104, 11, 15 );
               NumberRenderer.drawNumber( graphics, 0, this.amount, x + 95, y );
            }
         } else if ( this.amount < 0 ) {
            if ( this.kind == 0 ) {
               ImageLoader.drawAmount( graphics, this.targetMode, 0, this.amount, this.finished, x, y );
            } else if ( this.kind == 1 ) {
               ImageLoader.drawAmount( graphics, this.targetMode, 1, this.amount, this.finished, x, y );
            }
         }

         if ( this.style == 1 ) {
            ImageLoader.drawPrimaryMark( graphics, this.targetMode, x, y );
         } else if ( this.style == 2 ) {
            ImageLoader.drawSecondaryMark( graphics, this.targetMode, x, y );
         }
      } else {
         graphics.setClip( 0, 0, ScreenConfig.display.width, ScreenConfig.height );
         // Text kinds start at 4 and map to text index kind - 3, so kind 4 reads text 1; a
         // positive amount is appended to the text.
         String text = StringTable.getInstance().getText( (short)( this.kind - 3 ) );
         if ( this.amount > 0 ) {
            text = new StringBuffer( String.valueOf( text ) ).append( this.amount ).toString();
            NumberDrawer.drawStyledText( graphics, text, 4, x, y, 16777215, 946914, Graphics.TOP | Graphics.HCENTER );
         } else {
            NumberDrawer.drawStyledText( graphics, text, 4, x, y, 16777215, 946914, Graphics.TOP | Graphics.HCENTER );
         }
      }

   }

   public final boolean isConsumed() {
      return this.consumed;
   }

   public final void setKind( byte kind ) {
      this.kind = kind;
   }

   /**
    * Kind 0 subtracts amount from HP, so a negative amount heals; kind 1 does the same for MP and
    * then falls through to the default, returning -1. Both write the result to the owner and its
    * FrameData. The effect is marked consumed on every path, including when the owner is immune
    * and HP is left unchanged.
    */
   public final byte applyEffect() {
      Creature target = this.owner;
      FrameData frame = this.owner.getFrameData();
      switch ( this.kind ) {
      case 0:
         int newHp = target.getHp() - this.amount;
         // Damage is counted for a Hero2 before the immunity check, so it is recorded even when no
         // HP is lost.
         if ( this.amount > 0 && this.owner instanceof Hero2 ) {
            ( (Hero2)target ).addDamageTaken( this.amount );
         }

         if ( !this.owner.isImmune() ) {
            if ( newHp <= 0 ) {
               newHp = 0;
               // For target mode 1 a defeat is recorded: sub mode 3 gives type 1 and other sub
               // modes type 0. A Settings3 value of counter / 4 + counter mod 100 is also stored
               // under key 3.
               if ( this.targetMode == 1 ) {
                  int defeatType = 0;
                  if ( this.subMode == 0 ) {
                     defeatType = 0;
                  } else if ( this.subMode == 3 ) {
                     defeatType = 1;
                  }

                  ( (Hero2)target ).setDefeatType( (byte)defeatType );
                  ( (Hero2)target ).setDefeated( true );
                  int counter;
                  int value = ( ( counter = Settings3.getInstance().getCounter() ) >> 2 ) + counter % 100;
                  Settings3.getInstance().setValue( (byte)3, value );
               }
            } else if ( newHp > frame.getMaxHp() ) {
               newHp = (short)( frame.getMaxHp() );
            }

            this.owner.setHp( newHp );
            this.owner.getFrameData().setHp( this.owner.getHp() );
         }

         this.consumed = true;
         // Kind 0 returns the target mode to the caller; every other kind returns -1.
         return this.targetMode;
      case 1:
         int newMp;
         if ( ( newMp = target.getMp() - this.amount ) < 0 ) {
            newMp = 0;
         } else if ( newMp > frame.getMaxMp() ) {
            newMp = (short)( frame.getMaxMp() );
         }

         // Running out of MP cancels effects 779 and 778 and effect group 23.
         if ( newMp == 0 ) {
            this.owner.getEffects().cancelEffect( 779 );
            this.owner.getEffects().cancelEffect( 778 );
            this.owner.getEffects().cancelEffectGroup( (byte)23 );
         }

         this.owner.setMp( newMp );
         this.owner.getFrameData().setMp( this.owner.getMp() );
      default:
         this.consumed = true;
         return -1;
      }
   }

   public final void setTargetMode( byte targetMode ) {
      // Mode 3 is stored as 0, so applyEffect and draw never see 3 here.
      if ( targetMode == 3 ) {
         targetMode = 0;
      }

      this.targetMode = targetMode;
   }

   public final void setSubMode( byte subMode ) {
      this.subMode = subMode;
   }

   public final byte getTier() {
      return this.tier;
   }

   public final void setTier( byte tier ) {
      this.tier = tier;
   }

   public final int getTimer() {
      return this.timer;
   }

   public final void setTimer( int timer ) {
      this.timer = timer;
   }

   public final byte getExtra() {
      return this.extra;
   }

   public final void setExtra( byte extra ) {
      this.extra = extra;
   }

   public final int getAmount() {
      return this.amount;
   }
}
