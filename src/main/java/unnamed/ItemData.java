/*
 * Holds an item's fields. read fills id, name, type, category, rarity, slot and value in wire
 * order, and leaves level, flags and tier untouched.
 */
package unnamed;

public final class ItemData {
	public int itemId;
	public String name;
	public byte type;
	public byte category;
	public byte rarity;
	public byte slot;
	public int value;
	public byte level;
	public byte flags;
	public byte tier;

	public final void read(final PacketBuffer data) {
		this.itemId = data.readInt();
		this.name = data.readString();
		this.type = data.readByte();
		this.category = data.readByte();
		this.rarity = data.readByte();
		this.slot = data.readByte();
		this.value = data.readInt();
	}
}
