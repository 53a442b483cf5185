package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A grid of item cells over a ItemList's items, with one selected cell. Keys: 0 left, 1 down,
 * 2 right, 3 up; left and right run on across rows. Rows scroll so the selection stays shown.
 */
public class GridPanel extends Control {
	protected ItemList member;
	protected int left;
	protected int top;
	protected int itemCount;
	protected int selectedIndex;
	protected int columns;
	private int rows;
	private int cellWidth;
	private int cellHeight;
	private int firstRow;
	private Control handler;

	protected final void layoutGrid(int left, int top, int cellWidth, int cellHeight, int columns, int rows, int itemCount) {
		this.left = left;
		this.top = top;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.columns = columns;
		this.rows = rows;
		this.itemCount = itemCount;
		this.selectedIndex = 0;
		this.firstRow = 0;
	}

	// The control that acts on the keys this grid takes.
	public final void setHandler(Control handler) {
		this.handler = handler;
	}

	/**
	 * Moves the selection for an arrow key and returns the handler; null when the move would
	 * leave the items. Other keys go to the handler unchanged.
	 */
	public Control getButton(int key) {
		int index = this.selectedIndex;
		if (key == 0) {
			--index;
		} else if (key == 2) {
			++index;
		} else if (key == 3) {
			index -= this.columns;
		} else if (key == 1) {
			index += this.columns;
		} else {
			return this.handler;
		}

		if (index < 0 || index >= this.itemCount) {
			return null;
		}
		this.selectedIndex = index;
		int row = index / this.columns;
		if (row < this.firstRow) {
			this.firstRow = row;
		} else if (row >= this.firstRow + this.rows) {
			this.firstRow = row - this.rows + 1;
		}
		return this.handler;
	}

	/**
	 * Items are drawn centred in their cells, empty cells as slots, and the selected cell framed.
	 */
	public void paint(Graphics graphics) {
		for (int cell = 0; cell < this.columns * this.rows; ++cell) {
			int index = this.firstRow * this.columns + cell;
			int x = this.left + cell % this.columns * this.cellWidth;
			int y = this.top + cell / this.columns * this.cellHeight;
			if (index < this.itemCount) {
				this.member.get(index).draw(graphics, x + this.cellWidth / 2, y + this.cellHeight / 2, false);
			} else {
				InventoryItem.drawEmpty(graphics, x, y);
			}

			if (index == this.selectedIndex) {
				Util.drawRectOutline(graphics, x, y, this.cellWidth - 1, this.cellHeight - 1, 16759554);
			}
		}
	}
}
