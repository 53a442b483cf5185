/*
 * For kind 0, consumes two ints and keeps neither; only kind is stored.
 */
package unnamed;

/**
 * 一对
 */
public final class PairRecord extends ByteRecord {
	
	public PairRecord(byte kind, PacketBuffer reader) {
		this.kind = kind;
		if (kind == 0) {
			reader.readInt();
			reader.readInt();
		}
	}

}
