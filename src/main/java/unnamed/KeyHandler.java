package unnamed;

/**
 * The raw code of the last key pressed, as MainCanvas received it ('0' is 48), or -1 after reset.
 */
public final class KeyHandler {
	private static int key = -1;

	public static int getKey() {
		return key;
	}

	public static void setKey(int keyCode) {
		key = keyCode;
	}

	public static void reset() {
		key = -1;
	}
}
