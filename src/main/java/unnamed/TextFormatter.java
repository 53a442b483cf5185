package unnamed;

import java.util.Vector;

/**
 * One entry of a list tree: its text, whether it can be chosen, an id and a data value (-1 for
 * none), and its child entries. format fills the "{n}" placeholders of a text.
 */
public class TextFormatter {
	public String text;
	public int id;
	public Vector children = new Vector();
	private boolean locked;
	private int data;

	public TextFormatter(String text, boolean locked, int id, int data) {
		this.text = text;
		this.locked = locked;
		this.id = id;
		this.data = data;
	}

	// Replaces "{index}" in pattern with value, e.g. format("{0} joined.", "Ann", 0).
	public static String format(String pattern, String value, int index) {
		String key = "{" + index + "}";
		int at = pattern.indexOf(key);
		if (at < 0) {
			return pattern;
		}
		return pattern.substring(0, at) + value + pattern.substring(at + key.length());
	}

	public static String format(String pattern, int value, int index) {
		return format(pattern, String.valueOf(value), index);
	}

	public final void addChild(TextFormatter child) {
		children.addElement(child);
	}

	public final Object getData() {
		return data < 0 ? null : new Integer(data);
	}

	public final boolean isLocked() {
		return locked;
	}
}
