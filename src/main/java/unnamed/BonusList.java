/*
 * Decodes a counted list of bonus rows from a PacketBuffer and renders them as marked-up text
 * lines. Each row has a min/max short pair, a name and a description.
 */
package unnamed;

public final class BonusList {
	public byte count;
	public short[] minValues;
	public short[] maxValues;
	public String[] names;
	private String[] descriptions;

	public static BonusList read(final PacketBuffer packetBuffer) {
		final BonusList bonusList = new BonusList();
		// The count byte sizes all four parallel arrays, so index i in each of them belongs to the
		// same row.
		bonusList.count = packetBuffer.readByte();
		bonusList.minValues = new short[bonusList.count];
		bonusList.maxValues = new short[bonusList.count];
		bonusList.names = new String[bonusList.count];
		bonusList.descriptions = new String[bonusList.count];
		for (int i = 0; i < bonusList.count; ++i) {
			bonusList.minValues[i] = packetBuffer.readShort();
			bonusList.maxValues[i] = packetBuffer.readShort();
			bonusList.names[i] = packetBuffer.readString();
			bonusList.descriptions[i] = packetBuffer.readString();
		}
		// A trailing int follows the rows. It is read and discarded so that the buffer ends up
		// past this list.
		packetBuffer.readInt();
		return bonusList;
	}

	public final String toText() {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.count; ++i) {
			// The header is written only before the first row, so a list with no rows yields an
			// empty string. Each row renders as "/m    name(min/max)description".
			if (i == 0) {
				sb.append("/m");
				sb.append(StatBlock.highlight(Strings.bonusHeader));
			}
			sb.append("/m");
			sb.append("    ").append(this.names[i]).append("(");
			sb.append(this.minValues[i]).append("/");
			sb.append(this.maxValues[i]).append(")");
			sb.append(this.descriptions[i]);
		}
		return sb.toString();
	}

}
