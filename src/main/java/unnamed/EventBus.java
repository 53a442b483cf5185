package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.morefuntek.GameTimer;

/**
 * The notices waiting to be shown, oldest first. MainCanvas paints the oldest in a band at the top
 * of the screen for three seconds per cycle, then drops it.
 */
public final class EventBus {
	private static EventBus instance;
	private Vector notices = new Vector();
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

	public final void remove(EventMessage message) {
		if (notices.indexOf(message) == 0) {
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
	public final void publish(byte type) {
		for (int i = notices.size() - 1; i >= 0; i--) {
			if (((EventMessage) notices.elementAt(i)).type == type) {
				remove((EventMessage) notices.elementAt(i));
			}
		}
	}

	public final void paint(Graphics g) {
		if (notices.size() == 0) {
			return;
		}
		EventMessage notice = (EventMessage) notices.elementAt(0);
		shownTime += GameTimer.elapsed;
		if (shownTime >= notice.cycles * 3000L) {
			remove(notice);
			return;
		}
		NumberDrawer.drawShade(g, 0, 0, ScreenConfig.width, FontMetrics.lineHeight + 4, 0, 160);
		GraphicsUtil.drawTextColored(g, notice.text, ScreenConfig.width / 2, 2, Graphics.TOP | Graphics.HCENTER, notice.alternate ? 0xFF00 : 0xFFFF00);
	}
}
