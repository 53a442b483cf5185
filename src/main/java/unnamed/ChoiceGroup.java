/*
 * Holds one group id and its list of ChoiceEntry2 objects read from the wire. The count field
 * mirrors the list size, and addEntry and clear keep the two in step.
 */
package unnamed;

public final class ChoiceGroup {
	public byte id;
	public byte count;
	public ObjectList entries;

	public ChoiceGroup(final PacketBuffer data) {
		this.id = data.readByte();
		this.count = data.readByte();
		this.entries = new ObjectList();
		for (int i = 0; i < this.count; ++i) {
			this.entries.add(new ChoiceEntry2(data, this.id));
		}
	}

	public final void addEntry(final ChoiceEntry2 entry) {
		this.entries.add(entry);
		++this.count;
	}

	public final void clear() {
		this.entries.clear();
		this.count = 0;
	}
}
