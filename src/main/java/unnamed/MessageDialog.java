package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Server texts shown one at a time in a box in the middle of the screen; any key closes the one
// shown.
public final class MessageDialog {
	private static MessageDialog instance;
	public Vector texts = new Vector();
	private ColorText wrapped;

	public static MessageDialog getInstance() {
		if (instance == null) {
			instance = new MessageDialog();
		}
		return instance;
	}

	public final void show(String text) {
		texts.addElement(text);
	}

	// True when a text was open: it closes and the key goes no further.
	public final boolean handleKey(int key) {
		if (texts.size() == 0) {
			return false;
		}
		texts.removeElementAt(0);
		wrapped = null;
		return true;
	}

	public final void paint(Graphics g) {
		if (texts.size() == 0) {
			return;
		}
		int w = ScreenConfig.screenWidth - 40;
		if (wrapped == null) {
			wrapped = ColorText.wrap((String) texts.elementAt(0), w - 16);
		}
		int h = wrapped.getLineCount() * FontMetrics.lineHeight + 16;
		int x = 20;
		int y = (ScreenConfig.screenHeight - h) / 2;
		NumberDrawer.drawPanel(g, x, y, w, h, NumberDrawer.PANEL_COLOR, 230);
		wrapped.drawLines(g, x + 8, y + 8, FontMetrics.lineHeight, 0xFFFFFF);
	}
}
