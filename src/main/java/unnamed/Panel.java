package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A box of wrapped text over the screen that takes the keys while it is shown: fire (5, 21) and
 * the right soft key (22) close it (kind 1), other keys give kind -1.
 */
public class Panel {
   private ColorText lines = ColorText.wrap("", FontMetrics.font, 1);

   public void setText(String text) {
      lines = ColorText.wrap(text, FontMetrics.font, ScreenConfig.width - 40);
   }

   // Nothing moves in a plain text box.
   public void update() {
   }

   public InputResult handleKey(int key) {
      return new InputResult(key == 5 || key == 21 || key == 22 ? 1 : -1);
   }

   public void paint(Graphics graphics) {
      paint(graphics, (ScreenConfig.height - lines.getLineCount() * FontMetrics.lineHeight - 16) / 2);
   }

   /** Draws the box across the screen with its top at y. */
   public void paint(Graphics graphics, int y) {
      NumberDrawer.drawPanel(graphics, 10, y, ScreenConfig.width - 20, lines.getLineCount() * FontMetrics.lineHeight + 16, NumberDrawer.PANEL_COLOR, 255);
      lines.drawLines(graphics, 20, y + 8, FontMetrics.lineHeight, 16777215);
   }
}
