package unnamed;

/**
 * True while item texts are about the companion hero rather than the player.
 */
public final class Settings {
	public static boolean heroMode;
}
