package unnamed;

/**
 * Extra description lines of the worn equipment, each for one slot. Wire: count byte, then per
 * line the slot byte and the text.
 */
public final class Extras {
   private byte[] slots;
   private String[] lines;

   public Extras( PacketBuffer buf ) {
      byte count = buf.readByte();
      this.slots = new byte[ count ];
      this.lines = new String[ count ];
      for ( int i = 0; i < count; ++i ) {
         this.slots[ i ] = buf.readByte();
         this.lines[ i ] = buf.readString();
      }
   }

   /**
    * Appends each line of the given slot on a line of its own.
    */
   public final void appendTo( StringBuffer buf, byte slot ) {
      for ( int i = 0; i < this.slots.length; ++i ) {
         if ( this.slots[ i ] == slot ) {
            buf.append( "/m" ).append( this.lines[ i ] );
         }
      }
   }
}
