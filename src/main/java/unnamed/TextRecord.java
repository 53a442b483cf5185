/*
 * For kind 0, reads one string into text; any other kind consumes nothing and leaves text null.
 */
package unnamed;

/**
 * <br><br>文字
 */
public final class TextRecord extends ByteRecord {

	public String				text;

	public TextRecord(byte kind, PacketBuffer reader) {
		this.kind = kind;
		if (kind == 0) {
			text = reader.readString();
		}
	}

}
