/*
 * Decodes a monster template: shared item info, an effect list and the combat stats, then
 * skillCount skills, each read as name, level and id. getQuantity returns the parsed info's kind.
 */
package unnamed;

public final class MonsterTemplate extends InventoryItem {
    public short code;
    public int attack;
    public int defense;
    public int agility;
    public int experience;
    public int gold;
    public int range;
    public byte skillCount;
    public String[] skillNames;
    public byte[] skillLevels;
    public short[] skillIds;
    public EffectList attribute;

    public MonsterTemplate(PacketBuffer buffer) {
        // These two must be parsed first, because the buffer is read strictly in order and the
        // stats follow them.
        this.info = ItemInfo2.parse(buffer);
        this.attribute = EffectList.parse(buffer);
        this.code = buffer.readShort();
        this.attack = buffer.readInt();
        this.defense = buffer.readInt();
        this.agility = buffer.readInt();
        this.experience = buffer.readInt();
        this.gold = buffer.readInt();
        this.range = buffer.readInt();
        this.skillCount = buffer.readByte();
        this.skillNames = new String[this.skillCount];
        this.skillLevels = new byte[this.skillCount];
        // The three arrays are parallel, so index i of each describes one skill; a count of 0
        // gives empty arrays.
        this.skillIds = new short[this.skillCount];

        for (int i = 0; i < this.skillCount; ++i) {
            this.skillNames[i] = buffer.readString();
            this.skillLevels[i] = buffer.readByte();
            this.skillIds[i] = buffer.readShort();
        }

    }

    public final byte getQuantity() {
        return this.info.getKind();
    }
}
