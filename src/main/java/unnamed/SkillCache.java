package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The skill grid (4/1, two rows of ten) and the skill roster (4/3): one Timer per roster index
 * with its small icon.
 */
public final class SkillCache {
   private static SkillCache instance;
   public ItemInfo3[][] items;
   public Timer[] timers;
   public Image[] images;

   public static SkillCache getInstance() {
      if ( instance == null ) {
         instance = new SkillCache();
      }

      return instance;
   }

   public final void setItems( ItemInfo3[][] items ) {
      this.items = items;
   }

   public final void clear() {
      this.timers = null;
      this.images = null;
   }

   public final void init( byte count ) {
      this.timers = new Timer[ count ];
      this.images = new Image[ count ];
   }

   public final void put( byte index, Timer timer ) {
      this.timers[ index ] = timer;
   }

   public final void putImage( byte index, Image image ) {
      this.images[ index ] = image;
   }

   /**
    * Restarts the countdown of every skill of the roster.
    */
   public static void refresh() {
      if ( instance != null && instance.timers != null ) {
         for ( int i = 0; i < instance.timers.length; ++i ) {
            if ( instance.timers[ i ] != null ) {
               instance.timers[ i ].reset();
            }
         }
      }
   }
}
