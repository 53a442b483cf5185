/*
 * Loads a skill table once from a byte array and answers lookups by skill id. load reads a short
 * size and then that many rows of id, cost, group, three icon bytes, range and cooldown into fixed
 * 101-slot arrays. Each getter scans all 101 slots for the id and returns a default when it is not
 * found: -1 for group, null for icons, 0 for cooldown, range and cost.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * 技能
 */
public final class SkillTable {

	private short[] 			ids;
	private byte[] 				costs;
	private byte[] 				groups;
	private byte[][] 			icons;
	private byte[] 				cooldowns;
	private byte[] 				ranges;

	private static SkillTable instance;

	public static SkillTable getInstance() {
		if (instance == null) {
			instance = new SkillTable();
		}
		return instance;
	}
	
	public final void load(byte[] data) {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		try {
			short size = dis.readShort();
			// 表固定为101项
			ids = new short[101];
			costs = new byte[101];
			groups = new byte[101];
			icons = new byte[101][3];
			cooldowns = new byte[101];
			ranges = new byte[101];
			// A size above 101 raises an index exception on row 101, which the empty catch
			// swallows, leaving the first 101 rows filled.
			for (int i = 0; i < size; i++) {
				ids[i] = dis.readShort();
				costs[i] = dis.readByte();
				groups[i] = dis.readByte();
				for (int j = 0; j < 3; j++) {
					icons[i][j] = dis.readByte();
				}
				// Range is read before cooldown within each row.
				ranges[i] = dis.readByte();
				cooldowns[i] = dis.readByte();
			}
		} catch (Exception e) {
		}
	}

	private int indexOf(short id) {
		// Unfilled slots keep id 0, so looking up id 0 can match one of them.
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	public final byte getGroup(short id) {
		int index;
		if ((index = indexOf(id)) != -1) {
			return groups[index];
		}
		return -1;
	}

	public final byte[] getIcons(short id) {
		int index;
		if ((index = indexOf(id)) != -1) {
			return icons[index];
		}
		return null;
	}
	
	public final byte getCooldown(short id) {
		int index;
		if ((index = indexOf(id)) != -1) {
			return cooldowns[index];
		}
		return 0;
	}
	
	public final byte getRange(short id) {
		int index;
		if ((index = indexOf(id)) != -1) {
			return ranges[index];
		}
		return 0;
	}

	public final byte getCost(short id) {
		int index;
		if ((index = indexOf(id)) != -1) {
			return costs[index];
		}
		return 0;
	}

}
