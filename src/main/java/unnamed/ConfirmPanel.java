package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The panel of a member menu entry, naming the entry and the member; drawn centred, or from y
 * when a row position is given.
 */
public final class ConfirmPanel extends Panel {
   private int y = -1;

   /** The request entry for a member. */
   public ConfirmPanel(byte kind, int playerId, String name) {
      setText(ResourceNames.requestOption + "/m" + name);
   }

   /** The details entry for a member, opened at its row. */
   public ConfirmPanel(int playerId, String name, int x, int y) {
      setText(ResourceNames.detailOption + "/m" + name);
      this.y = y;
   }

   /** The settings entry, opened at the row. */
   public ConfirmPanel(byte kind, int id, int y) {
      setText(ResourceNames.settingOption);
      this.y = y;
   }

   public final void paint(Graphics graphics) {
      if (y < 0) {
         super.paint(graphics);
      } else {
         paint(graphics, y);
      }
   }
}
