package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A grid of equal icons in one image, numbered row by row.
public final class IconGrid {
	private Image image;
	private int size;
	private int columns;

	public IconGrid(Image image, int size, int columns) {
		this.image = image;
		this.size = size;
		this.columns = columns;
	}

	public final void drawIcon(Graphics graphics, int x, int y, int index) {
		GraphicsUtil.drawImageClipped(graphics, image, x, y, index % columns * size, index / columns * size, size, size);
	}
}
