package unnamed;

/**
 * The client's running mode: the game mode and sub-mode (0/1 the world, 3 a scene), whether world
 * input is locked and the display paused, the soft keys enabled, sound, the selected main-menu
 * entry, the hint mode, and a few tracked values with their counter.
 */
public final class Settings3 {
	private static Settings3 instance;
	private byte mode;
	private byte subMode;
	private boolean inputLocked;
	private boolean displayPaused;
	private boolean enabled;
	private boolean soundEnabled;
	private byte selected = -1;
	// 1 shows the press tips over NPCs.
	private int hintMode = 1;
	private int counter;
	private int[] values = new int[4];

	public static Settings3 getInstance() {
		if (instance == null) {
			instance = new Settings3();
		}
		return instance;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void setSubMode(byte subMode) {
		this.subMode = subMode;
	}

	public final void setInputLocked(boolean locked) {
		inputLocked = locked;
	}

	public final void setDisplayPaused(boolean paused) {
		displayPaused = paused;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public final void select(byte entry) {
		selected = entry;
	}

	public final void clear() {
		selected = -1;
	}

	public final int getHintMode() {
		return hintMode;
	}

	/** Counts its calls: each call gives the next number. */
	public final int getCounter() {
		return ++counter;
	}

	public final void setValue(byte slot, int value) {
		values[slot] = value;
	}
}
