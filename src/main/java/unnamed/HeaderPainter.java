package unnamed;

import javax.microedition.lcdui.Graphics;

/** Draws the column heads of a PagerBase list. */
public interface HeaderPainter {
   void drawHeader(Graphics graphics, int x, int y);
}
