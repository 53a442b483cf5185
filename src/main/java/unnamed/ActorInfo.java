/*
 * Decodes one actor's record from a PacketBuffer through read, which fills the public fields in a
 * fixed wire order and, when kind is positive, attaches an image asset and a data asset named
 * after the id. getValue then searches the parallel valueKeys and valueAmounts arrays, and
 * isLoaded reports whether both assets have finished checking. The skill arrays and the value
 * arrays are each parallel, indexed together up to skillCount and valueCount.
 */
package unnamed;

/**
 * <br><br>角色信息
 */
public final class ActorInfo {

	public short				id;
	public int					health, attack, exp, gold, maxHealth,
								maxMana, extra;
	public byte					type, defense, kind, level, direction, size, rank,
								skillCount, valueCount, subtype, sex, visible;
	public String				name;
	public byte[] 				skillIds;
	public int[] 				skillLevels, skillTimes;
	public short[] 				valueKeys;
	public byte[] 				valueTypes;
	public int[] 				valueAmounts;
	public ImageAsset 				image;
	public FileAsset 				data;

	public static ActorInfo read(PacketBuffer reader) {
		ActorInfo info;
		(info = new ActorInfo()).id = reader.readShort();
		info.name = reader.readString();
		reader.readByte();
		// An id of 999 carries only id and name, so kind stays 0 and no assets are created below.
		if (info.id != 999) {
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			info.health = reader.readInt();
			info.type = reader.readByte();
			info.attack = reader.readInt();
			info.defense = reader.readByte();
			info.kind = reader.readByte();
			info.level = reader.readByte();
			info.direction = reader.readByte();
			info.size = reader.readByte();
			info.exp = reader.readInt();
			info.gold = reader.readInt();
			info.rank = reader.readByte();
			info.maxHealth = reader.readInt();
			info.maxMana = reader.readInt();
			info.skillCount = reader.readByte();
			info.skillIds = new byte[info.skillCount];
			info.skillLevels = new int[info.skillCount];
			info.skillTimes = new int[info.skillCount];
			for (int i = 0; i < info.skillCount; i++) {
				info.skillIds[i] = reader.readByte();
				info.skillLevels[i] = reader.readInt();
				info.skillTimes[i] = reader.readInt();
			}
			info.extra = reader.readInt();
			info.valueCount = reader.readByte();
			info.valueKeys = new short[info.valueCount];
			info.valueTypes = new byte[info.valueCount];
			info.valueAmounts = new int[info.valueCount];
			for (int i = 0; i < info.valueCount; i++) {
				info.valueKeys[i] = reader.readShort();
				info.valueTypes[i] = reader.readByte();
				info.valueAmounts[i] = reader.readInt();
			}
			info.sex = reader.readByte();
			info.visible = reader.readByte();
			// Only kinds 1, 2 and 6 carry a trailing subtype byte; any other kind leaves the
			// stream right after the visible byte.
			switch (info.kind) {
				case 1:
				case 2:
				case 6:
					info.subtype = reader.readByte();
			}
		}
		if (info.kind > 0) {
			// The image file name is the id followed by the first entry of
			// AssetTypes.assetExtensions, while the data asset uses the bare id, e.g. id 42 gives
			// "42" plus that extension and "42".
			info.image = new ImageAsset(true, (byte) 7, new StringBuffer(String.valueOf(info.id)).append(AssetTypes.assetExtensions[0]).toString());
			info.data = new FileAsset(true, (byte) 6, String.valueOf(info.id));
			// Called here for its side effect of clearing the checking flag on both assets; the
			// returned flag is ignored.
			info.isLoaded();
		}
		return info;
	}

	public final int getValue(int key) {
		for (int i = 0; i < valueCount; i++) {
			if (valueKeys[i] == key) {
				// Key 4353 stored with amount 0 is reported as 100; any other stored amount, 0
				// included, is returned as is.
				if (key == 4353 && valueAmounts[i] == 0) {
					return 100;
				}
				return valueAmounts[i];
			}
		}
		// A key not among the valueKeys yields 0, the same as a stored 0 for any key but 4353.
		return 0;
	}

	/**
	 * 是否全部加载完成
	 */
	public final boolean isLoaded() {
		// Needs image and data to be set, which read does only when kind is positive.
		image.setChecking(false);
		data.setChecking(false);
		return image.isChecked() && data.isChecked();
	}
	
}
