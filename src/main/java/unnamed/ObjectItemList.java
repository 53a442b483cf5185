package unnamed;

/**
 * Message 0/23: kind 0 carries a count byte and that many items.
 */
public final class ObjectItemList {
    public byte count;
    public InventoryItem[] items;

    public ObjectItemList(byte kind, PacketBuffer reader) {
        if (kind == 0) {
            count = reader.readByte();
            items = new InventoryItem[count];
            for (int i = 0; i < count; i++) {
                items[i] = InventoryItem.read(reader);
            }
        }
    }
}
