/*
 * Decodes a map from a PacketBuffer in one pass: id, placed objects, groups of Popups, extra
 * bytes, layers with their tiles and per-layer Popup slots, and finally two Trigger tables. Each
 * count byte read sizes the arrays right after it, so the counts and arrays stay parallel. lookup
 * then searches one of the two Trigger tables for an id.
 */
package unnamed;

public final class MapData {

	public short				id;

	public byte					layerCount;
	public byte[] 				layerIds;
	public short[] 				layerFlags;
	public short[][] 			layerTiles;

	public byte					groupCount;
	public byte[] 				groupTypes;		
	public byte[] 				groupSizes;
	public Popup[][] 			groupObjects;
	public byte[] 				groupFlags;

	public byte[] 				objectTypes;
	public Popup[][] 			objectSlots;

	public byte					objectCount;
	public byte[] 				objectKinds;
	public int[] 				objectXs, objectYs;

	public byte					extraCount;
	public byte[] 				extraValues;

	public Trigger				upperTable;
	public Trigger				lowerTable;

	public MapData() {
	}

	/**
	 * 读数据
	 */
	public static MapData read(PacketBuffer reader) {
		MapData map;
		(map = new MapData()).id = reader.readShort();
		// Each object is a kind byte followed by int x and int y.
		map.objectCount = reader.readByte();
		map.objectKinds = new byte[map.objectCount];
		map.objectXs = new int[map.objectCount];
		map.objectYs = new int[map.objectCount];
		for (int i = 0; i < map.objectCount; i++) {
			map.objectKinds[i] = reader.readByte();
			map.objectXs[i] = reader.readInt();
			map.objectYs[i] = reader.readInt();
		}
		// Each group is a type byte, a size byte, that many Popups and then a flag byte, so the
		// flag follows the group's Popups in the stream.
		map.groupCount = reader.readByte();
		map.groupTypes = new byte[map.groupCount];
		map.groupSizes = new byte[map.groupCount];
		map.groupObjects = new Popup[map.groupCount][];
		map.groupFlags = new byte[map.groupCount];
		for (int i = 0; i < map.groupCount; i++) {
			map.groupTypes[i] = reader.readByte();
			map.groupSizes[i] = reader.readByte();
			map.groupObjects[i] = new Popup[map.groupSizes[i]];
			for (int j = 0; j < map.groupSizes[i]; j++) {
				map.groupObjects[i][j] = new Popup();
				map.groupObjects[i][j].readFrom(reader);
			}
			map.groupFlags[i] = reader.readByte();
		}
		// The extras are a count byte followed by that many raw bytes.
		map.extraCount = reader.readByte();
		map.extraValues = new byte[map.extraCount];
		for (int i = 0; i < map.extraCount; i++) {
			map.extraValues[i] = reader.readByte();
		}
		
		byte layerCount;
		// The layer arrays are built in locals and copied onto the map only after both Trigger
		// tables are read.
		byte[] layerIds = new byte[layerCount = reader.readByte()];
		short[] layerFlags = new short[layerCount];
		short[][] layerTiles = new short[layerCount][];
		map.objectTypes = new byte[layerCount];
		map.objectSlots = new Popup[layerCount][];
		for (int i = 0; i < layerCount; i++) {
			layerIds[i] = reader.readByte();
			layerFlags[i] = reader.readShort();
			// Each layer's layerFlags value is the number of tile shorts that follow, e.g. 3 means
			// three readShort calls.
			layerTiles[i] = new short[layerFlags[i]];
			for (int j = 0; j < layerFlags[i]; j++) {
				layerTiles[i][j] = reader.readShort();
			}
			map.objectTypes[i] = reader.readByte();
			// objectTypes[i] serves as the number of Popups read into that layer's objectSlots
			// row.
			map.objectSlots[i] = new Popup[map.objectTypes[i]];
			for (int j = 0; j < map.objectTypes[i]; j++) {
				map.objectSlots[i][j] = new Popup();
				map.objectSlots[i][j].readFrom(reader);
			}
		}
		// The upper table comes before the lower one in the stream, and both are read with a 0
		// argument.
		map.upperTable = Trigger.read(reader, (byte) 0);
		map.lowerTable = Trigger.read(reader, (byte) 0);
		map.layerCount = layerCount;
		map.layerIds = layerIds;
		map.layerFlags = layerFlags;
		map.layerTiles = layerTiles;
		return map;
	}

	/**
	 * 查找判断
	 * <br>在表t中查找id对应的值
	 */
	public final byte lookup(byte t, int id) {
		Trigger table = null;
		// Only t values 0 and 3 select a table, so callers must pass one of those two.
		if (t == 0) {
			table = upperTable;
		} else {
			if (t == 3) {
				table = lowerTable;
			}
		}
		// Keys and types are parallel arrays of the Trigger, scanned up to its extra count; the
		// first match wins.
		for (int i = 0; i < table.getExtraCount(); i++) {
			if (table.getExtraKeys()[i] == id) {
				return table.getExtraTypes()[i];
			}
		}
		// -1 means the id is not a key in the chosen table.
		return -1;
	}

}
