package unnamed;

import java.util.Hashtable;

/**
 * Item groups by id (3/23 fills one, 3/41 removes from the current one).
 */
public final class GroupRegistry {
   private static Hashtable groups = new Hashtable();
   private static ItemList current;

   /**
    * Makes the group with this id current, creating it when it is new.
    */
   public static void select( short id ) {
      Short key = new Short( id );
      current = (ItemList)groups.get( key );
      if ( current == null ) {
         current = new ItemList( (short)10 );
         groups.put( key, current );
      }
   }

   public static ItemList getCurrent() {
      return current;
   }
}
