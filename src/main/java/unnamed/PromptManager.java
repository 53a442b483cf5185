package unnamed;

import javax.microedition.lcdui.Graphics;

// A small menu of options shown at a point of the map.
public final class PromptManager {
	private static PromptManager instance;
	private String[] options;
	private int x, y;
	private int selected;

	public static PromptManager getInstance() {
		if (instance == null) {
			instance = new PromptManager();
		}
		return instance;
	}

	public final void showPrompt(String[] options, int x, int y) {
		this.options = options;
		this.x = x;
		this.y = y;
		selected = 0;
	}

	// status 0 with the chosen option, 1 cancelled, -1 still open.
	public final DialogResult handleKey(int key) {
		DialogResult result = new DialogResult();
		result.status = -1;
		if (key == 3 && selected > 0) {
			selected--;
		} else if (key == 1 && selected < options.length - 1) {
			selected++;
		} else if (key == 5 || key == 21) {
			result.status = 0;
			result.choice = selected;
		} else if (key == 22) {
			result.status = 1;
		}
		return result;
	}

	public final void draw(Graphics g) {
		int w = 0;
		for (int i = 0; i < options.length; i++) {
			w = Math.max(w, FontMetrics.font.stringWidth(options[i]));
		}
		w += 12;
		int h = options.length * FontMetrics.lineHeight + 6;
		// Kept on screen next to the point.
		int left = Math.min(x, ScreenConfig.screenWidth - w);
		int top = Math.min(y, ScreenConfig.screenHeight - h);
		NumberDrawer.drawPanel(g, left, top, w, h, NumberDrawer.PANEL_COLOR, 230);
		for (int i = 0; i < options.length; i++) {
			GraphicsUtil.drawText(g, options[i], left + 6, top + 3 + i * FontMetrics.lineHeight, i == selected ? 0xFFFF00 : 0xFFFFFF);
		}
	}
}
