package unnamed;

/**
 * A list of InventoryItem in arrival order, with lookups by item id (the key that put, get(short)
 * and remove take).
 */
public final class ItemList {
	private ObjectList items;

	public ItemList(int capacity) {
		this.items = new ObjectList(capacity, 1);
	}

	public final void add(InventoryItem item) {
		this.items.add(item);
	}

	public final void addInfo(GuildMemberInfo info) {
		this.items.add(info);
	}

	public final void append(InventoryItem item) {
		this.items.add(item);
	}

	public final InventoryItem get(int index) {
		return (InventoryItem) this.items.get(index);
	}

	public final int getCount() {
		return this.items.count();
	}

	public final void removeAt(int index) {
		this.items.removeAt(index);
	}

	public final void clear() {
		this.items.clear();
	}

	private int indexOf(short id) {
		for (int i = 0; i < this.items.count(); i++) {
			if (this.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	/** The item with this id, or null. */
	public final InventoryItem get(short id) {
		int index = this.indexOf(id);
		return index < 0 ? null : this.get(index);
	}

	/** Replaces the item with this id in its place, or adds it at the end. */
	public final void put(short id, InventoryItem item) {
		int index = this.indexOf(id);
		if (index < 0) {
			this.items.add(item);
		} else {
			this.items.set(item, index);
		}
	}

	public final void remove(short id) {
		int index = this.indexOf(id);
		if (index >= 0) {
			this.items.removeAt(index);
		}
	}
}
