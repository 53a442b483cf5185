package unnamed;

import javax.microedition.lcdui.Graphics;

// Shared drawing of panels, shades, outlined text, sheet digits and the shop's tab bar.
public final class NumberDrawer {
	public static final int PANEL_COLOR = 3285309;
	public static final int BORDER_COLOR = 4611153;
	// Digits on ImageLoader.uiSheet: one row of ten 6x9 digits per style, 10 px apart.
	private static final int DIGIT_WIDTH = 6;
	private static final int DIGIT_HEIGHT = 9;
	private static byte[] tabs;
	private static byte activeTab;

	// The map hands over its resource folder; the footer shows no text, so nothing keeps it.
	public static void setCaption(String folder) {
	}

	// Fills with color at alpha (0 clear to 255 solid), inside the screen.
	public static void drawShade(Graphics g, int x, int y, int width, int height, int color, int alpha) {
		GraphicsUtil.clipToScreen(g);
		int left = Math.max(x, 0);
		int right = Math.min(x + width, Screen.width);
		int[] row = new int[Math.max(right - left, 0)];
		for (int i = 0; i < row.length; i++) {
			row[i] = alpha << 24 | color & 0xFFFFFF;
		}
		for (int i = Math.max(y, 0); i < Math.min(y + height, Screen.height) && row.length > 0; i++) {
			g.drawRGB(row, 0, row.length, left, i, row.length, 1, true);
		}
	}

	public static void drawPanel(Graphics g, int x, int y, int width, int height, int color, int alpha) {
		drawShade(g, x, y, width, height, color, alpha);
		drawPanel(g, x, y, width, height);
	}

	// Border only.
	public static void drawPanel(Graphics g, int x, int y, int width, int height) {
		GraphicsUtil.clipToScreen(g);
		g.setColor(BORDER_COLOR);
		g.drawRect(x, y, width - 1, height - 1);
	}

	// Dims the whole screen behind a dialog.
	public static void drawOverlay(Graphics g) {
		drawShade(g, 0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight, 0, 160);
	}

	public static void drawBackdrop(Graphics g) {
		GraphicsUtil.fillRectColor(g, 0, 0, ScreenConfig.width, ScreenConfig.height, PANEL_COLOR);
	}

	// The frame around a full-screen list.
	public static void drawChrome(Graphics g) {
		GraphicsUtil.drawFrameBorder(g, 0, 0, ScreenConfig.width, ScreenConfig.height, 3, 3, BORDER_COLOR);
	}

	// The bar at the bottom of the screen.
	public static void drawFooter(Graphics g) {
		int h = FontMetrics.lineHeight + 4;
		drawPanel(g, 0, ScreenConfig.screenHeight - h, ScreenConfig.screenWidth, h, PANEL_COLOR, 255);
	}

	// Text with a one-pixel outline.
	public static void drawStyledText(Graphics g, String text, int style, int x, int y, int color, int outline, int anchor) {
		GraphicsUtil.clipToScreen(g);
		g.setFont(FontMetrics.font);
		g.setColor(outline);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	// Draws value in the sheet digits of style from x; returns the x after the last digit.
	public static int drawNumber(Graphics g, int style, int value, int x, int y) {
		String digits = String.valueOf(value);
		for (int i = 0; i < digits.length(); i++) {
			char c = digits.charAt(i);
			// '-' is the cell after the nine
			int cell = c == '-' ? 10 : c - '0';
			GraphicsUtil.drawImageClipped(g, ImageLoader.uiSheet, x, y, cell * DIGIT_WIDTH, style * 10, DIGIT_WIDTH, DIGIT_HEIGHT);
			x += DIGIT_WIDTH;
		}
		return x;
	}

	public static void setTabs(byte[] ids) {
		tabs = ids;
		activeTab = 0;
	}

	public static byte getActiveTab() {
		return activeTab;
	}

	// Left and right switch tabs (index 98, 99), down and fire enter the list (97, 101), the right
	// soft key leaves (kind 1); other keys give kind -1.
	public static InputResult handleKey(int key) {
		InputResult result = new InputResult();
		result.kind = 0;
		if (key == 0) {
			activeTab = (byte) ((activeTab + tabs.length - 1) % tabs.length);
			result.index = 98;
		} else if (key == 2) {
			activeTab = (byte) ((activeTab + 1) % tabs.length);
			result.index = 99;
		} else if (key == 1) {
			result.index = 97;
		} else if (key == 5 || key == 21) {
			result.index = 101;
		} else if (key == 22) {
			result.kind = 1;
		} else {
			result.kind = -1;
		}
		return result;
	}

	// The tab labels are StringTable texts; the active tab is lit, brighter while focused.
	public static void drawTabs(Graphics g, boolean focused) {
		int w = ScreenConfig.width / tabs.length;
		int h = FontMetrics.lineHeight + 6;
		for (int i = 0; i < tabs.length; i++) {
			boolean active = i == activeTab;
			drawPanel(g, i * w, 0, w, h, active ? (focused ? 0x8C5AA5 : 0x604C6B) : PANEL_COLOR, 255);
			GraphicsUtil.drawTextColored(g, StringTable.getInstance().getText(tabs[i]), i * w + w / 2, 3, Graphics.TOP | Graphics.HCENTER,
					active ? 0xFFFF00 : 0xFFFFFF);
		}
	}
}
