package unnamed;

/**
 * Items of one slot group, found in ActorTable by category and index.
 */
public final class SlotGroup {
    public byte category;
    public byte index;
    public byte count;
    public InventoryItem[] items;
}
