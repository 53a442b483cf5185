/*
 * A growable array of objects that keeps its entries packed at indexes 0 to size-1. Lookups and
 * removal by object use identity, removeString uses equals, and get, set and the index methods do
 * not check the index against size.
 */
package unnamed;

// 对象列表
public final class ObjectList {
	private Object[] items;
	private int capacity;
	private int growSize;
	private int size;

	public ObjectList() {
		// The default is 3 slots, and each growth adds 1.
		this(3, 1);
	}

	/**
	 * growSize must be at least 1, because ensureCapacity grows only once per call and a zero step
	 * would leave a full list full.
	 */
	public ObjectList(int capacity, int growSize) {
		this.capacity = capacity;
		this.growSize = growSize;
		this.items = new Object[this.capacity];
	}

	public final int indexOf(Object obj) {
		for (int i = 0; i < this.size; ++i) {
			if (this.items[i] == obj) {
				return i;
			}
		}

		return -1;
	}

	public final Object get(int index) {
		return this.items[index];
	}

	public final void set(Object obj, int index) {
		this.items[index] = obj;
	}

	public final void add(Object obj) {
		if (this.size == this.capacity) {
			this.ensureCapacity(this.size + 1);
		}

		// Example: with capacity 3 and growSize 1, the fourth add grows the array to 4 and copies
		// the 3 entries before storing.
		this.items[this.size++] = obj;
	}

	public final void insert(int index, Object obj) {
		if (this.size == this.capacity) {
			this.ensureCapacity(this.size + 1);
		}

		// Entries from index to size-1 move one place right. The index may be at most size, so
		// inserting at size appends.
		System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
		this.items[index] = obj;
		++this.size;
	}

	public final void removeAt(int index) {
		// size is decremented first, so it becomes the index of the old last entry. For example,
		// removing index 1 from 4 entries copies entries 2 and 3 into 1 and 2, then clears slot 3
		// so the array drops its reference.
		if (index != --this.size) {
			System.arraycopy(this.items, index + 1, this.items, index, this.size - index);
		}

		this.items[this.size] = null;
	}

	public final void removeString(String str) {
		for (int i = 0; i < this.size; ++i) {
			// Only the first matching entry is removed. equals is called on the stored item, so a
			// null item throws NullPointerException.
			if (this.items[i].equals(str)) {
				this.removeAt(i);
				return;
			}
		}

	}

	public final void remove(Object obj) {
		for (int i = 0; i < this.size; ++i) {
			if (this.items[i] == obj) {
				this.removeAt(i);
				return;
			}
		}

	}

	public final int count() {
		return this.size;
	}

	public final void clear() {
		if (this.size > 0) {
			for (int i = 0; i < this.size; ++i) {
				this.items[i] = null;
			}

			this.size = 0;
		}
	}

	private void ensureCapacity(int minCapacity) {
		if (minCapacity > this.capacity) {
			this.capacity += this.growSize;
			Object[] newItems = new Object[this.capacity];
			System.arraycopy(this.items, 0, newItems, 0, this.size);
			this.items = newItems;
		}
	}
}
