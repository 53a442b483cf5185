/*
 * Holds a slot's index, amount, timeout, quality and level, which create fills into a new
 * instance.
 */
package unnamed;

public final class Slot {
    public short index;
    public int amount;
    public int timeout;
    public byte quality;
    public byte level;

    public static Slot create(short index, int amount, int timeout, byte quality, byte level, byte extra) {
        Slot slot = new Slot();
        slot.index = index;
        slot.amount = amount;
        slot.timeout = timeout;
        slot.quality = quality;
        slot.level = level;
        return slot;
    }
}
