package unnamed;

/**
 * Packet carrying an inventory: its items, option slots, a label
 * and a set of regions.
 */
public final class InventoryPacket extends Packet {

    /** List of items within this inventory */
    public ObjectList items;

    /** List of option slot entries in this inventory */
    public ObjectList slots;

    /** The enabled item entry of the last item list read, if any */
    public ChoiceEntry selectedItem;

    /** Whether the version field has been parsed from the incoming packet */
    public boolean hasVersion;

    /** Version flag of this inventory packet */
    public byte version;

    /** Whether the clear flag has been parsed */
    public boolean hasClear;

    /** Whether the item count and item data have been parsed */
    public boolean hasItems;

    /** Total number of items in the inventory */
    public short itemCount;

    /** Whether the slot count and slot data have been parsed */
    public boolean hasSlots;

    /** Total number of option slots in this inventory */
    public short slotCount;

    /** Whether the label has been parsed */
    public boolean hasLabel;

    /** The label type flag */
    public byte labelType;

    /** The label text */
    public String label;

    /** Whether the region data has been parsed from the incoming packet */
    public boolean hasRegions;

    /** The X coordinate of the regions */
    public int regionX;

    /** The Y coordinate of the regions */
    public int regionY;

    /** Total number of regions */
    public short regionCount;

    /** Array of region entries */
    public NameEntry[] regions;

    /**
     * Creates a new InventoryPacket.
     * @param opcode Ignored; the packet type is always 13.
     */
    public InventoryPacket(int opcode) {
        super(13);
    }

    /**
     * Reads inventory data from the packet buffer. Handles parsing of items,
     * option slots, the label, regions and the selected item.
     * @param b The packet buffer containing the inventory data.
     */
    public final void handlePacket(PacketBuffer b) {
        byte flag = b.getOpcodeFlag();
        switch(b.getOpcode() & 255) {
            case 1:
                this.version = flag;
                this.hasVersion = true;
                return;
            case 3:
                this.hasClear = true;
                return;
            case 5:
                // This is reset first so that a list with no enabled entry leaves it null. When
                // several entries are enabled, the last one wins.
                this.selectedItem = null;
                this.itemCount = b.readShort();
                // Each read replaces the whole list rather than appending to it.
                this.items = new ObjectList(5, 1);

                // itemCount is a signed short, so a negative value reads nothing but still sets
                // hasItems.
                for(int i = 0; i < this.itemCount; ++i) {
                    ChoiceEntry entry = new ChoiceEntry(b);
                    this.items.add(entry);
                    if (entry.enabled) {
                        this.selectedItem = entry;
                    }
                }

                this.hasItems = true;
                return;
            case 7:
                this.slotCount = b.readShort();
                this.slots = new ObjectList(5, 1);

                for(int i = 0; i < this.slotCount; ++i) {
                    this.slots.add(new OptionEntry(b));
                }

                this.hasSlots = true;
                return;
            case 16:
                // This reads the same opcode flag already held in flag.
                this.labelType = b.getOpcodeFlag();
                this.label = b.readString();
                this.hasLabel = true;
                return;
            case 18:
                this.regionX = b.readInt();
                this.regionY = b.readInt();
                this.regionCount = b.readShort();
                // A negative regionCount throws NegativeArraySizeException here.
                this.regions = new NameEntry[this.regionCount];

                for(int i = 0; i < this.regionCount; ++i) {
                    this.regions[i] = new NameEntry(b);
                }

                this.hasRegions = true;
                break;
            default:
                break;
        }
    }

    /**
     * Sends a numeric setting value.
     * @param settingType The type of setting to modify.
     * @param value The integer value to set.
     */
    public final void sendSetting(byte settingType, int value) {
        PacketBuffer b;
        (b = new PacketBuffer()).setOpcode(2);
        b.setOpcodeFlag(settingType);
        // The buffer is sized for exactly one int.
        b.setBuffer(new byte[4]);
        b.writeInt(value);
        this.send(b);
    }

    /**
     * Sends a numeric value followed by an encoded text value.
     * @param settingType The type of setting to modify.
     * @param slotNumber The slot index the setting applies to.
     * @param text The string value to set.
     */
    public final void sendNamedSetting(byte settingType, int slotNumber, String text) {
        byte[] encoded = StringCodec.encode(text);
        PacketBuffer b;
        (b = new PacketBuffer()).setOpcode(0);
        b.setOpcodeFlag(settingType);
        // The payload is the 4-byte slot number followed by the encoded text, with no length
        // prefix. For example, 6 encoded bytes give a 10-byte buffer.
        b.setBuffer(new byte[encoded.length + 4]);
        b.writeInt(slotNumber);
        b.writeBytes(encoded);
        this.send(b);
    }

    /**
     * Retrieves an inventory item entry from the items list by its index.
     * @param index The zero-based index of the item to retrieve.
     * @return The {@link ChoiceEntry} at the specified index.
     */
    public final ChoiceEntry getItem(int index) {
        return (ChoiceEntry)this.items.get(index);
    }

    /**
     * Retrieves an option slot entry from the slots list by its index.
     * @param index The zero-based index of the slot to retrieve.
     * @return The {@link OptionEntry} at the specified index.
     */
    public final OptionEntry getSlot(int index) {
        return (OptionEntry)this.slots.get(index);
    }

    /**
     * Drops the item and slot lists.
     */
    public final void clearItems() {
        // Counts and has-flags are left unchanged. getItem and getSlot throw NullPointerException
        // until the next read.
        this.items = null;
        this.slots = null;
    }
}
