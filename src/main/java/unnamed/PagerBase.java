package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A framed list of rows under a title and column heads, shown a page at a time; the listeners draw
 * the heads and rows. Keys: 3 up, 1 down, fire (5, 21) takes the selected row (kind 0, index =
 * row) when rows are selectable, 22 closes (kind 1); other keys give kind -1.
 */
public class PagerBase extends Panel {
   protected boolean ready;
   protected PagerFrame frame = new PagerFrame();
   protected byte cellHeight = (byte) (FontMetrics.lineHeight + 8);
   // Arrows show when rows are hidden above or below.
   protected boolean scrollable = true;
   private short itemCount;
   private int selectedIndex;
   private int topIndex;
   private int headerHeight = frame.headerHeight;
   private int top = cellHeight + 46;
   private int visibleRows = (ScreenConfig.height - 150 - cellHeight) / cellHeight;
   protected boolean selectable;
   // Up on the first row goes to the last and down on the last to the first.
   private boolean wraps = true;
   private ButtonSpec title;
   private RowPainter rowPainter;
   private HeaderPainter headPainter;

   protected final void setup(short count, int headerHeight, int top, int rowHeight, int visibleRows, boolean selectable, boolean wraps, boolean scrollable) {
      this.headerHeight = headerHeight;
      this.top = top;
      this.cellHeight = (byte) rowHeight;
      this.visibleRows = visibleRows;
      this.wraps = wraps;
      this.scrollable = scrollable;
      setItemCount(count, selectable);
   }

   public final void setItemCount(short count, boolean selectable) {
      itemCount = count;
      this.selectable = selectable;
      ready = true;
      selectedIndex = 0;
      topIndex = 0;
   }

   public final short getItemCount() {
      return itemCount;
   }

   public final int getSelectedIndex() {
      return selectedIndex;
   }

   /** The bottom of the selected row, where a menu for it opens. */
   public final int getAnchorY() {
      return top + (selectedIndex - topIndex + 1) * cellHeight;
   }

   /** Back to the first row. */
   public void reset() {
      selectedIndex = 0;
      topIndex = 0;
   }

   public final void setRowPainter(RowPainter painter) {
      rowPainter = painter;
   }

   public final void setHeaderPainter(HeaderPainter painter) {
      headPainter = painter;
   }

   /** The title over the column heads; the lists give no second picture. */
   public final void setHeader(ButtonSpec title, ButtonSpec second) {
      this.title = title;
   }

   protected int getContentWidth() {
      return ScreenConfig.width - 20;
   }

   public final InputResult handleKey(int key) {
      InputResult result = new InputResult(-1);
      if (key == 3 && itemCount > 0) {
         select(selectedIndex > 0 ? selectedIndex - 1 : (wraps ? itemCount - 1 : 0));
      } else if (key == 1 && itemCount > 0) {
         select(selectedIndex < itemCount - 1 ? selectedIndex + 1 : (wraps ? 0 : selectedIndex));
      } else if ((key == 5 || key == 21) && selectable && itemCount > 0) {
         result.kind = 0;
         result.index = selectedIndex;
      } else if (key == 22) {
         result.kind = 1;
      }
      return result;
   }

   private void select(int index) {
      selectedIndex = index;
      if (index < topIndex) {
         topIndex = index;
      } else if (index >= topIndex + visibleRows) {
         topIndex = index - visibleRows + 1;
      }
   }

   public void paint(Graphics graphics) {
      if (!ready) {
         return;
      }
      int width = getContentWidth();
      int x = (ScreenConfig.width - width) / 2;
      int frameTop = top - headerHeight - 20;
      frame.paint(graphics, x - 4, frameTop, width + 8, top + visibleRows * cellHeight + 6 - frameTop);
      if (title != null) {
         Rect r = title.bounds;
         GraphicsUtil.drawImageRegion(graphics, title.image, (ScreenConfig.width - r.width) / 2, frameTop + 6, r.width, r.height, r.x, r.y, 0);
      }
      if (headPainter != null) {
         headPainter.drawHeader(graphics, x, top - headerHeight);
      }
      for (int i = topIndex; i < itemCount && i < topIndex + visibleRows; i++) {
         int y = top + (i - topIndex) * cellHeight;
         if (selectable && i == selectedIndex) {
            GraphicsUtil.fillRectColor(graphics, x - 2, y, width + 4, cellHeight, 0x604C6B);
         }
         rowPainter.drawRow(graphics, i, x, y + (cellHeight - FontMetrics.lineHeight) / 2);
      }
      if (scrollable && topIndex > 0) {
         ArrowPainter.draw(graphics, 0, ScreenConfig.width / 2, top - 4);
      }
      if (scrollable && topIndex + visibleRows < itemCount) {
         ArrowPainter.draw(graphics, 1, ScreenConfig.width / 2, top + visibleRows * cellHeight + 2);
      }
   }
}
