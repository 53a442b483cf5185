package unnamed;

/**
 * What a key did to a menu or list: kind 0 chose the entry at index, 1 closed it, anything else
 * nothing.
 */
public final class InputResult {
	public int kind;
	public int index;

	public InputResult() {
	}

	public InputResult(int kind) {
		this.kind = kind;
	}
}
