package unnamed;

/**
 * Mutable one-byte holder, so a callee can change kind and the caller sees the change.
 */
public class ByteRecord { public byte kind;

	public ByteRecord() {
	}

	// A RecordList row: two ints, the type short and two more ints; only the type is kept.
	public ByteRecord(RecordList list, int first, int second, short type, int third, int fourth) {
		this.kind = (byte) type;
	}
}
