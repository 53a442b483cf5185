package unnamed;

import java.util.Random;
import javax.microedition.lcdui.Font;

// The game's text font and small shared helpers.
public final class FontMetrics {
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int lineHeight = font.getHeight();
	private static Random random = new Random();

	public static int stringWidth(String text, Font f) {
		return f.stringWidth(text);
	}

	// Number of decimal digits of value, e.g. 1234 gives 4.
	public static int digitCount(int value) {
		return String.valueOf(Math.abs(value)).length();
	}

	// 0 to bound - 1.
	public static int random(int bound) {
		return (random.nextInt() & 0x7fffffff) % bound;
	}

	// Drops every reference held by the array.
	public static void clear(Object[] items) {
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}
}
