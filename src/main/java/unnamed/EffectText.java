package unnamed;

/**
 * The description line of an item effect; empty for types that show no line.
 */
public final class EffectText {
	public static String describe(short type, int[] values) {
		switch (type) {
		case 2049:
			// ItemInfo2 shows this one in red.
			return "Bound: cannot be traded";
		case 2051:
			// ItemInfo2 reads value 0 as the defense bonus and value 2 as the attack bonus.
			return new StringBuffer("Defense +").append(values[0]).append("  Attack +").append(values[2]).toString();
		default:
			return "";
		}
	}
}
