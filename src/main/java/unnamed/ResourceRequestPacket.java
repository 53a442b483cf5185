/*
 * Declares slots for received blocks, each paired with a has-flag, and sends two requests: opcode
 * 7 carrying one mode byte, and opcode 13 with no payload.
 */
package unnamed;

public final class ResourceRequestPacket extends Packet {
	public RecordList infoBlock; public boolean hasInfo;
	public String infoName; public boolean hasInfoName;
	public CountdownTimer blockE; public boolean hasBlockE;
	public byte modeByte; public String textH; public boolean hasI;
	public PairTable blockJ; public boolean hasK;
	public String textL; public boolean hasM;
	public ResourceIndex blockN; public boolean hasO;
	public String textP; public boolean hasQ;
	public int intR; public int intS; public int intT; public boolean hasU;
	public String textV; public boolean hasW;

		/**
		 * Ignores its argument and passes a fixed id to Packet.
		 */
		public ResourceRequestPacket(int i) {
			super(24);
		}

		public void sendModeChange(byte mode) {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(7);
			out.writeByte(mode);
			send(out);
		}

		public void sendStatusRequest() {
			PacketBuffer out = new PacketBuffer();
			out.setOpcode(13);
			send(out);
		}
}
