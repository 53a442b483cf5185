/*
 * Holds fields for map data and builds three outgoing requests: a bare opcode-16 ping, an opcode-6
 * request carrying one int id, and a sized data block.
 */
package unnamed;

public final class MapDataPacket extends Packet {
	public byte modeA, modeB; public byte[] payload;
	public int playerGain; public int partnerGain; public InventoryItem[] entries;
	public ChunkReader state; public byte stateKind; public byte extraKind;
	public boolean hasCache, hasFlag, hasState, hasExtra;

		public MapDataPacket(int i) {
			super(115);
			hasCache = false;
			hasFlag = false;
		}

		public void sendPing() {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(16);
			send(out);
		}

		public void sendDataBlock(byte mode, byte flag, byte length, byte[] data) {
			PacketBuffer out = new PacketBuffer(4);
			// The header is mode, flag and length, followed by the data, so a length of 10 gives
			// 13 bytes.
			out.setData(new byte[3 + length]);
			out.writeByte(mode);
			out.writeByte(flag);
			out.writeByte(length);
			out.writeBytes(data);
			send(out);
		}

		public void sendIdRequest(int id) {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(6);
			out.setOpcodeFlag((byte)0);
			out.setData(new byte[4]);
			out.writeInt(id);
			send(out);
		}
}
