/*
 * Decodes a block of stat effects from a PacketBuffer and renders the positive ones as text lines
 * separated by "/m". appendTo writes a coloured header and then indented, labelled lines. describe
 * writes the same fields with no header or indent. Both return early when hasEffects finds every
 * numeric field zero and element empty. The two shared name tables are indexed by group id and
 * entry kind elsewhere.
 */
package unnamed;

public final class StatBlock {
	public int id;
	public String name;
	public String description;
	private int attack;
	private String element;
	private int range;
	private int duration;
	private byte hpBonus;
	private byte mpBonus;
	private short speed;
	private short luck;
	public String tag;
	/**
	 * Indexed by group id in ChoiceRegistry.fillMenu. Its five names cover ids 0-4.
	 */
	public static final String[] LEVEL_NAMES = { Strings.groupName0,
			Strings.groupName1, Strings.groupName2,
			Strings.groupName3, Strings.groupName4 };
	/**
	 * Indexed by ChoiceEntry2.kind. Its five names cover kinds 0-4.
	 */
	public static final String[] TYPE_NAMES = { Strings.kindName0,
			Strings.kindName1, Strings.kindName2,
			Strings.kindName3, Strings.kindName4 };

	/**
	 * Fields are read in this fixed order, and any change must match the wire layout.
	 */
	public static StatBlock read(final PacketBuffer packetBuffer) {
		final StatBlock statBlock = new StatBlock();
		statBlock.id = packetBuffer.readInt();
		statBlock.name = packetBuffer.readString();
		statBlock.description = packetBuffer.readString();
		statBlock.attack = packetBuffer.readInt();
		statBlock.element = packetBuffer.readString();
		statBlock.range = packetBuffer.readInt();
		statBlock.duration = packetBuffer.readInt();
		statBlock.hpBonus = packetBuffer.readByte();
		statBlock.mpBonus = packetBuffer.readByte();
		statBlock.speed = packetBuffer.readShort();
		statBlock.luck = packetBuffer.readShort();
		statBlock.tag = packetBuffer.readString();
		return statBlock;
	}

	/**
	 * The non-short-circuit & evaluates every term, so element must be non-null.
	 */
	public final boolean hasEffects() {
		return !(this.attack == 0 & this.element.equals("") & this.range == 0
				& this.duration == 0 & this.hpBonus == 0
				& this.mpBonus == 0 & this.speed == 0 & this.luck == 0);
	}

	public final void appendTo(final StringBuffer sb) {
		// A negative value still counts as an effect, but only positive values are printed. A
		// block whose only effect is negative therefore gets just the header here, and an empty
		// string from describe.
		if (!hasEffects()) return;
		// This uses the same colour value as highlight.
		sb.append("/m"); sb.append(ColorText.colorize(196258, Strings.effectsHeader));
		if (this.attack > 0) { sb.append("/m"); sb.append("    ").append(Strings.attackLabel).append(this.attack); }
		// Range is printed through ColorText.format rather than as a raw number.
		if (this.range > 0) { sb.append("/m"); sb.append("    ").append(Strings.rangeLabel).append(ColorText.format(this.range)); }
		if (!this.element.equals("")) { sb.append("/m"); sb.append("    ").append(new StringBuffer(String.valueOf(Strings.elementLabel)).append(this.element).toString()); }
		if (this.duration > 0) { sb.append("/m"); sb.append("    ").append(Strings.durationLabel).append(this.duration); }
		if (this.hpBonus > 0) { sb.append("/m"); sb.append("    ").append(Strings.hpBonusLabel).append(this.hpBonus); }
		if (this.mpBonus > 0) { sb.append("/m"); sb.append("    ").append(Strings.mpBonusLabel).append(this.mpBonus); }
		if (this.speed > 0) { sb.append("/m"); sb.append("    ").append(Strings.speedLabel).append(this.speed); }
		if (this.luck > 0) { sb.append("/m"); sb.append("    ").append(Strings.luckLabel).append(this.luck); }
	}

	/**
	 * Covers the same fields without a header or indent. firstLine tracks whether a line has been
	 * written, so "/m" goes only between lines. Duration gets a unit suffix.
	 */
	public final String describe() {
		final StringBuffer sb = new StringBuffer();
		if (!this.hasEffects()) return sb.toString();
		boolean firstLine = true;
		// Attack 5 and luck 2 give the attack text and 5, then "/m", then the luck label and 2.
		// The hp, mp, speed and luck lines reuse the appendTo labels.
		if (this.attack > 0) { firstLine = false; sb.append(Strings.attackText).append(this.attack); }
		if (this.range > 0) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(Strings.rangeText).append(ColorText.format(this.range)); }
		if (!this.element.equals("")) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(new StringBuffer(String.valueOf(Strings.elementText)).append(this.element).toString()); }
		if (this.duration > 0) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(Strings.durationText).append(this.duration).append(ColorText.getUnitSuffix()); }
		if (this.hpBonus > 0) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(Strings.hpBonusLabel).append(this.hpBonus); }
		if (this.mpBonus > 0) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(Strings.mpBonusLabel).append(this.mpBonus); }
		if (this.speed > 0) { if (!firstLine) sb.append("/m"); firstLine = false; sb.append(Strings.speedLabel).append(this.speed); }
		// Luck comes last, so firstLine needs no update here.
		if (this.luck > 0) { if (!firstLine) sb.append("/m"); sb.append(Strings.luckLabel).append(this.luck); }
		return sb.toString();
	}

	/**
	 * Applies the same colour as the appendTo header. BonusList.toText uses it for its header.
	 */
	public static String highlight(final String text) {
		return ColorText.colorize(196258,
				text);
	}
}
