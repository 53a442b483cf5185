/*
 * Shows a tree of TextFormatter entries as a flat, scrolling, indented list. add() only queues
 * top-level entries, and refresh() must run afterwards to rebuild rows and depths, which
 * getSelected, getButton and paint all read. Subclasses supply the background and the scroll
 * arrows, and the public layout fields place and size each row.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A scrolling list of TextFormatter entries. Each entry is followed by its children, indented,
 * in the rows that refresh() lays out.
 */
public abstract class ItemContainer extends Control {
	public int x, y, width, height;
	public int border, topMargin, innerWidth, rowHeight, visibleRows, listHeight;
	public int selectedIndex;
	protected int topIndex;
	protected TextFormatter emptyEntry;
	private Vector entries = new Vector();
	/**
	 * rows and depths run in parallel: depths holds the nesting level of the row at the same
	 * index.
	 */
	private Vector rows = new Vector();
	private Vector depths = new Vector();

	public final void add(TextFormatter entry) {
		entries.addElement(entry);
	}

	public final void clear() {
		entries.removeAllElements();
		rows.removeAllElements();
		depths.removeAllElements();
		selectedIndex = 0;
		topIndex = 0;
	}

	public final void refresh() {
		rows.removeAllElements();
		depths.removeAllElements();
		for (int i = 0; i < entries.size(); i++) {
			addRows((TextFormatter) entries.elementAt(i), 0);
		}
		// A selection past the new end goes back to the top; with three rows, index 5 becomes 0.
		if (selectedIndex >= rows.size()) {
			selectedIndex = 0;
			topIndex = 0;
		}
	}

	/**
	 * Depth-first, so each child comes right after its parent and before the parent's next
	 * sibling.
	 */
	private void addRows(TextFormatter entry, int depth) {
		rows.addElement(entry);
		depths.addElement(new Integer(depth));
		for (int i = 0; i < entry.children.size(); i++) {
			addRows((TextFormatter) entry.children.elementAt(i), depth + 1);
		}
	}

	public final TextFormatter getSelected() {
		return rows.size() == 0 ? emptyEntry : (TextFormatter) rows.elementAt(selectedIndex);
	}

	// Key 3 moves up and 1 down, keeping the selection in view; 2 takes the selected entry.
	// Returns this when the key was taken, else null.
	public Control getButton(int key) {
		if (key == 3 && selectedIndex > 0) {
			if (--selectedIndex < topIndex) {
				topIndex = selectedIndex;
			}
			return this;
		}
		if (key == 1 && selectedIndex < rows.size() - 1) {
			// Scrolls so the new row is the last one shown: with visibleRows 4 and topIndex 0,
			// reaching index 4 makes topIndex 1.
			if (++selectedIndex >= topIndex + visibleRows) {
				topIndex = selectedIndex - visibleRows + 1;
			}
			return this;
		}
		return key == 2 ? this : null;
	}

	public abstract void paintBackground(Graphics graphics);

	protected abstract void paintUpArrow(Graphics graphics);

	protected abstract void paintDownArrow(Graphics graphics);

	public void paint(Graphics graphics) {
		paintBackground(graphics);
		int left = x + border + 2;
		int top = y + border + topMargin;
		for (int i = topIndex; i < rows.size() && i < topIndex + visibleRows; i++) {
			int rowY = top + (i - topIndex) * rowHeight;
			if (i == selectedIndex) {
				GraphicsUtil.fillRectColor(graphics, x + border, rowY, innerWidth, rowHeight, 0x604C6B);
			}
			TextFormatter entry = (TextFormatter) rows.elementAt(i);
			// Each depth level indents the text 6 pixels, and locked entries are drawn in yellow.
			GraphicsUtil.drawText(graphics, entry.text, left + 6 * ((Integer) depths.elementAt(i)).intValue(), rowY + 2,
					entry.isLocked() ? 0xFFFF00 : 0xFFFFFF);
		}
		// Arrows show when rows are hidden above or below.
		if (topIndex > 0) {
			paintUpArrow(graphics);
		}
		if (topIndex + visibleRows < rows.size()) {
			paintDownArrow(graphics);
		}
	}
}
