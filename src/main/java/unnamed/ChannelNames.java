/*
 * Names channels 0 to 7; any other channel throws an index exception.
 */
package unnamed;

public final class ChannelNames {
	private static final String[] NAMES = { "System", "World", "Local", "Private", "Team", "Guild", "Trade", "Help" };

	public static String nameOf(byte channel) {
		return NAMES[channel];
	}
}
