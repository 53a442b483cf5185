package unnamed;

/**
 * The parts of the SMS code after the sender (see SaveState.formatCode).
 */
public final class Settings2 {
	public static String separator = "#";
	public static String suffix = "00";
}
