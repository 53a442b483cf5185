package unnamed;

/**
 * Error log on the emulator's console.
 */
public final class Logger {
    public static void error(String message) {
        System.err.println(message);
    }
}
