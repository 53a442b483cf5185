package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Announcements scrolled one after another across the top of the screen.
public final class BroadcastPanel {
	private static BroadcastPanel instance;
	public Vector queue = new Vector();
	private int offset;

	public static BroadcastPanel getInstance() {
		if (instance == null) {
			instance = new BroadcastPanel();
		}
		return instance;
	}

	public final void add(BroadcastMessage message) {
		queue.addElement(message);
	}

	public final void paint(Graphics g) {
		if (queue.size() == 0) {
			return;
		}
		BroadcastMessage message = (BroadcastMessage) queue.elementAt(0);
		// shown marks the message whose scrolling has begun
		if (!message.shown) {
			offset = ScreenConfig.screenWidth;
			message.shown = true;
		}
		int h = FontMetrics.lineHeight + 4;
		NumberDrawer.drawShade(g, 0, 0, ScreenConfig.screenWidth, h, 0, 160);
		GraphicsUtil.drawText(g, message.text, offset, 2, message.color);
		// Three pixels a frame; the next message starts once this one has left the screen.
		offset -= 3;
		if (offset < -FontMetrics.font.stringWidth(message.text)) {
			queue.removeElementAt(0);
		}
	}
}
