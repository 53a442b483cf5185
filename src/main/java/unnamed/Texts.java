package unnamed;

/**
 * Soft key labels and the title screen's texts.
 */
public final class Texts {
	public static String okLabel = "OK";
	public static String cancelLabel = "Cancel";
	public static String title = "Online RPG";
	public static String connectionLost = "The connection was lost.";
	public static String[] menu = { "Connect", "Countdown", "Server message", "World map", "Shop", "Team list", "Rebate list" };
}
