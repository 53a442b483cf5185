package unnamed;

// An announcement for the banner, in its text colour.
public final class BroadcastMessage extends ChatMessage {
	public int color;
	public boolean shown;

	public BroadcastMessage(byte channel, int senderId, String senderName, String text, String extra, long time, int color, boolean shown) {
		super(channel, senderId, senderName, text, extra, time, 0);
		this.color = color;
		this.shown = shown;
	}
}
