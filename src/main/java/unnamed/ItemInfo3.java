/*
 * Decodes one item record from a PacketBuffer in a fixed field order, and getIcon looks the item's
 * id up in the NameTable singleton.
 */
package unnamed;

public final class ItemInfo3 {

	public short				id, values[];
	public byte					quality, category, 
								slot, 
								rank, level, 
								width, height,
								group, tier, limit;
	private byte				count;
	public int price, value, extra, time;
	
	public String name, description;

	public ItemInfo3() {
	}
	
	public static ItemInfo3 read(PacketBuffer r) {
		ItemInfo3 info = new ItemInfo3();
		info.id = r.readShort();
		// A byte after the id is read and discarded to stay aligned with the stream.
		r.readByte();
		info.quality = r.readByte();
		info.category = r.readByte();
		info.slot = r.readByte();
		info.count = r.readByte();
		// The count byte read just before sets how many shorts fill values.
		info.values = r.readShorts(info.count);
		info.rank = r.readByte();
		info.level = r.readByte();
		info.price = r.readInt();
		info.width = r.readByte();
		info.height = r.readByte();
		info.name = r.readString();
		info.description = r.readString();
		info.value = r.readInt();
		info.extra = r.readInt();
		info.group = r.readByte();
		info.time = r.readInt();
		info.tier = r.readByte();
		info.limit = r.readByte();
		// A final byte is consumed and dropped so the next record starts at the right place.
		r.readByte();
		return info;
	}

	public final short getIcon() {
		// Returns the NameTable maxLevels entry for this id, or -1 when the id is not in that
		// table.
		return NameTable.getInstance().getMaxLevel(id);
	}

}
