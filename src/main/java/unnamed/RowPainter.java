package unnamed;

import javax.microedition.lcdui.Graphics;

/** Draws the rows of a PagerBase list. */
public interface RowPainter {
   void drawRow(Graphics graphics, int index, int x, int y);
}
