/*
 * Holds an event's id range and kind, plus an item, a count and a reward. read fills only the last
 * three, in wire order.
 */
package unnamed;

public final class EventEntry {
	public int startId;
	public int endId;
	public byte kind;
	public ItemData item;
	public byte count;
	public HeroInfo reward;

	public final void read(final PacketBuffer data) {
		this.item = new ItemData();
		this.item.read(data);
		this.count = data.readByte();
		this.reward = new HeroInfo();
		this.reward.read(data);
	}
}
