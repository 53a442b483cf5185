/*
 * Reads a named record with an id and a counted list of short triples held in three parallel
 * arrays. Only the id and the name are exposed.
 */
package unnamed;

public final class NameRecord {
	private int id;
	private String name;
	private byte count;
	private short[] xs;
	private short[] ys;
	private short[] zs;

	public final void read(final PacketBuffer data) {
		this.id = data.readInt();
		this.name = data.readString();
		// The count byte sizes all three arrays, so index i across them forms one triple.
		this.count = data.readByte();
		this.xs = new short[this.count];
		this.ys = new short[this.count];
		this.zs = new short[this.count];
		for (int i = 0; i < this.count; ++i) {
			this.xs[i] = data.readShort();
			this.ys[i] = data.readShort();
			this.zs[i] = data.readShort();
		}
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

}
