package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.morefuntek.GameTimer;

/**
 * The entries waiting for the player, oldest first, in one store with MessageBoard's. MainCanvas
 * paints the oldest notice (kind 0) in a band at the top of the screen for three seconds per
 * cycle, then drops it; entries of the other kinds wait until they are found and removed.
 */
public final class EventBus {
	private static EventBus instance;
	private Vector notices = MessageBoard.getInstance().entries;
	private long shownTime;

	public static EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public final void post(EventMessage message) {
		notices.addElement(message);
	}

	public final void dispatch(EventMessage message) {
		post(message);
	}

	/** The first notice of the kind and sub-type, or null. */
	public final EventMessage find(byte kind, byte type) {
		for (int i = 0; i < notices.size(); i++) {
			EventMessage message = (EventMessage) notices.elementAt(i);
			if (message.kind == kind && message.type == type) {
				return message;
			}
		}
		return null;
	}

	/** The notice the band shows: the oldest of kind 0, or null. */
	private EventMessage shown() {
		for (int i = 0; i < notices.size(); i++) {
			EventMessage message = (EventMessage) notices.elementAt(i);
			if (message.kind == 0) {
				return message;
			}
		}
		return null;
	}

	public final void remove(EventMessage message) {
		if (message == shown()) {
			shownTime = 0;
		}
		notices.removeElement(message);
	}

	public final void removeMatching(byte kind, byte type) {
		EventMessage message;
		while ((message = find(kind, type)) != null) {
			remove(message);
		}
	}

	/** Drops the notices of the sub-type, so that a scene starting now shows none of them. */
	public final void dropNotices(byte type) {
		for (int i = notices.size() - 1; i >= 0; i--) {
			EventMessage message = (EventMessage) notices.elementAt(i);
			if (message.kind == 0 && message.type == type) {
				remove(message);
			}
		}
	}

	public final void paint(Graphics g) {
		EventMessage notice = shown();
		if (notice == null) {
			return;
		}
		shownTime += GameTimer.elapsed;
		if (shownTime >= notice.cycles * 3000L) {
			remove(notice);
			return;
		}
		NumberDrawer.drawShade(g, 0, 0, ScreenConfig.width, FontMetrics.lineHeight + 4, 0, 160);
		GraphicsUtil.drawTextColored(g, notice.text, ScreenConfig.width / 2, 2, Graphics.TOP | Graphics.HCENTER, notice.alternate ? 0xFF00 : 0xFFFF00);
	}
}
