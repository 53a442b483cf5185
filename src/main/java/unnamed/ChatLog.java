package unnamed;

import java.util.Vector;

// The history of chat lines per channel and the colored lines of 3/53; updated marks new lines.
public final class ChatLog {
	private static ChatLog instance;
	// Lines kept per channel; older ones are dropped.
	static final int LIMIT = 20;
	public Vector[] channels = new Vector[8];
	public Vector entries = new Vector();
	public boolean updated;

	public static ChatLog getInstance() {
		if (instance == null) {
			instance = new ChatLog();
		}
		return instance;
	}

	private ChatLog() {
		for (int i = 0; i < channels.length; i++) {
			channels[i] = new Vector();
		}
	}

	public final long getTimestamp() {
		return System.currentTimeMillis();
	}

	public final void addMessage(int channel, ChatMessage message) {
		keep(channels[channel], message);
	}

	public final void addEntry(ChatEntry entry) {
		keep(entries, entry);
		updated = true;
	}

	static void keep(Vector list, Object item) {
		list.addElement(item);
		if (list.size() > LIMIT) {
			list.removeElementAt(0);
		}
	}

	public final void setUpdated(boolean updated) {
		this.updated = updated;
	}
}
