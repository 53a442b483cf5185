package unnamed;

import java.util.Hashtable;

/**
 * Item groups by id (3/23 fills one, 3/41 removes from the current one).
 */
public final class GroupRegistry {
   private static Hashtable groups = new Hashtable();
   private static GuildMember current;

   /**
    * Makes the group with this id current, creating it when it is new.
    */
   public static void select( short id ) {
      Short key = new Short( id );
      current = (GuildMember)groups.get( key );
      if ( current == null ) {
         current = new GuildMember( (short)10 );
         groups.put( key, current );
      }
   }

   public static GuildMember getCurrent() {
      return current;
   }
}
