package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads the images that ship in the jar (/name.png) and draws the small parts of the UI sheet
 * "ui" (256x128): digit rows of NumberDrawer at y = style * 10 (x 0-71), markers at (72, 12 * style),
 * cursors at (84, 12 * style), primary and secondary marks at (96 and 108, 12 * mode), 12x12 each,
 * slot frames 26x26 at (120, 26 * n), the action marker's two 9x12 frames at (146, 0) and (155, 0).
 */
public final class ImageLoader {
	private static Hashtable images = new Hashtable();
	public static Image uiSheet = loadImage(null, "ui");
	// Shown by an ImageAsset until its own image arrives.
	public static Image defaultSource = loadImage(null, "default");
	public static RegionSheet actionMarker = new RegionSheet();
	// The loading strip: the game's load progress runs to three steps per tile of its first row.
	public static RegionSheet levelData = new RegionSheet();
	private static RegionSheet frameSprite = new RegionSheet();
	private static IconGrid iconGrid;

	static {
		actionMarker.image = uiSheet;
		actionMarker.frames = new short[][] { { 146, 0, 9, 12 }, { 155, 0, 9, 12 } };
		frameSprite.image = uiSheet;
		frameSprite.frames = new short[][] { { 120, 0, 26, 26 }, { 120, 26, 26, 26 }, { 120, 52, 26, 26 }, { 120, 78, 26, 26 } };
		levelData.image = uiSheet;
		levelData.tiles = new short[][] { { 0, 1, 1, 1, 1, 1, 1, 2 } };
	}

	// /folder/name.png, or /name.png without a folder, from the jar; null when it is missing or
	// cannot be read.
	public static Image loadImage(String folder, String name) {
		InputStream in = ImageLoader.class.getResourceAsStream(new StringBuffer("/").append(folder == null ? "" : folder + "/").append(name).append(".png").toString());
		try {
			return in == null ? null : Image.createImage(in);
		} catch (IOException e) {
			return null;
		}
	}

	// Loaded once and kept until releaseImages().
	public static Image load(String name) {
		Image image = (Image) images.get(name);
		if (image == null) {
			image = loadImage(null, name);
			if (image != null) {
				images.put(name, image);
			}
		}
		return image;
	}

	// One image of a numbered set, e.g. load("skill/small", 3) reads /skill/small3.png.
	public static Image load(String name, short id) {
		return load(name + id);
	}

	public static void releaseImages() {
		images.clear();
	}

	public static Image getBackground() {
		return load("background");
	}

	// Icons of /icons.png, 16x16, ten a row.
	public static IconGrid getIconGrid() {
		if (iconGrid == null) {
			iconGrid = new IconGrid(load("icons"), 16, 10);
		}
		return iconGrid;
	}

	public static RegionSheet getFrameSprite() {
		return frameSprite;
	}

	private static void drawCell(Graphics g, int sx, int sy, int x, int y) {
		GraphicsUtil.drawImageAnchored(g, uiSheet, x, y, sx, sy, 12, 12, Graphics.HCENTER | Graphics.VCENTER);
	}

	public static void drawMarker(Graphics g, byte style, int x, int y) {
		drawCell(g, 72, style * 12, x, y);
	}

	public static void drawMarker(Graphics g, int x, int y) {
		drawMarker(g, (byte) 0, x, y);
	}

	public static void drawCursor(Graphics g, byte style, int x, int y) {
		drawCell(g, 84, style * 12, x, y);
	}

	// The soft-key cursor in the bottom right corner.
	public static void drawCursor(Graphics g) {
		drawCursor(g, (byte) 0, ScreenConfig.screenWidth - 8, ScreenConfig.screenHeight - 8);
	}

	public static void drawPrimaryMark(Graphics g, byte mode, int x, int y) {
		drawCell(g, 96, mode * 12, x - 12, y);
	}

	public static void drawSecondaryMark(Graphics g, byte mode, int x, int y) {
		drawCell(g, 108, mode * 12, x - 12, y);
	}

	// A signed number in digit style 1 + color * 2 + part, centred on x, or ending at x when flip.
	public static void drawFrame(Graphics g, byte color, int part, int value, boolean flip, int x, int y) {
		int width = 6 * String.valueOf(value).length();
		NumberDrawer.drawNumber(g, 1 + color * 2 + part, value, flip ? x - width : x - width / 2, y);
	}

	// Like drawFrame, in the grey style 5 once the effect has finished.
	public static void drawAmount(Graphics g, byte mode, int part, int value, boolean finished, int x, int y) {
		int width = 6 * String.valueOf(value).length();
		NumberDrawer.drawNumber(g, finished ? 5 : 1 + mode * 2 + part, value, x - width / 2, y);
	}

	public static void drawFrame(Graphics g, RegionSheet table, int index, int x, int y) {
		table.drawFrame(g, x, y, index, Graphics.BOTTOM | Graphics.HCENTER);
	}

	// A framed box.
	public static void drawFrame(Graphics g, int x, int y, int width, int height) {
		NumberDrawer.drawPanel(g, x, y, width, height, 0, 255);
	}

	// The empty item slot centred on x, y.
	public static void drawSlot(Graphics g, int x, int y, int width, int height) {
		NumberDrawer.drawPanel(g, x - width / 2, y - height / 2, width, height, 0, 255);
	}

	// The header band of a panel.
	public static void drawBackground(Graphics g, int x, int y, int width, int height) {
		GraphicsUtil.fillRectColor(g, x, y, width, height, 0x8C5AA5);
	}
}
