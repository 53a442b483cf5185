package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical menu of labels centred on x with its top at y (-1 centres it on the screen). Up and
 * down move the selection, fire or the left soft key choose it (kind 0), the right soft key closes
 * the menu (kind 1).
 */
public final class OptionMenu {
	private static OptionMenu instance;
	private String[] labels;
	private int x;
	private int y;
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
		selected = 0;
	}

	public final InputResult handleKey(int key) {
		InputResult result = new InputResult(-1);
		if (key == 3 && selected > 0) {
			selected--;
		} else if (key == 1 && selected < labels.length - 1) {
			selected++;
		} else if (key == 5 || key == 21) {
			result.kind = 0;
			result.index = selected;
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
		int left = (x < 0 ? ScreenConfig.width / 2 : x) - w / 2;
		int top = y < 0 ? (ScreenConfig.height - h) / 2 : Math.min(y, ScreenConfig.height - h);
		NumberDrawer.drawPanel(g, left, top, w, h, NumberDrawer.PANEL_COLOR, 230);
		for (int i = 0; i < labels.length; i++) {
			GraphicsUtil.drawTextColored(g, labels[i], left + w / 2, top + 4 + i * FontMetrics.lineHeight, Graphics.TOP | Graphics.HCENTER, i == selected ? 0xFFFF00 : 0xFFFFFF);
		}
	}
}
