/*
 * Keeps the profile in static fields set from outside, then paints it as four lines in a centred
 * panel over a black screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Another player's profile, as 11/5 and 11/7 give it: name, class, rank and level.
public final class ProfileScreen extends BaseScreen {
	public static String name;
	public static byte classId;
	private static byte rank;
	private static byte level;

	public static void setName(String value) {
		name = value;
	}

	public static void setRank(byte value) {
		rank = value;
	}

	public static void setLevel(byte value) {
		level = value;
	}

	// Any key closes the profile.
	public final void onKey(int key) {
		exit();
	}

	public final void paint(Graphics g) {
		GraphicsUtil.fillRectColor(g, 0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight, 0);
		// A 20-pixel margin is left on each side, and the height fits four lines plus 8 pixels
		// above and below; for example, a 12-pixel line height gives 64, which is then centred
		// vertically.
		int w = ScreenConfig.screenWidth - 40;
		int h = 4 * FontMetrics.lineHeight + 16;
		int y = (ScreenConfig.screenHeight - h) / 2;
		NumberDrawer.drawPanel(g, 20, y, w, h, NumberDrawer.PANEL_COLOR, 255);
		String[] lines = { name, "Class: " + BaseActor.classNameOf(classId), "Rank: " + rank, "Level: " + level };
		for (int i = 0; i < lines.length; i++) {
			// Rows start 8 pixels under the panel top, and only the first row, the name, is
			// yellow.
			GraphicsUtil.drawText(g, lines[i], 28, y + 8 + i * FontMetrics.lineHeight, i == 0 ? 0xFFFF00 : 0xFFFFFF);
		}
	}
}
