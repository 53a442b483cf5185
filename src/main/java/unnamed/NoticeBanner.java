package unnamed;

import javax.microedition.lcdui.Graphics;

// One line of text that scrolls right to left across a strip of the screen.
public final class NoticeBanner {
	private int y;
	private String text = "";
	private int offset;

	public NoticeBanner(int y) {
		this.y = y;
	}

	public final void setText(String text) {
		this.text = text;
		offset = ScreenConfig.width;
	}

	public final void paint(Graphics g) {
		int h = FontMetrics.lineHeight + 2;
		NumberDrawer.drawShade(g, 0, y, ScreenConfig.width, h, 0, 160);
		GraphicsUtil.drawText(g, text, offset, y + 1, 0xFFFF00);
		// Two pixels a frame; starts again from the right once the text has left the screen.
		offset -= 2;
		if (offset < -FontMetrics.font.stringWidth(text)) {
			offset = ScreenConfig.width;
		}
	}
}
