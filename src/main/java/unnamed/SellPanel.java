package unnamed;

/** The trade entry of a member menu, naming the member. */
public final class SellPanel extends Panel {
   public SellPanel(byte kind, int playerId, String name) {
      setText(ResourceNames.sellOption + "/m" + name);
   }
}
