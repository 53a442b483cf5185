package unnamed;

import java.util.Hashtable;

/**
 * The bag: items by id. 3/17 sends it in groups, each opened by beginGroup and closed by
 * endGroup with the same id.
 */
public final class ItemStore {
   private static ItemStore instance;
   public static short group = -1;
   public static boolean groupComplete;
   public Hashtable items = new Hashtable();

   public static ItemStore getInstance() {
      if ( instance == null ) {
         instance = new ItemStore();
      }

      return instance;
   }

   public static void beginGroup( short id ) {
      group = id;
      groupComplete = false;
   }

   public static void endGroup( short id ) {
      if ( group == id ) {
         groupComplete = true;
      }
   }

   public final void add( InventoryItem item ) {
      this.put( item.getId(), item );
   }

   public final void put( short id, InventoryItem item ) {
      this.items.put( new Short( id ), item );
   }

   /**
    * Adds count to the quantity of the item with this id; an unknown id is ignored.
    */
   public final void addCount( short id, byte count ) {
      InventoryItem item = (InventoryItem)this.items.get( new Short( id ) );
      if ( item != null ) {
         item.setQuantity( item.getQuantity() + count );
      }
   }
}
