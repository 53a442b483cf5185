package unnamed;

import javax.microedition.lcdui.Graphics;

// Draws one list entry.
public interface EntryRenderer {
	void render(Graphics graphics, int x, int y, boolean selected, TextOption option);
}
