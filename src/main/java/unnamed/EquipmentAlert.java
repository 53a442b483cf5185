package unnamed;

/**
 * Tells the player that the hero's equipment has worn out.
 */
public final class EquipmentAlert {
   public static final String TEXT = "Your hero's equipment is worn out.";

   public static void trigger() {
      MessageBoard.getInstance().add( EventMessage.create( TEXT ) );
   }
}
