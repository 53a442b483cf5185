/*
 * append keeps the latest three lines and their arrival times in two parallel vectors. paint draws
 * the message board's markers at the top right, then wraps each line younger than eight seconds
 * and stacks them on a shade just above the bottom edge.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// The latest chat and system lines, shown at the bottom of the screen for a few seconds each,
// with the message board's marks.
public final class ChatWindow {
	private static ChatWindow instance;
	static final int SHOWN = 3;
	static final long SHOW_TIME = 8000;
	public Vector lines = new Vector();
	private Vector times = new Vector();

	public static ChatWindow getInstance() {
		if (instance == null) {
			instance = new ChatWindow();
		}
		return instance;
	}

	public final void append(String text) {
		lines.addElement(text);
		times.addElement(new Long(System.currentTimeMillis()));
		// Both vectors drop their oldest entry together, so index i of each always refers to the
		// same line.
		if (lines.size() > SHOWN) {
			lines.removeElementAt(0);
			times.removeElementAt(0);
		}
	}

	public final void paint(Graphics g) {
		MessageBoard board = MessageBoard.getInstance();
		int right = ScreenConfig.screenWidth - 8;
		if (board.firstNotice) {
			ImageLoader.drawMarker(g, (byte) 0, right, 8);
			// A second notice shown alone takes the rightmost place.
			right -= 14;
		}
		if (board.secondNotice) {
			ImageLoader.drawMarker(g, (byte) 1, right, 8);
		}
		long now = System.currentTimeMillis();
		Vector shown = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			if (now - ((Long) times.elementAt(i)).longValue() < SHOW_TIME) {
				shown.addElement(ColorText.wrap((String) lines.elementAt(i), ScreenConfig.screenWidth - 8));
			}
		}
		int count = 0;
		for (int i = 0; i < shown.size(); i++) {
			count += ((ColorText) shown.elementAt(i)).getLineCount();
		}
		if (count == 0) {
			return;
		}
		// The block ends 20 pixels above the bottom: with 2 wrapped lines of height 12, y starts
		// at screenHeight - 44.
		int y = ScreenConfig.screenHeight - 20 - count * FontMetrics.lineHeight;
		NumberDrawer.drawShade(g, 0, y - 2, ScreenConfig.screenWidth, count * FontMetrics.lineHeight + 4, 0, 128);
		for (int i = 0; i < shown.size(); i++) {
			ColorText text = (ColorText) shown.elementAt(i);
			text.drawLines(g, 4, y, FontMetrics.lineHeight, 0xFFFFFF);
			y += text.getLineCount() * FontMetrics.lineHeight;
		}
	}
}
