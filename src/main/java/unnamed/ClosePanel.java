package unnamed;

/** The close entry of the leader's own menu. */
public final class ClosePanel extends Panel {
   public ClosePanel() {
      setText(ResourceNames.closeOption);
   }
}
