package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text with tags: "/m" new line, "/c" + six hex digits a colour, "/r" back to the default colour,
 * "/g" and "/s" a gold and a silver coin. An instance is a text wrapped into lines.
 */
public final class ColorText {
	private static final String RESET = "/r";
	private static final String GOLD = "/g";
	private static final String SILVER = "/s";
	private Font font;
	private Vector lines = new Vector();

	public static String colorCode(int rgb) {
		String hex = Integer.toHexString(rgb & 0xFFFFFF | 0x1000000);
		return "/c" + hex.substring(1);
	}

	public static String colorize(String code, String text) {
		return code + text + RESET;
	}

	public static String colorize(int rgb, String text) {
		return colorize(colorCode(rgb), text);
	}

	public static String colorizeRgb(int rgb, String text) {
		return colorize(rgb, text);
	}

	public static String colorizeNumber(String code, int value) {
		return colorize(code, String.valueOf(value));
	}

	public static String format(int rgb, String text) {
		return colorize(rgb, text);
	}

	// A value shown in the number colour.
	public static String format(int value) {
		return colorize(0x66CCFF, String.valueOf(value));
	}

	// An amount of money.
	public static String formatCount(int amount) {
		return amount + SILVER;
	}

	public static String getGoldTag() {
		return GOLD;
	}

	public static String getSilverTag() {
		return SILVER;
	}

	public static String getResetTag() {
		return RESET;
	}

	public static String getEndTag() {
		return RESET;
	}

	public static String getUnitSuffix() {
		return " s";
	}

	// Length of the tag at i, 0 when none starts there.
	private static int tagLength(String s, int i) {
		if (s.charAt(i) != '/' || i + 1 >= s.length()) {
			return 0;
		}
		char c = s.charAt(i + 1);
		if (c == 'm' || c == 'r' || c == 'g' || c == 's') {
			return 2;
		}
		if (c != 'c' || i + 8 > s.length()) {
			return 0;
		}
		for (int k = i + 2; k < i + 8; k++) {
			if ("0123456789abcdefABCDEF".indexOf(s.charAt(k)) < 0) {
				return 0;
			}
		}
		return 8;
	}

	private static int coinSize(Font font) {
		return font.getHeight() - 4;
	}

	// Breaks text at "/m" and wherever a line would pass maxWidth; a colour carries over a break.
	public static ColorText wrap(String text, Font font, int maxWidth) {
		ColorText result = new ColorText();
		result.font = font;
		String color = "";
		StringBuffer line = new StringBuffer();
		int width = 0;
		int i = 0;
		while (i < text.length()) {
			int tag = tagLength(text, i);
			int w = 0;
			String part;
			if (tag > 0) {
				part = text.substring(i, i + tag);
				i += tag;
				if (part.equals("/m")) {
					result.lines.addElement(line.toString());
					line = new StringBuffer(color);
					width = 0;
					continue;
				}
				if (part.equals(RESET)) {
					color = "";
				} else if (part.equals(GOLD) || part.equals(SILVER)) {
					w = coinSize(font) + 1;
				} else {
					color = part;
				}
			} else {
				part = String.valueOf(text.charAt(i++));
				w = font.charWidth(part.charAt(0));
			}
			if (width > 0 && width + w > maxWidth) {
				result.lines.addElement(line.toString());
				line = new StringBuffer(color);
				width = 0;
			}
			line.append(part);
			width += w;
		}
		result.lines.addElement(line.toString());
		return result;
	}

	public static ColorText wrap(String text, int maxWidth) {
		return wrap(text, FontMetrics.font, maxWidth);
	}

	public final int getLineCount() {
		return lines.size();
	}

	public final int getLineWidth(int index) {
		return draw(null, index, 0, 0, 0);
	}

	// Draws line index from x, y (top left) in color, leaving g's font as it was; returns its width.
	// With no Graphics it only measures.
	public final int draw(Graphics g, int index, int x, int y, int color) {
		String line = (String) lines.elementAt(index);
		int start = x;
		int current = color;
		int i = 0;
		Font frameFont = null;
		if (g != null) {
			GraphicsUtil.clipToScreen(g);
			frameFont = g.getFont();
			g.setFont(font);
		}
		while (i < line.length()) {
			int tag = tagLength(line, i);
			if (tag > 0) {
				String part = line.substring(i, i + tag);
				i += tag;
				if (part.equals(RESET)) {
					current = color;
				} else if (part.equals(GOLD) || part.equals(SILVER)) {
					int size = coinSize(font);
					if (g != null) {
						g.setColor(part.equals(GOLD) ? 0xFFCC00 : 0xC0C0C0);
						g.fillArc(x, y + 2, size, size, 0, 360);
					}
					x += size + 1;
				} else {
					current = Integer.parseInt(part.substring(2), 16);
				}
				continue;
			}
			int end = i;
			while (end < line.length() && tagLength(line, end) == 0) {
				end++;
			}
			String run = line.substring(i, end);
			if (g != null) {
				g.setColor(current);
				g.drawString(run, x, y, Graphics.TOP | Graphics.LEFT);
			}
			x += font.stringWidth(run);
			i = end;
		}
		if (g != null) {
			g.setFont(frameFont);
		}
		return x - start;
	}

	public final void drawLines(Graphics g, int x, int y, int lineHeight, int color) {
		for (int i = 0; i < lines.size(); i++) {
			draw(g, i, x, y + i * lineHeight, color);
		}
	}
}
