package unnamed;

import java.util.Vector;

// Chat lines of the channels the settings show; their text goes to the chat window.
public final class ChatOverlay {
	private static ChatOverlay instance;
	public Vector messages = new Vector();

	public static ChatOverlay getInstance() {
		if (instance == null) {
			instance = new ChatOverlay();
		}
		return instance;
	}

	public final long getTimestamp() {
		return System.currentTimeMillis();
	}

	public final void addMessage(ChatMessage message) {
		ChatLog.keep(messages, message);
		ChatWindow.getInstance().append(message.text);
	}
}
