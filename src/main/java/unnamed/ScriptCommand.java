/*
 * Decodes a script command whose layout depends on kind. Kind 2 reads only a text, and other kinds
 * read a StatBlock, name and description. Kind 0 adds a BonusList, and every kind ends with level
 * and note.
 */
package unnamed;

public final class ScriptCommand {
	public byte kind;
	public String text;
	public StatBlock stat;
	public String name;
	public String description;
	public BonusList bonus;
	public byte level;
	public String note;

	public ScriptCommand(final PacketBuffer data) {
		this.kind = data.readByte();
		if (this.kind == 2) {
			this.text = data.readString();
		} else {
			this.stat = StatBlock.read(data);
			this.name = data.readString();
			this.description = data.readString();
		}
		if (this.kind == 0) {
			this.bonus = BonusList.read(data);
		}
		this.level = data.readByte();
		this.note = data.readString();
	}

}
