package unnamed;

public final class GuildMemberInfo extends InventoryItem {

	public byte level;
	public short width, height, offsetX, offsetY;
	public int cost;
	
	public GuildMemberInfo(PacketBuffer reader) {
		info = ItemInfo2.parse(reader);
		level = reader.readByte();
		width = reader.readShort();
		height = reader.readShort();
		offsetX = reader.readShort();
		offsetY = reader.readShort();
		cost = reader.readInt();
	}
	
	/**
	 * The quantity is the parsed item's kind byte, not a separate wire field.
	 */
	public final byte getQuantity() {
		return info.getKind();
	}

}
