/*
 * Holds a table of named entries loaded once from a byte array through load, then read by id. load
 * expects a short count followed by that many records: UTF name, short id, UTF title, two shorts
 * and five bytes. Call load before any lookup, because ids stays null until then. indexOf scans
 * all of ids, while getMaxLevel and getMinLevel scan the first count entries, and all three give
 * -1 for an unknown id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class NameTable {

	private static NameTable instance;
	
	private short 				count;
	public String[] 			names;
	private short[] 			ids;
	public String[] 			titles;
	private short[] 			minLevels;
	private short[] 			maxLevels;
	private byte[] 				flags;
	public byte[] 				kinds;
	public byte[] 				sizes;
	public byte[] 				groups;
	public byte[] 				tiers;
	
	public static NameTable getInstance() {
		if (instance == null) {
			instance = new NameTable();
		}
		return instance;
	}

	public final void load(byte[] data) {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		try {
			// count sizes every array below, so the arrays stay parallel by index.
			count = dis.readShort();
			names = new String[count];
			ids = new short[count];
			titles = new String[count];
			minLevels = new short[count];
			maxLevels = new short[count];
			flags = new byte[count];
			kinds = new byte[count];
			sizes = new byte[count];
			groups = new byte[count];
			tiers = new byte[count];
			for (int i = 0; i < count; i++) {
				names[i] = dis.readUTF();
				ids[i] = dis.readShort();
				titles[i] = dis.readUTF();
				minLevels[i] = dis.readShort();
				maxLevels[i] = dis.readShort();
				flags[i] = dis.readByte();
				kinds[i] = dis.readByte();
				sizes[i] = dis.readByte();
				groups[i] = dis.readByte();
				tiers[i] = dis.readByte();
			}
		} catch (Exception e) {
			// A read failure is printed and swallowed; entries after the failure point keep their
			// defaults (null, 0), which the lookups then search like loaded ones.
			e.printStackTrace();
		}
	}

	public final int indexOf(short id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}
	
	public final short getMaxLevel(short id) {
		int i;
		// The loop stops at the first match or at count; reaching count means the id is absent.
		for (i = 0; i < count && ids[i] != id; i++) {
		}
		if (i == count) {
			return -1;
		}
		return maxLevels[i];
	}
	
	public final short getMinLevel(short id) {
		int i;
		for (i = 0; i < count && ids[i] != id; i++) {
		}
		if (i == count) {
			return -1;
		}
		return minLevels[i];
	}

}
