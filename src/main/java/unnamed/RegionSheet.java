package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Regions {x, y, width, height} cut from one image.
public final class RegionSheet {
	public Image image;
	public short[][] frames;
	public short[][] regions;
	// Rows of region indices laid out as a strip of tiles.
	public short[][] tiles;

	// Draws frame index placed at x, y by the anchor bits of GraphicsUtil.drawImageAnchored.
	public final void drawFrame(Graphics graphics, int x, int y, int index, int anchor) {
		short[] r = (frames != null ? frames : regions)[index];
		GraphicsUtil.drawImageAnchored(graphics, image, x, y, r[0], r[1], r[2], r[3], anchor);
	}
}
