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

	/** The colour code of the item's name, as ColorText.colorize takes it. */
	public final String getDisplayName() {
		return ColorText.colorCode(getColor());
	}

	public final boolean isMultiple() {
		return info.isStackable();
	}

	public final String getInfoText() {
		String note = info.getNote();
		return note == null ? "" : note;
	}

	/** The item's own value (its price field). */
	public final int getValue() {
		return info.getPrice();
	}

}
