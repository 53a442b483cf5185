package unnamed;

/**
 * One group of the item list of 19/65: its kind and its items.
 */
public final class ItemGroup {
    public byte kind;
    public InventoryItem[] items;

    /** A count byte, then per group its kind, an item count and the items. */
    public static ItemGroup[] read(PacketBuffer buf) {
        ItemGroup[] groups = new ItemGroup[buf.readByte()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new ItemGroup();
            groups[i].kind = buf.readByte();
            groups[i].items = new InventoryItem[buf.readByte()];
            for (int j = 0; j < groups[i].items.length; j++) {
                groups[i].items[j] = InventoryItem.read(buf);
            }
        }
        return groups;
    }
}
