package unnamed;

// One chat line: its channel, sender, text and arrival time.
public class ChatMessage {
	public byte channel;
	public int senderId;
	public String senderName;
	public String text;
	public String extra;
	public long time;
	public int level;

	public ChatMessage(byte channel, int senderId, String senderName, String text, String extra, long time, int level) {
		this.channel = channel;
		this.senderId = senderId;
		this.senderName = senderName;
		this.text = text;
		this.extra = extra;
		this.time = time;
		this.level = level;
	}
}
