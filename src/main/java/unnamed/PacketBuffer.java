/*
 * Extends StreamBase with per-packet header values. The opcode's high and low bytes let
 * MessageRouter choose a handler and a message, and handlers read the flag byte as a result or
 * mode. Length, sub-type, mode and flags are set and read through plain accessors.
 */
package unnamed;

public final class PacketBuffer extends StreamBase {
	/**
	 * -1 marks an opcode that was never set; MessageRouter.handlePacket skips such buffers.
	 */
	private int opcode = -1;
	private int length = 0;
	private byte subType = 1;
	private byte opcodeFlag;
	private byte mode;
	private byte flags = 0;

	public PacketBuffer(int opcode) {
		this.opcode = opcode;
	}

	public PacketBuffer() {
	}

	public final byte getOpcodeFlag() {
		return this.opcodeFlag;
	}

	public final void setOpcodeFlag(byte opcodeFlag) {
		this.opcodeFlag = opcodeFlag;
	}

	public final int getOpcode() {
		return this.opcode;
	}

	public final void setOpcode(int opcode) {
		this.opcode = opcode;
	}

	public final byte getSubType() {
		return this.subType;
	}

	public final int getLength() {
		return this.length;
	}

	public final void setLength(int length) {
		this.length = length;
	}

	public final byte getFlags() {
		return this.flags;
	}

	public final void setFlags(byte flags) {
		this.flags = flags;
	}

	public final byte getMode() {
		return this.mode;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void setSubType(byte subType) {
		this.subType = subType;
	}
}
