package unnamed;

/**
 * Rate arithmetic for the derived stats: a rate is a percentage added to its value.
 */
public final class MathHelper {
   public static int applyRate( int value, int rate ) {
      return value + value * rate / 100;
   }

   /**
    * Entry 0 is base plus every value raised by its rate (plus its bonus when bonuses is not
    * null); entry 1 is the same sum without base.
    */
   public static int[] calcRange( int[] values, int[] rates, int[] bonuses, int base ) {
      int sum = 0;
      for ( int i = 0; i < values.length; ++i ) {
         sum += applyRate( values[ i ], rates[ i ] );
         if ( bonuses != null ) {
            sum += bonuses[ i ];
         }
      }

      return new int[] { base + sum, sum };
   }
}
