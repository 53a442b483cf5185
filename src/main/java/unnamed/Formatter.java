package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Formatter {
	// The framed panel across the bottom of the screen, height pixels tall.
	public static void drawFrame(Graphics graphics, int height) {
		NumberDrawer.drawPanel(graphics, 0, ScreenConfig.height - height, ScreenConfig.width, height,
				NumberDrawer.PANEL_COLOR, 255);
	}
}
