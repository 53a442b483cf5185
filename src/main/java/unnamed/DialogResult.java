package unnamed;

/**
 * What a key did to a dialog: status 0 confirmed (with choice, the option chosen), 1 cancelled or
 * closed, -1 still open.
 */
public final class DialogResult {
	public int status;
	public int choice;
}
