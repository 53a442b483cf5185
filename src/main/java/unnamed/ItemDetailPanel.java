/*
 * Item list panel for EquipScreen; it draws the owner's description popup and a box showing the
 * player's gold.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ItemDetailPanel extends ItemListPanel {
   private EquipScreen owner;

   public ItemDetailPanel(EquipScreen owner, ItemList entries, boolean active) {
      super(entries, true);
      this.owner = owner;
   }

   public final void paintItem(Graphics graphics, int index, int x, int y) {
      // The popup is drawn only while the panel is selectable, 40 px below the row's y.
      if (owner.infoPopup != null && selectable) {
         owner.infoPopup.paint(graphics, y + 40);
      }

   }

   protected final void drawPriceTag(Graphics graphics) {
      Formatter.drawFrame(graphics, 142);
      int gold = GameContext.getInstance().getPlayer().getGold();
      // Boxed gold amount near the bottom of the screen
      int x = 69 + 20;
      int y = ScreenConfig.height - 35 - 28;
      graphics.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
      graphics.setColor(0);
      graphics.fillRect(x, y, 60, 18);
      graphics.setColor(4611153);
      graphics.drawRect(x, y, 60, 18);
      // Right-aligns the number in the 60 px box. If digitCount returns 4, textX = 89 + 60 - 39 =
      // 110.
      int textX = x + 60 - (6 * FontMetrics.digitCount(gold) + 15);
      y += 5;
      // The gold icon is placed 2 px past the x that drawNumber returns.
      textX = NumberDrawer.drawNumber(graphics, 0, gold, textX, y) + 2;
      ImageLoader.getIconGrid().drawIcon(graphics, textX, y, 4);
   }
}
