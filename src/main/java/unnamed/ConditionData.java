/*
 * Decodes a condition record whose layout is picked by the buffer's opcode flag. Kind 0 reads a
 * sub-kind and a flag, plus text when the flag is 1. A positive kind reads a label only under
 * opcode 1801.
 */
package unnamed;

public final class ConditionData {
	public byte kind;
	public byte subKind;
	public byte flag;
	public String text;
	public String label;

	public ConditionData(final PacketBuffer data) {
		this.kind = data.getOpcodeFlag();
		if (this.kind == 0) {
			this.subKind = data.readByte();
			data.readInt();
			this.flag = data.readByte();
			if (this.flag == 1) {
				text = data.readString();
				return;
			}
		} else if (this.kind > 0 && data.getOpcode() == 1801) {
			this.label = data.readString();
		}
	}

}
