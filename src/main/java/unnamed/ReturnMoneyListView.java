/*
 * Pager for ReturnMoneyScreen; layout sizes rows from the font height and fits them into the
 * screen height minus 150.
 */
package unnamed;

public final class ReturnMoneyListView extends PagerBase {
   private ReturnMoneyScreen owner;

   public ReturnMoneyListView(ReturnMoneyScreen owner) {
      this.owner = owner;
   }

   public final void layout(short count) {
      ready = true;
      frame = new PagerFrame();
      byte itemHeight;
      if (FontMetrics.lineHeight > 18) {
         itemHeight = cellHeight = (byte)(FontMetrics.lineHeight + 6);
      } else {
         itemHeight = cellHeight = (byte)(FontMetrics.lineHeight + 8);
      }

      // With lineHeight 16 and height 320, rows are 24 px tall and (170 - 24) / 24 = 6 rows are
      // visible.
      int listHeight = ScreenConfig.height - 150;
      setup(count, frame.headerHeight, itemHeight + 46, itemHeight, (listHeight - itemHeight) / itemHeight, true, true, scrollable);
   }
}
