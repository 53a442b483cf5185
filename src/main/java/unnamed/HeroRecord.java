/*
 * For kind 0, decodes a count followed by that many hero entries into parallel arrays, one index
 * per hero; any other kind only records kind and consumes nothing.
 */
package unnamed;

public final class HeroRecord extends ByteRecord {

	public byte					count;
	public int[] 				ids;
	public byte[] 				kinds;
	public byte[] 				ranks;
	public byte[] 				stars;
	public byte[] 				tiers;
	public int[] 				values;
	public String[] 			names;
	public String[] 			titles;
	public HeroInfo[] 			heroes;

	public HeroRecord(byte kind, PacketBuffer reader) {
		this.kind = kind;
		if (kind == 0) {
			count = reader.readByte();
			// 数组至少分配5项
			byte length = count >= 5 ? count : (byte) 5;
			ids = new int[length];
			kinds = new byte[length];
			ranks = new byte[length];
			stars = new byte[length];
			tiers = new byte[length];
			values = new int[length];
			names = new String[length];
			titles = new String[length];
			heroes = new HeroInfo[length];
			// Only the first count slots are filled, so code reading the padding slots must allow
			// for null names, titles and heroes.
			for (byte i = 0; i < count; i++) {
				ids[i] = reader.readInt();
				kinds[i] = reader.readByte();
				ranks[i] = reader.readByte();
				stars[i] = reader.readByte();
				tiers[i] = reader.readByte();
				values[i] = reader.readInt();
				names[i] = reader.readString();
				titles[i] = reader.readString();
				heroes[i] = new HeroInfo();
				// Each HeroInfo consumes its own bytes right after the title, so the next entry
				// starts where it stops.
				heroes[i].read(reader);
			}
		}
	}

}
