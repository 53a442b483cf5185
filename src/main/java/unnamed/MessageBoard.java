package unnamed;

import java.util.Vector;

// Entries waiting for the player (invitations, requests, mail) and the new-message marks. EventBus
// finds and removes the entries, and shows those of kind 0 as notices.
public final class MessageBoard {
	private static MessageBoard instance;
	public Vector entries = new Vector();
	public boolean firstNotice;
	public boolean secondNotice;

	public static MessageBoard getInstance() {
		if (instance == null) {
			instance = new MessageBoard();
		}
		return instance;
	}

	// A new entry lights the first mark.
	public final void add(EventMessage entry) {
		entries.addElement(entry);
		firstNotice = true;
	}

	public final void setFirstNotice(boolean on) {
		firstNotice = on;
	}

	public final void setSecondNotice(boolean on) {
		secondNotice = on;
	}
}
