package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Rows of frames, each frame a list of parts cut from one image and placed around the anchor
 * point. File format (big-endian): byte rows; per row byte frames; per frame byte parts; per
 * part short srcX, srcY, width, height, offsetX, offsetY and byte transform (0 to 7, as
 * GraphicsUtil.drawImageRegion takes it).
 */
public final class FrameSet {
	// Bounds of each frame: the union of its parts, relative to the anchor.
	public Rect[][] frames;
	// MapNpc's names for the rows.
	public Rect[][] sequences;
	public short sequenceCount;
	// Seven values per part, in file order.
	private short[][][] parts;

	/**
	 * Reads data, or the jar resource at path when data is null.
	 */
	public FrameSet(byte[] data, String path) {
		InputStream in = data != null ? new ByteArrayInputStream(data) : this.getClass().getResourceAsStream(path);
		try {
			this.read(new DataInputStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void read(DataInputStream in) throws IOException {
		int rows = in.readByte();
		this.frames = new Rect[rows][];
		this.parts = new short[rows][][];
		for (int row = 0; row < rows; ++row) {
			int count = in.readByte();
			this.frames[row] = new Rect[count];
			this.parts[row] = new short[count][];
			for (int f = 0; f < count; ++f) {
				short[] values = new short[in.readByte() * 7];
				Rect bounds = null;
				for (int p = 0; p < values.length; p += 7) {
					for (int i = 0; i < 6; ++i) {
						values[p + i] = in.readShort();
					}
					values[p + 6] = in.readByte();
					// Transforms 4 to 7 turn the part, swapping its width and height.
					Rect part = values[p + 6] < 4 ? new Rect(values[p + 4], values[p + 5], values[p + 2], values[p + 3])
							: new Rect(values[p + 4], values[p + 5], values[p + 3], values[p + 2]);
					bounds = bounds == null ? part : Rect.union(bounds, part);
				}
				this.frames[row][f] = bounds == null ? new Rect() : bounds;
				this.parts[row][f] = values;
			}
		}
		this.sequences = this.frames;
		this.sequenceCount = (short) rows;
	}

	/**
	 * Null when the row or frame is not in this set (a part may have fewer frames than the body).
	 */
	public final Rect getBounds(int row, int frame) {
		if (row < 0 || row >= this.frames.length || frame < 0 || frame >= this.frames[row].length) {
			return null;
		}
		return this.frames[row][frame];
	}

	public final Rect getFrame(int row, int frame) {
		return this.getBounds(row, frame);
	}

	// The set is the root of its own layout; its children are the frames of row 0.
	public final FrameSet getRoot() {
		return this;
	}

	public final Rect getChild(int index) {
		return this.frames[0][index];
	}

	/**
	 * Draws each part of the frame with the anchor at x, y. Leaves the clip of the last part set.
	 */
	public static void draw(Graphics graphics, FrameSet frames, Image image, int row, int frame, int x, int y) {
		if (row >= frames.parts.length || frame >= frames.parts[row].length) {
			return;
		}
		short[] values = frames.parts[row][frame];
		for (int p = 0; p < values.length; p += 7) {
			GraphicsUtil.drawImageRegion(graphics, image, x + values[p + 4], y + values[p + 5], values[p + 2], values[p + 3],
					values[p], values[p + 1], values[p + 6]);
		}
	}
}
