/*
 * Decodes a message made of a StatBlock, a skipped string and a type byte. Type 4 carries fields
 * that are read and discarded, and types 0 and 1 carry the text.
 */
package unnamed;

public final class MessageData {
	public StatBlock stat;
	public byte type;
	public String text;

	public MessageData(final PacketBuffer data) {
		this.stat = StatBlock.read(data);
		data.readString();
		this.type = data.readByte();
		if (this.type == 4) {
			data.readInt();
			data.readString();
			data.readString();
			data.readByte();
			data.readInt();
		} else if (this.type == 1 || this.type == 0) {
			this.text = data.readString();
		}
	}
}
