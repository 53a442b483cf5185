/*
 * Static drawing helpers for the MIDP Graphics context that set the clip themselves before they
 * draw, so callers need not rely on the clip left by an earlier call. The image helpers show a
 * width-by-height window of a larger image. They either clip and shift the whole image or call
 * drawRegion with a transform, after moving the position by an anchor or by an alignment inside an
 * area. The text and border helpers reset the clip to the full screen size held in Screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {
	// 裁剪屏幕
	public static void clipToScreen(Graphics graphic) {
		graphic.setClip(0, 0, Screen.width, Screen.height);
	}

	// 裁剪视口
	public static void clipToViewport(Graphics graphic) {
		graphic.setClip(0, 0, Screen.viewport.width, Screen.viewport.height);
	}

	/**
	 * The clip is the target rectangle, and the image is drawn shifted up-left by the offset, so
	 * image pixel (offsetX, offsetY) lands on (x, y). For example, offsetX 32 with width 16 shows
	 * the third 16-pixel column of a strip.
	 */
	public static void drawImageClipped(Graphics graphics, Image image,
			int x, int y, int offsetX, int offsetY, int width, int height) {
		graphics.setClip(x, y, width, height);
		graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The anchor bits move (x, y) from the named corner or centre to the top-left corner, and then
	 * the code draws as drawImageClipped does. For example, BOTTOM|HCENTER at (100, 50) with a
	 * 20x30 window gives a top-left of (90, 20).
	 */
	public static void drawImageAnchored(Graphics graphics, Image image,
			int x, int y, int offsetX, int offsetY, int width, int height, int anchor) {
		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
			y -= height;
		} else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
			y -= height / 2;
		}

		if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
			x -= width;
		} else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
			x -= width / 2;
		}

		graphics.setClip(x, y, width, height);
		graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
	}

	// 绘制图片区域
	public static final void drawImageRegion(Graphics graphics, Image image, int x, int y,
			int w, int h, int x_src, int y_src, int transform) {
		// Transforms 4 to 7 swap the axes of the drawn region, so the clip uses h by w instead of
		// w by h. Transform 0 takes the cheaper clip-and-drawImage path. Any value outside 0 to 7
		// draws nothing and leaves the clip unchanged.
		switch (transform) {
		case 0:
			graphics.setClip(x, y, w, h);
			graphics.drawImage(image, x - x_src, y - y_src, Graphics.TOP | Graphics.LEFT);
			break;
		case 1:
		case 2:
		case 3:
			graphics.setClip(x, y, w, h);
			graphics.drawRegion(image, x_src, y_src, w, h, transform, x, y, Graphics.TOP | Graphics.LEFT);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			graphics.setClip(x, y, h, w);
			graphics.drawRegion(image, x_src, y_src, w, h, transform, x, y, Graphics.TOP | Graphics.LEFT);
		}

	}

	public static void drawRectOutline(Graphics graphics, int x, int y,
			int width, int height, int color) {
		// drawRect covers width+1 by height+1 pixels, so the clip is one pixel larger in each
		// direction to keep the right and bottom edges.
		graphics.setClip(x, y, width + 1, height + 1);
		graphics.setColor(color);
		graphics.drawRect(x, y, width, height);
	}

	// 按区域对齐绘制图片
	public static void drawImageAligned(Graphics graphics, Image image,
			int areaX, int areaY, int areaWidth, int areaHeight,
			int offsetX, int offsetY, int width, int height, int align) {
		// The LEFT and TOP bits take priority over the centre and far-edge bits. For example,
		// areaWidth 100 with width 40 and HCENTER adds 30 to areaX, while RIGHT adds 60.
		int finalX = areaX;
		if ((align & Graphics.LEFT) != Graphics.LEFT) {
			if ((align & Graphics.HCENTER) == Graphics.HCENTER) {
				finalX += (areaWidth - width) / 2;
			} else if ((align & Graphics.RIGHT) == Graphics.RIGHT) {
				finalX += areaWidth - width;
			}
		}

		int finalY = areaY;
		if ((align & Graphics.TOP) != Graphics.TOP) {
			if ((align & Graphics.VCENTER) == Graphics.VCENTER) {
				finalY += (areaHeight - height) / 2;
			} else if ((align & Graphics.BOTTOM) == Graphics.BOTTOM) {
				finalY += areaHeight - height;
			}
		}

		drawImageClipped(graphics, image, finalX, finalY, offsetX, offsetY, width, height);
	}

	// 颜色填充矩形
	public static void fillRectColor(Graphics graphics, int x, int y,
			int width, int height, int color) {
		graphics.setClip(x, y, width, height);
		graphics.setColor(color);
		graphics.fillRect(x, y, width, height);
	}

	// 颜色文本
	public static void drawTextColored(Graphics graphics, String text,
			int x, int y, int anchor, int color) {
		// The clip is reset to the whole screen so that a clip left by an earlier image or
		// rectangle call cannot cut the text.
		graphics.setClip(0, 0, Screen.width, Screen.height);
		graphics.setColor(color);
		graphics.drawString(text, x, y, anchor);
	}

	// 文本
	public static void drawText(Graphics graphics, String text, int x, int y, int color) {
		drawTextColored(graphics, text, x, y, Graphics.TOP | Graphics.LEFT, color);
	}

	// 绘制文本并返回文本末端横坐标
	public static int drawTextAndAdvance(Graphics graphics, String text,
			int x, int y, int color) {
		// The returned x is where following text can start.
		drawTextColored(graphics, text, x, y, Graphics.TOP | Graphics.LEFT, color);
		// The width is measured with FontMetrics.font, so the returned position matches the drawn
		// text only while that font is the one the Graphics draws with.
		return x + FontMetrics.font.stringWidth(text);
	}

	public static void drawFrameBorder(Graphics graphics, int x, int y,
			int width, int height, int borderWidth, int borderHeight, int color) {
		// The code draws four strips: the left and right columns at full height, then the top and
		// bottom rows at full width. The corners are painted twice, which is harmless for a solid
		// colour.
		graphics.setClip(0, 0, Screen.width, Screen.height);
		graphics.setColor(color);
		graphics.fillRect(x, y, borderWidth, height);
		graphics.fillRect(x + width - borderWidth, y, borderWidth, height);
		graphics.fillRect(x, y, width, borderHeight);
		graphics.fillRect(x, y + height - borderHeight, width, borderHeight);
	}
}
