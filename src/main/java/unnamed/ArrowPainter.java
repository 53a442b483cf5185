package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scroll arrows above and below a list.
 */
public final class ArrowPainter {
	/**
	 * Direction 0 points up, 1 down: a triangle 9 wide and 5 high, centred on x, top at y.
	 */
	public static void draw(Graphics graphics, int direction, int x, int y) {
		GraphicsUtil.clipToScreen(graphics);
		graphics.setColor(16777215);
		if (direction == 0) {
			graphics.fillTriangle(x, y, x - 4, y + 4, x + 4, y + 4);
		} else {
			graphics.fillTriangle(x - 4, y, x + 4, y, x, y + 4);
		}
	}
}
