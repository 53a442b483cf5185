/*
 * Forwards to NumberDrawer.drawNumber and returns its x after the last digit.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NumberRenderer {
	public static int drawNumber(Graphics g, int style, int value, int x, int y) {
		return NumberDrawer.drawNumber(g, style, value, x, y);
	}
}
