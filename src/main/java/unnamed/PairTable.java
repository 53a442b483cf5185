package unnamed;

// Table of integer pairs read from a PacketBuffer.
public final class PairTable {
    private int size;
    public Pair[] pairs;

    public PairTable(PacketBuffer buf) {
        size = buf.readInt();
        pairs = new Pair[size];
        for (int i = 0; i < size; i++) {
            pairs[i] = new Pair(this, buf.readInt(), buf.readInt());
        }
    }
}
