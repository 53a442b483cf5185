package unnamed;

/**
 * An int value kept in its own object so that a frame can share it.
 */
public final class Counter {
   private int value;

   public Counter( int value ) {
      this.value = value;
   }

   public final int get() {
      return this.value;
   }

   public final void set( int value ) {
      this.value = value;
   }
}
