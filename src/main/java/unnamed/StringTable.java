/*
 * Loads a table of texts keyed by byte ids from a byte array, then answers lookups by id. load
 * reads a short size and then that many rows of a UTF text and five bytes. Each getter scans for
 * the first matching id and otherwise returns a default: "" for text, 0 for kind, -1 for slot,
 * false for enabled.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class StringTable {

	private String[] 			texts;
	private byte[] 				ids, slots, enabled, kinds, extras;
	
	private static StringTable instance;
	
	public static StringTable getInstance() {
		if (instance == null) {
			instance = new StringTable();
		}
		return instance;
	}
	
	public final void load(byte[] data) {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		try {
			short size = dis.readShort();
			texts = new String[size];
			ids = new byte[size];
			slots = new byte[size];
			enabled = new byte[size];
			kinds = new byte[size];
			extras = new byte[size];
			for (int i = 0; i < size; i++) {
				texts[i] = dis.readUTF();
				ids[i] = dis.readByte();
				slots[i] = dis.readByte();
				enabled[i] = dis.readByte();
				kinds[i] = dis.readByte();
				extras[i] = dis.readByte();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 根据id获取文字
	 */
	public final String getText(short id) {
		// ids holds bytes, so a short id outside -128 to 127, e.g. 200, never matches and gets the
		// default.
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return texts[i];
			}
		}
		return "";
	}
	
	/**
	 * 根据id获取类型
	 */
	public final byte getKind(short id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return kinds[i];
			}
		}
		return 0;
	}
	
	public final byte getSlot(short id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return slots[i];
			}
		}
		return -1;
	}
	
	public final boolean isEnabled(short id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				// Only the stored value 1 counts as enabled; any other byte is false.
				return enabled[i] == 1;
			}
		}
		return false;
	}
}
