package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shown while a request waits for its reply: a box of dots that grows and starts again, taking no
 * keys.
 */
public final class LoadingPanel extends Panel {
   public final InputResult handleKey(int key) {
      return new InputResult(-1);
   }

   public final void paint(Graphics graphics) {
      // One to four dots, one more every 300 ms.
      setText("....".substring(0, 1 + (int) (System.currentTimeMillis() / 300 % 4)));
      super.paint(graphics);
   }
}
