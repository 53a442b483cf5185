package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text laid out in a box once by draw(), then painted each frame by paint().
 */
public final class StatusOverlay {
   private static StatusOverlay instance;
   private ColorText lines;
   private int x;
   private int y;
   private int height;
   private int color;

   public static StatusOverlay getInstance() {
      if (instance == null) {
         instance = new StatusOverlay();
      }
      return instance;
   }

   public final void draw(String text, int x, int y, int width, int height, int color) {
      this.x = x;
      this.y = y;
      this.height = height;
      this.color = color;
      lines = ColorText.wrap(text, FontMetrics.font, width);
   }

   public final void paint(Graphics graphics) {
      if (lines == null) {
         return;
      }
      // Lines below the box are cut off.
      for (int i = 0; i < lines.getLineCount() && (i + 1) * FontMetrics.lineHeight <= height; i++) {
         lines.draw(graphics, i, x, y + i * FontMetrics.lineHeight, color);
      }
   }
}
