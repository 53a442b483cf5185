package unnamed;

import javax.microedition.lcdui.Graphics;

// Asks for a count: up and right add one, down and left take one, fire confirms, right soft key
// cancels.
public final class ActionDialog {
	private static ActionDialog instance;
	private int min;
	private int count;

	public static ActionDialog getInstance() {
		if (instance == null) {
			instance = new ActionDialog();
		}
		return instance;
	}

	public final void show(int min, int start) {
		this.min = min;
		this.count = start < min ? min : start;
	}

	// kind 0 with the count as index, 1 cancelled, -1 still open. The count stays below 128 as it
	// is sent as a byte.
	public final InputResult handleKey(int key) {
		if ((key == 3 || key == 2) && count < 127) {
			count++;
		} else if ((key == 1 || key == 0) && count > min) {
			count--;
		}
		return OptionMenu.choose(key, count);
	}

	public final void paint(Graphics g) {
		int w = 120;
		int h = FontMetrics.lineHeight + 16;
		int x = (ScreenConfig.width - w) / 2;
		int y = (ScreenConfig.height - h) / 2;
		NumberDrawer.drawPanel(g, x, y, w, h, NumberDrawer.PANEL_COLOR, 255);
		NumberDrawer.drawStyledText(g, "< " + count + " >", 0, x + w / 2, y + 8, 0xFFFFFF, 0, Graphics.TOP | Graphics.HCENTER);
	}
}
