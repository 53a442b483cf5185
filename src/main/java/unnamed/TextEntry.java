package unnamed;

public final class TextEntry {
	public int id;
	public String text;
	public byte style;
	public byte align;

	/**
	 * This constructor keeps only the text; id, style and align are set to 0.
	 */
	public TextEntry(final int id, final String text, final byte style,
			final byte align) {
		this.id = 0;
		this.text = text;
		this.style = 0;
		this.align = 0;
	}

	public TextEntry(final PacketBuffer data) {
		this.id = data.readInt();
		this.text = data.readString();
		this.style = data.readByte();
		this.align = data.readByte();
	}

}
