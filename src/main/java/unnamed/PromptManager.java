package unnamed;

import javax.microedition.lcdui.Graphics;

// A small menu of options shown at a point of the map: an OptionMenu, answering in a DialogResult.
public final class PromptManager {
	private static PromptManager instance;
	private OptionMenu menu = new OptionMenu();

	public static PromptManager getInstance() {
		if (instance == null) {
			instance = new PromptManager();
		}
		return instance;
	}

	public final void showPrompt(String[] options, int x, int y) {
		menu.showAt(options, x, y);
	}

	// status 0 with the chosen option, 1 cancelled, -1 still open.
	public final DialogResult handleKey(int key) {
		InputResult input = menu.handleKey(key);
		DialogResult result = new DialogResult();
		result.status = input.kind;
		result.choice = input.index;
		return result;
	}

	public final void draw(Graphics g) {
		menu.paint(g);
	}
}
