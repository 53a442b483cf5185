package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The shop's item list: a PagerBase of one row per item of a ItemList (icon and name in the
 * item's colour) under the tab bar and banner. The cursor row is lit and followed by paintItem
 * only while the list is selectable; the price tag comes last.
 */
abstract class ItemListPanel extends PagerBase implements RowPainter {
   protected ItemList entries;

   public ItemListPanel(ItemList entries, boolean selectable) {
      this.entries = entries;
      // The box starts under the banner (y 25) and ends above the price tag.
      int top = 47 + FontMetrics.lineHeight;
      setup((short) entries.getCount(), 0, top, 30, (ScreenConfig.height - 74 - top) / 30, selectable, false, true);
      setRowPainter(this);
   }

   public final void setActive(boolean active) {
      selectable = active;
   }

   public final int getCursor() {
      return getSelectedIndex();
   }

   public final void drawRow(Graphics graphics, int index, int x, int y) {
      InventoryItem item = entries.get(index);
      item.draw(graphics, x + 14, y + FontMetrics.lineHeight / 2, false);
      GraphicsUtil.drawText(graphics, item.getName(), x + 32, y, item.getColor());
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      if (getItemCount() > 0) {
         paintItem(graphics, getCursor(), (ScreenConfig.width - getContentWidth()) / 2, getAnchorY() - cellHeight);
      }
      drawPriceTag(graphics);
   }

   public abstract void paintItem(Graphics graphics, int index, int x, int y);

   protected abstract void drawPriceTag(Graphics graphics);
}
