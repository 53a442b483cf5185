/*
 * Forwards to GraphicsUtil.drawRectOutline with the same arguments, adding nothing of its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Util {
	public static void drawRectOutline(Graphics graphics, int x, int y, int width, int height, int color) {
		GraphicsUtil.drawRectOutline(graphics, x, y, width, height, color);
	}
}
