package unnamed;

import javax.microedition.lcdui.Graphics;

/** The box around a PagerBase list; headerHeight is the band above the rows for the column heads. */
public final class PagerFrame {
   public int headerHeight = 24;

   public final void paint(Graphics graphics, int x, int y, int width, int height) {
      Painter.drawPanel(graphics, x, y, width, height, 0);
   }
}
