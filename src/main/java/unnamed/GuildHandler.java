package unnamed;

/**
 * Replies are routed by the low byte of the opcode. Each case stores its strings or lists before
 * setting its flag.
 */
public final class GuildHandler extends Packet {
	// Outputs
	public String guildName;
	public String leaderName;
	public String notice;
	public String intro;
	// Flags for completion
	public boolean hasName;
	public boolean hasNotice;
	public boolean loaded;
	public boolean hasIntro;
	// Members
	public short[] memberCounts; // member counts per group
	public ItemList[] members; // per-group member lists
	private byte groupCount; // number of member groups

	public GuildHandler(int id) {
		super(12);
	}

	@Override
	public void handlePacket(PacketBuffer buffer) {
		switch (buffer.getOpcode() & 0xff) {
		case 1:
			this.guildName = buffer.readString();
			this.leaderName = buffer.readString();
			this.hasName = true;
			break;

		case 5:
			this.groupCount = buffer.readByte();
			this.memberCounts = new short[this.groupCount];
			this.members = new ItemList[this.groupCount];
			for (int i = 0; i < this.groupCount; i++) {
				// memberCounts[i] is the member count of group i, and exactly that many member entries
				// follow in the buffer.
				short count = this.memberCounts[i] = buffer.readShort();
				ItemList gm = this.members[i] = new ItemList(count);
				for (int j = 0; j < count; j++) {
					gm.addInfo(new GuildMemberInfo(buffer));
				}
			}
			this.loaded = true;
			break;

		case 7:
			this.intro = buffer.readString();
			this.hasIntro = true;
			break;

		case 3:
			this.notice = buffer.readString();
			// The notice reply is signalled through hasNotice.
			this.hasNotice = true;
			break;
		}
	}

	/**
	 * Sends a settings packet made of four bytes.
	 */
	public void sendSetting(byte tab, byte level, byte count, byte payType) {
		// Four single bytes are sent under opcode 3078, in argument order.
		PacketBuffer packet = new PacketBuffer(3078);
		packet.writeByte(tab);
		packet.writeByte(level);
		packet.writeByte(count);
		packet.writeByte(payType);
		this.send(packet);
	}

	public void sendRequestList() {
		this.send(new PacketBuffer(3072));
	}
}
