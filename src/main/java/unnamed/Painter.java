package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter {
	// Style 0 is the dark list panel with its border.
	public static void drawPanel(Graphics graphics, int x, int y, int width, int height, int style) {
		NumberDrawer.drawPanel(graphics, x, y, width, height, style == 0 ? NumberDrawer.PANEL_COLOR : 0, 255);
	}
}
