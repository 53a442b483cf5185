package unnamed;

import javax.microedition.lcdui.Graphics;

import com.morefuntek.MainCanvas;

/**
 * Base of every screen, serving the three lifecycle forms that the screens use: start(), onKey()
 * and releaseResources(); enter(), handleSoftKey() and exit(); init(), handleResult() and exit().
 * Each default passes on to the next form (start runs enter, enter runs init; onKey runs
 * handleSoftKey, which runs handleResult; releaseResources runs exit), so MainCanvas only calls the
 * first, and a screen overrides the methods of its own form.
 */
public abstract class BaseScreen {
	public int state;
	public int screenState;

	public void start() {
		enter();
	}

	public void enter() {
		init();
	}

	public void init() {
	}

	public void update() {
	}

	public void onKey(int key) {
		handleSoftKey(key);
	}

	protected void handleSoftKey(int key) {
		handleResult(key);
	}

	/**
	 * The list form: 102 the tab bar, 101 the list, 104 the detail popup, 103 the server's message,
	 * which any closing key dismisses back to the list.
	 */
	public void handleResult(int key) {
		if (state == 102) {
			handleInput(key);
		} else if (state == 101) {
			onItemAction(key);
		} else if (state == 104) {
			onSlotMenu(key);
		} else if (state == 103 && InfoPopup.getInstance().handleKey(key).kind == 1) {
			state = 101;
		}
	}

	protected void handleInput(int key) {
	}

	protected void onItemAction(int key) {
	}

	protected void onSlotMenu(int key) {
	}

	/** The list form draws its background, then the popup of the state. */
	protected void paint(Graphics g) {
		drawBackground(g);
		if (state == 104) {
			InfoPopup.getConfirm().paint(g);
		} else if (state == 103) {
			InfoPopup.getInstance().paint(g);
		}
	}

	protected void drawBackground(Graphics g) {
	}

	/** Called by MainCanvas each frame. */
	public final void draw(Graphics g) {
		paint(g);
	}

	public void releaseResources() {
		exit();
	}

	/** Leaves the screen for the title screen. */
	public void exit() {
		setScreen(Game.createTitleScreen());
	}

	/** Switches MainCanvas to screen; a Screen keeps this one as the background it is drawn over. */
	public void setScreen(BaseScreen screen) {
		if (screen instanceof Screen) {
			((Screen) screen).background = this;
		}
		MainCanvas.getInstance().setScreen(screen);
	}
}
