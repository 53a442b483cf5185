/*
 * When the opcode flag is 0, reads four bytes as two points (x1, y1) and (x2, y2); otherwise reads
 * a string and discards it.
 */
package unnamed;

public final class Vector2Info {

	private byte kind;
	public byte x1, y1, x2, y2;

	public Vector2Info(PacketBuffer reader) {
		kind = reader.getOpcodeFlag();
		if (kind == 0) {
			x1 = reader.readByte();
			y1 = reader.readByte();
			x2 = reader.readByte();
			y2 = reader.readByte();
		} else {
			reader.readString();
		}
	}

}
