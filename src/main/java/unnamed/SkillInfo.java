/*
 * Decodes a skill record whose layout is chosen by the buffer's opcode flag rather than by a field
 * read here.
 */
package unnamed;

public final class SkillInfo {
	private byte kind;
	public String title;
	private byte entryCount;
	private String[] labels;
	private byte[] weights;
	public String desc;

	public SkillInfo(final PacketBuffer data) {
		this.kind = data.getOpcodeFlag();
		// Flags 0 and 6 carry a skipped string followed by the title.
		if (data.getOpcodeFlag() == 0 || data.getOpcodeFlag() == 6) {
			data.readString();
			this.title = data.readString();
		}
		// Only flag 0 carries the labelled weight list, followed by fixed fields that are read and
		// discarded.
		if (data.getOpcodeFlag() == 0) {
			data.readInt();
			this.entryCount = data.readByte();
			this.labels = new String[this.entryCount];
			this.weights = new byte[this.entryCount];
			for (int i = 0; i < this.entryCount; ++i) {
				this.labels[i] = data.readString();
				this.weights[i] = data.readByte();
			}
			data.readInt();
			data.readInt();
			data.readByte();
			data.readByte();
			data.readShort();
			data.readShort();
			data.readInt();
		}
		// Positive flags other than 6 end with a description, so flags 0 and 6 never read one.
		if (this.kind > 0 && this.kind != 6) {
			this.desc = data.readString();
		}
	}
}
