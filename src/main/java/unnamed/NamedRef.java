/*
 * Reads one entry from a PacketBuffer in order: int index, string label, kind byte.
 */
package unnamed;

// Entry of a SymbolTable section.
public final class NamedRef {
    public int index;
    public String label;
    public byte kind;

    public NamedRef(SymbolTable parent, PacketBuffer buf) {
        index = buf.readInt();
        label = buf.readString();
        kind = buf.readByte();
    }
}
