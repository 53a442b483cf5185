/*
 * Keeps fourteen equipment slots, each with a flag byte, plus a mode byte, a level and an Extras
 * block decoded from a PacketBuffer. readFrom applies a count-prefixed list of slot updates
 * through setSlot. For slots 0 to 8 it then compares each item's charge count with the previous
 * read and posts a MessageBoard message when the count drops to zero. getInstance hands out one
 * lazily created shared object, while fromStream builds a separate one; getSlots and getSlotFlags
 * return the live arrays.
 */
package unnamed;

public final class Equipment {
    
    private static Equipment instance = null;
    
    private byte[] slotFlags = new byte[14]; 
    
    private InventoryItem[] slots = new InventoryItem[14]; 
    
    public short level;
    
    public byte mode;
    
    private Extras extra;
    
    /**
     * Charge count seen on the previous readFrom for slots 0 to 8; a slot whose charge read fails
     * keeps its old value.
     */
    private int[] previousValues = new int[14];
    
    private int[] currentValues = new int[14]; 
    
    public static Equipment getInstance() {
        if (Equipment.instance == null) {
            Equipment.instance = new Equipment();
        }
        return Equipment.instance;
    }
    
    /**
     * Gives 0 when both hand slots are empty, 1 when an occupied slot 1 or 2 has flag 1, and 2
     * otherwise; for example, an item in slot 1 with flag 0 and slot 2 empty gives 2.
     */
    public byte getHandState() {
        if (this.slots[1] == null && this.slots[2] == null) {
            return 0;
        }
        if ((this.slots[1] != null && this.slotFlags[1] == 1) || (this.slots[2] != null && this.slotFlags[2] == 1)) {
            return 1;
        }
        return 2;
    }
    
    /**
     * Covers indexes 0 to 12 only, so slot 13, its flag and the charge history survive.
     */
    public void clearSlots() {
        for (int i = 0; i < 13; ++i) {
            this.slots[i] = null;
            this.slotFlags[i] = 0;
        }
    }
    
    public boolean hasSpecialWeapon() {
        return this.slots[1] != null && this.slots[1].getLevel() == 170 && this.slotFlags[1] != 0;
    }
    
    public static Equipment fromStream(final PacketBuffer ds) {
        final Equipment equipment = new Equipment();
        equipment.readFrom(ds);
        return equipment;
    }
    
    /**
     * Each entry is a slot byte, a flag byte and a presence byte, and an item follows only when
     * presence is 1. The item is read even for an out-of-range slot so the stream stays aligned;
     * mode, level and Extras come after the last entry.
     */
    public void readFrom(final PacketBuffer ds) {
        final byte count = ds.readByte();
        for (int i = 0; i < count; ++i) {
            final byte slot = ds.readByte();
            final byte flag = ds.readByte();
            final boolean inRange = slot >= 0 && slot < this.slots.length;
            if (ds.readByte() == 1) {
                final InventoryItem item = InventoryItem.read(ds);
                if (inRange) {
                    this.setSlot(slot, flag, item);
                }
            }
            else if (inRange) {
                // With no item sent, only the flag changes and the item already in the slot stays.
                this.slotFlags[slot] = flag;
            }
            if (inRange && slot < 9) {
                try {
                    // An empty slot or an item without attributes throws here, and the catch skips
                    // that slot for this read.
                    this.currentValues[slot] = this.slots[slot].getStatCount();
                    // Announce when an item's charges have just run out
                    if (this.currentValues[slot] == 0 && this.previousValues[slot] != 0) {
                        if (this.slots[slot].hasSpecialEffect()) {
                            MessageBoard.getInstance().add(EventMessage.create(TextFormatter.format(Strings.itemBrokenEffectFormat, this.slots[slot].getColoredName(), 0)));
                        }
                        else {
                            MessageBoard.getInstance().add(EventMessage.create(TextFormatter.format(Strings.itemBrokenFormat, this.slots[slot].getColoredName(), 0)));
                        }
                    }
                    // Example: previous 3 and now 0 gives one message; the next read at 0 finds
                    // previous 0 and stays silent.
                    this.previousValues[slot] = this.currentValues[slot];
                }
                catch (Exception ex) {}
            }
        }
        this.mode = ds.readByte();
        this.level = ds.readShort();
        this.extra = new Extras(ds);
    }
    
    /**
     * Clears slots 0 to 12 but not their flags, and builds a placeholder for slot 13 only when
     * that slot is empty, so repeated calls keep it.
     */
    public void resetToDefault() {
        for (byte i = 0; i < 13; ++i) {
            this.slots[i] = null;
        }
        if (this.slots[13] == null) {
            final InventoryItem item = new InventoryItem();
            item.info = new ItemInfo2();
            final ImageAsset image = new ImageAsset(true, (byte) 10, "cm3.png", ImageLoader.defaultSource);
            item.info.setImage(image);
            this.slots[13] = item;
            item.setId((short)13);
        }
    }
    
    /**
     * slot must be 0 to 13 and item non-null, since the item's id is overwritten with the slot
     * index.
     */
    public void setSlot(final byte slot, final byte flag, final InventoryItem item) {
        this.slotFlags[slot] = flag;
        this.slots[slot] = item;
        item.setId(slot);
        // Slot 1 and slots 2/3 cannot be occupied at the same time
        if (slot == 1) {
            this.slots[3] = null;
            this.slots[2] = null;
        }
        else if (slot == 3 || slot == 2) {
            this.slots[1] = null;
        }
    }
    
    public void clearSlot(final byte slot) {
        this. slots[slot] = null;
    }
    
    public InventoryItem getSlot(final byte slot) {
        return this. slots[slot];
    }
    
    public InventoryItem find(final byte slot) {
        return getSlot(slot);
    }
    
    // True when a worn item (slots 0 to 8) has no charges left
    public boolean hasAlert() {
        for (int i = 0; i < 9; ++i) {
            if (this.slots[i] != null && this.slots[i].getStatCount() == 0) {
                return true;
            }
        }
        return false;
    }
    
    public InventoryItem[] getSlots() {
        return this. slots;
    }
    
    /**
     * Compares the getLevel value of every occupied slot, all 14 included, with the argument.
     */
    public boolean hasItemWithId(final int level) {
        for (int i = 0; i < 14; ++i) {
            if (this.slots[i] != null && this.slots[i].getLevel() == level) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Keeps slot order, and the filter only sees occupied slots.
     */
    public ItemList filterSlots(ItemFilter filter) {
        final ItemList list = new ItemList((short) 14);
        for (short index = 0; index < 14; ++index) {
            if (this.slots[index] != null && filter.matches(this.slots[index])) {
                list.add(this.slots[index]);
            }
        }
        return list;
    }
    
    public Extras getExtra() {
        return this.extra;
    }
    
    public void setExtra(final Extras extra) {
        this.extra = extra;
    }
    
    public byte[] getSlotFlags() {
        return this.slotFlags;
    }
}
