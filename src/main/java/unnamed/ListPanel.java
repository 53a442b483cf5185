/*
 * Sets up a fixed-position scrolling list inside a bordered panel and filters some keys before
 * passing them on to the ItemContainer handling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ListPanel extends ItemContainer {
    public ListPanel() {
        this.x = 16;
        this.y = 67;
        this.width = 66;
        this.height = 178;
        this.border = 1;
        this.topMargin = 2;
        // Example: width 66 with border 1 gives innerWidth 64, and nine rows of 18 give listHeight
        // 162.
        this.innerWidth = this.width - 2 * this.border;
        this.rowHeight = 18;
        this.visibleRows = 9;
        this.listHeight = this.visibleRows * this.rowHeight;
        this.selectedIndex = 0;
        this.emptyEntry = new TextFormatter("", true, -1, -1);
    }

    public final void paintBackground(Graphics graphics) {
        Painter.drawPanel(graphics, this.x, this.y, this.width, this.height, 0);
    }

    protected final void paintUpArrow(Graphics graphics) {
        // The arrow is centered at x 49 and drawn at y 60, which is 67 plus margin 2 minus 9.
        ArrowPainter.draw(graphics, 0, this.x + this.width / 2, this.y + this.topMargin - 9);
    }

    protected final void paintDownArrow(Graphics graphics) {
        // Lands at y 236: 67 plus margin 2 plus listHeight 162 plus 5.
        ArrowPainter.draw(graphics, 1, this.x + this.width / 2, this.y + this.topMargin + this.listHeight + 5);
    }

    /**
     * Key 22 never gives a control. Key 3 gives none at index 0, and key 2 gives none when the
     * selected entry has no data or is locked.
     */
    public final Control getButton(int key) {
        if (key == 22) {
            return null;
        } else if (key == 3) {
            if (this.selectedIndex == 0) {
                return null;
            }
        } else if (key == 2) {
            TextFormatter entry;
            if ((entry = this.getSelected()).getData() == null) {
                return null;
            }

            if (entry.isLocked()) {
                return null;
            }
        }

        return super.getButton(key);
    }
}
