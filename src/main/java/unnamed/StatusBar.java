package unnamed;

import javax.microedition.lcdui.Graphics;

// The player's gold in the panel at the bottom of the map.
public final class StatusBar {
	private static StatusBar instance;

	public static StatusBar getInstance() {
		if (instance == null) {
			instance = new StatusBar();
		}
		return instance;
	}

	public final void draw(Graphics g) {
		int y = ScreenConfig.screenHeight - 52;
		int end = NumberDrawer.drawNumber(g, 0, GameContext.getInstance().getPlayer().getGold(), 10, y);
		ImageLoader.getIconGrid().drawIcon(g, end + 2, y, 4);
	}
}
