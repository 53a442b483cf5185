package unnamed;

/**
 * Screen geometry (MainCanvas sets it from the canvas), the first-login handshake MainRecord
 * sends, and the client's other fixed settings.
 */
public final class ScreenConfig {
	public static int width = 240;
	public static int height = 320;
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static int centerX = 120;
	public static Rect display = new Rect(0, 0, 240, 320);
	// The login handshake: opcode 0/1 with the client version.
	public static int handshakeOpcode = 1;
	public static short handshakeValue = 1;
	// True loads every resource from the jar instead of asking the server.
	public static boolean localMode;
	public static String resourceRoot = "/";
	// The client's build number, sent in SMS codes.
	public static short sequence = 1;
	// The id the settings panel of the team list opens with.
	public static int defaultId;
	// Set by 0/25: whether the player's frame is shown.
	public static boolean frameEnabled;
}
