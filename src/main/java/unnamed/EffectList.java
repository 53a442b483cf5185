package unnamed;

import java.util.Vector;

/**
 * Two uses of one list. On a creature it holds the active sprite effects and the pending item
 * effects. Read from a packet it holds an item's or template's effect data: a type and its
 * values per entry (byte count; per entry short type, byte value count, that many ints).
 */
public final class EffectList {
	Vector effects = new Vector();
	Vector itemEffects = new Vector();
	private int count;
	private short[] types;
	private int[][] values;

	public static EffectList read(PacketBuffer buf) {
		EffectList list = new EffectList();
		list.count = buf.readByte();
		list.types = new short[list.count];
		list.values = new int[list.count][];
		for (int i = 0; i < list.count; ++i) {
			list.types[i] = buf.readShort();
			list.values[i] = new int[buf.readByte()];
			for (int j = 0; j < list.values[i].length; ++j) {
				list.values[i][j] = buf.readInt();
			}
		}
		return list;
	}

	public static EffectList parse(PacketBuffer buf) {
		return read(buf);
	}

	public final int getCount() {
		return this.count;
	}

	public final short[] getTypes() {
		return this.types;
	}

	public final int[][] getValues() {
		return this.values;
	}

	public final void add(ItemEffect effect) {
		this.itemEffects.addElement(effect);
	}

	public final void addItemEffect(ItemEffect effect) {
		this.add(effect);
	}

	/**
	 * An effect of a type already active only renews that one's delay and returns false; a new
	 * type is added and returns true.
	 */
	public final boolean addEffect(SpriteEffect effect) {
		for (int i = 0; i < this.effects.size(); ++i) {
			SpriteEffect active = (SpriteEffect) this.effects.elementAt(i);
			if (active.type == effect.type) {
				active.delay = effect.delay;
				return false;
			}
		}
		this.effects.addElement(effect);
		return true;
	}

	public final void cancelEffect(int type) {
		for (int i = this.effects.size() - 1; i >= 0; --i) {
			if (((SpriteEffect) this.effects.elementAt(i)).type == type) {
				this.effects.removeElementAt(i);
			}
		}
	}

	// The group of an effect is its slot in the StringTable.
	public final void cancelEffectGroup(byte group) {
		for (int i = this.effects.size() - 1; i >= 0; --i) {
			if (StringTable.getInstance().getSlot(((SpriteEffect) this.effects.elementAt(i)).type) == group) {
				this.effects.removeElementAt(i);
			}
		}
	}
}
