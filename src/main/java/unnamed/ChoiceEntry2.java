/*
 * Reads one choice entry (value, label, cost and kind) from a PacketBuffer and formats it as a
 * child node under its group. A BonusList is attached only when kind is 0.
 */
package unnamed;

public final class ChoiceEntry2 {
	public byte group;
	public int value;
	public String label;
	public int cost;
	public byte kind;
	public BonusList detail;

	public ChoiceEntry2(final PacketBuffer data, final byte group) {
		this.group = group;
		this.value = data.readInt();
		this.label = data.readString();
		this.cost = data.readInt();
		this.kind = data.readByte();
		// Only kind 0 carries a bonus list on the wire. For any other kind, detail stays null.
		if (this.kind == 0) {
			this.detail = BonusList.read(data);
		}
	}

	public final String describe() {
		final StringBuffer sb = new StringBuffer();
		sb.append(this.label).append("(");
		// Kind 0 with rows shows summed min/max values: rows (2/5) and (3/4) give "label(5/9)".
		// Any other case, including kind 0 with no rows, shows TYPE_NAMES[kind].
		if (this.kind == 0 && this.detail.count > 0) {
			int totalMin = 0;
			int totalMax = 0;
			for (int i = 0; i < this.detail.count; ++i) {
				totalMin += this.detail.minValues[i];
				totalMax += this.detail.maxValues[i];
			}
			sb.append(totalMin).append("/").append(
					totalMax);
		} else {
			sb.append(
					StatBlock.TYPE_NAMES[this.kind]);
		}
		sb.append(")");
		return sb.toString();
	}

	public final void addTo(final int groupId, final TextFormatter textFormatter) {
		// The node is added as a non-header child, tagged with the group id and this entry's
		// value.
		textFormatter.addChild(new TextFormatter(this.describe(), false, groupId,
				this.value));
	}

}
