/*
 * Holds an id, text, style and alignment. They are set either directly or by reading those four
 * fields from a PacketBuffer in that order.
 */
package unnamed;

public final class TextEntry {
	public int id;
	public String text;
	public byte style;
	public byte align;

	public TextEntry(final int id, final String text, final byte style,
			final byte align) {
		this.id = id;
		this.text = text;
		this.style = style;
		this.align = align;
	}

	public TextEntry(final PacketBuffer data) {
		this.id = data.readInt();
		this.text = data.readString();
		this.style = data.readByte();
		this.align = data.readByte();
	}

}
