/*
 * Shows an item list as a grid starting at 87, 70. Before the GridPanel handling, it blocks key 3
 * on the first row, key 0 on the first column, and both keys on an empty list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuPanel extends GridPanel {
    public MenuPanel(ItemList member) {
        this.member = member;
        this.left = 87;
        this.top = 70;
        this.layoutGrid(this.left, this.top, 27, 27, 6, 5, member.getCount());
        this.setHandler(this);
    }

    /**
     * Swapping lists resets the selection to 0 and refreshes itemCount, while the constructor's
     * grid layout stays as it was.
     */
    public final void attach(ItemList member) {
        this.member = member;
        this.itemCount = member.getCount();
        this.selectedIndex = 0;
    }

    public final Control getButton(int key) {
        // The row is the index divided by columns and the column is the remainder. With 6 columns,
        // index 7 is row 1, column 1, so neither key is blocked.
        if (key == 3) {
            if (this.itemCount == 0) {
                return null;
            }

            // Already in the first row.
            if (this.selectedIndex / this.columns == 0) {
                return null;
            }
        } else if (key == 0) {
            if (this.itemCount == 0) {
                return null;
            }

            // Already in the first column.
            if (this.selectedIndex % this.columns == 0) {
                return null;
            }
        }

        return super.getButton(key);
    }

    public final void paint(Graphics graphics) {
        Painter.drawPanel(graphics, 84, 67, 140, 167, 0);
        super.paint(graphics);
    }
}
