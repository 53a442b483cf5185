/*
 * Holds the attribute block of a weapon or armour item. parse reads the fields shared by both
 * kinds, then a tail for the kind. ItemInfo2 reads the fields directly, using rank as the current
 * gauge value and bonus as its maximum.
 */
package unnamed;

public final class ItemAttributes
{
    protected byte nameCount;
    protected String[] names;
    protected byte[] types;
    protected int minRequired;
    protected int maxRequired;
    protected byte flags;
    /**
     * Changed through setRank, and set back to bonus by ItemInfo2.refillCharges.
     */
    protected int rank;
    protected int bonus;
    protected int baseValue;
    protected int extraValue;
    protected short ratio;
    protected byte mode;
    protected int reqLevel;
    protected byte subtype;
    
    /**
     * With both flags false nothing is read and all fields stay zero or null; weapon wins over
     * armor when both are set.
     */
    public static ItemAttributes parse(final PacketBuffer ds, final boolean weapon, final boolean armor) {
        final ItemAttributes attrs = new ItemAttributes();
        if (weapon || armor) {
            attrs.nameCount = ds.readByte();
            attrs.names = new String[attrs. nameCount];
            attrs.types = new byte[attrs. nameCount];
            for (int i = 0; i < attrs. nameCount; ++i) {
            	attrs.names[i] = ds.readString();
            	attrs.types[i] = ds.readByte();
            }
            attrs.minRequired = ds.readInt();
            attrs.maxRequired = ds.readInt();
            attrs.flags = ds.readByte();
            attrs.rank = ds.readInt();
            attrs. bonus = ds.readInt();
        }
        if (weapon) {
            attrs. baseValue = ds.readInt();
            attrs.extraValue = ds.readInt();
            attrs.ratio = ds.readShort();
            // Read and dropped to reach the mode byte.
            ds.readByte();
            attrs.mode = ds.readByte();
        }
        else if (armor) {
            attrs.reqLevel = ds.readInt();
            attrs.subtype = ds.readByte();
        }
        return attrs;
    }
    
    public int getRank() {
        return this.rank;
    }
    
    public byte getFlags() {
        return this.flags;
    }
    
    public void setRank(final int rank) {
        this.rank = rank;
    }
    
    public byte getNameCount() {
        return this. nameCount;
    }
}
