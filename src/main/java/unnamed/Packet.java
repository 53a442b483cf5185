package unnamed;

/**
 * Represents an abstract network packet that can be sent.
 * Each packet carries a type that is placed in the upper byte
 * of the opcode of every buffer it sends.
 */
public abstract class Packet {
	/** Packet type, stored in the upper byte of the opcode */
	private int type;

	/**
	 * Creates a new packet with the given type.
	 * @param type the packet type placed in the upper byte of the opcode
	 */
	public Packet(int type) {
		this.type = type;
	}

	/**
	 * Sends the given buffer through the message router.
	 * The packet type is shifted into the upper byte of the buffer's
	 * opcode so it can be identified on the receiving end.
	 *
	 * @param buf the packet buffer to send
	 */
	public final void send(PacketBuffer buf) {
		// Only the low byte of the current opcode survives, then the type fills the upper byte.
		// For example, opcode 0x40 with type 13 becomes 0x0D40, which is 3392.
		buf.setOpcode(buf.getOpcode() & 255 | this.type << 8);
		MessageRouter.sendPacket(buf);
	}

	/**
	 * Reads one message of this packet's group. Handlers override it; the default ignores it.
	 */
	public void handlePacket(PacketBuffer buf) {
	}
}
