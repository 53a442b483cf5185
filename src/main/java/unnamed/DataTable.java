/*
 * Holds two lazily created shared tables of parallel per-row arrays filled from a stream. loadFull
 * fills the primary table with ids, levels, names, kinds, labels, amounts, scores and values.
 * loadCompact fills the secondary table with flags, names, kinds and amounts only. The loaders
 * write through the static fields, so getPrimary or getSecondary must create the instance first,
 * and reset drops both so the next getter starts an empty table.
 */
package unnamed;

public final class DataTable {
   private static DataTable primary;
   private static DataTable secondary;
   /**
    * Row count from the last load; each array filled by that load has exactly this length.
    */
   private short count;

   private short[] ids;
   private byte[] levels;

   private String[] names;
   private byte[] kinds;

   private int[] amounts;
   private int[] scores;

   private String[] labels;
   private int[] values;
   private byte[] flags;

   public static DataTable getPrimary() {
      if ( primary == null ) {
         primary = new DataTable();
      }

      return primary;
   }

   public static DataTable getSecondary() {
      if ( secondary == null ) {
         secondary = new DataTable();
      }

      return secondary;
   }

   public static void reset() {
      primary = null;
      secondary = null;
   }

   /**
    * The row count is one byte, and each row is read as flag, name, kind, amount. In this table
    * ids, levels, labels and values stay null, so their getters fail on it.
    */
   public static void loadCompact( StreamBase reader ) {
      byte size = (byte)( secondary.count = reader.readByte() );
      secondary.flags = new byte[ size ];
      secondary.names = new String[ size ];
      secondary.kinds = new byte[ size ];
      secondary.amounts = new int[ size ];

      for ( int i = 0; i < size; ++i ) {
         secondary.flags[ i ] = reader.readByte();
         secondary.names[ i ] = reader.readString();
         secondary.kinds[ i ] = reader.readByte();
         secondary.amounts[ i ] = reader.readInt();
      }

   }

   public final byte getFlag( int index ) {
      return this.flags[ index ];
   }

   /**
    * The row count is a short, and each row reads id, level, name, kind, label, amount, score and
    * value in that order; flags stays null in this table.
    */
   public static void loadFull( StreamBase dataReader ) {
      primary.count = dataReader.readShort();
      primary.ids = new short[ primary.count ];
      primary.levels = new byte[ primary.count ];
      primary.names = new String[ primary.count ];
      primary.kinds = new byte[ primary.count ];
      primary.labels = new String[ primary.count ];
      primary.amounts = new int[ primary.count ];
      primary.scores = new int[ primary.count ];
      primary.values = new int[ primary.count ];

      for ( int i = 0; i < primary.count; ++i ) {
         primary.ids[ i ] = dataReader.readShort();
         primary.levels[ i ] = dataReader.readByte();
         primary.names[ i ] = dataReader.readString();
         primary.kinds[ i ] = dataReader.readByte();
         primary.labels[ i ] = dataReader.readString();
         primary.amounts[ i ] = dataReader.readInt();
         primary.scores[ i ] = dataReader.readInt();
         primary.values[ i ] = dataReader.readInt();
      }

   }

   public final short getId( int index ) {
      return this.ids[ index ];
   }

   public final int getAmount( int index ) {
      return this.amounts[ index ];
   }

   public final byte getKind( int index ) {
      return this.kinds[ index ];
   }

   public final int getValue( int index ) {
      return this.values[ index ];
   }

   public final String getName( int index ) {
      return this.names[ index ];
   }

   public final byte getLevel( int index ) {
      return this.levels[ index ];
   }

   public final short getCount() {
      return this.count;
   }

   public final String getLabel( int index ) {
      return this.labels[ index ];
   }
}
