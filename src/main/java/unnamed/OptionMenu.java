package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical menu of labels centred on x with its top at y (-1 centres it on the screen), or with
 * its left edge at x when shown by showAt. Up and down move the selection, fire or the left soft
 * key choose it (kind 0), the right soft key closes the menu (kind 1).
 */
public final class OptionMenu {
	private static OptionMenu instance;
	private String[] labels;
	private int x;
	private int y;
	private boolean fromLeft;
	private int selected;

	public static OptionMenu getInstance() {
		if (instance == null) {
			instance = new OptionMenu();
		}
		return instance;
	}

	public final void show(String[] labels, int x, int y) {
		this.labels = labels;
		this.x = x;
		this.y = y;
		fromLeft = false;
		selected = 0;
	}

	/** As show, with the menu's top left corner at the point, kept on the screen. */
	public final void showAt(String[] labels, int x, int y) {
		show(labels, x, y);
		fromLeft = true;
	}

	public final InputResult handleKey(int key) {
		if (key == 3 && selected > 0) {
			selected--;
		} else if (key == 1 && selected < labels.length - 1) {
			selected++;
		}
		return choose(key, selected);
	}

	/** Fire or the left soft key choose index (kind 0), the right soft key closes (kind 1). */
	static InputResult choose(int key, int index) {
		InputResult result = new InputResult(-1);
		if (key == 5 || key == 21) {
			result.kind = 0;
			result.index = index;
		} else if (key == 22) {
			result.kind = 1;
		}
		return result;
	}

	public final void paint(Graphics g) {
		int w = 0;
		for (int i = 0; i < labels.length; i++) {
			w = Math.max(w, FontMetrics.font.stringWidth(labels[i]));
		}
		w += 24;
		int h = labels.length * FontMetrics.lineHeight + 8;
		int left = fromLeft ? Math.min(x, ScreenConfig.width - w) : (x < 0 ? ScreenConfig.width / 2 : x) - w / 2;
		int top = y < 0 ? (ScreenConfig.height - h) / 2 : Math.min(y, ScreenConfig.height - h);
		NumberDrawer.drawPanel(g, left, top, w, h, NumberDrawer.PANEL_COLOR, 230);
		for (int i = 0; i < labels.length; i++) {
			GraphicsUtil.drawTextColored(g, labels[i], left + w / 2, top + 4 + i * FontMetrics.lineHeight, Graphics.TOP | Graphics.HCENTER, i == selected ? 0xFFFF00 : 0xFFFFFF);
		}
	}
}
