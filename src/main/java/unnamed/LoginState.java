package unnamed;

/**
 * The session that a resume handshake (MainRecord.sendHandshake(true)) presents to the server.
 */
public final class LoginState {
    private static LoginState instance;
    public int sessionId;
    public int sessionKey;

    public static LoginState getInstance() {
        if(instance == null) {
            instance = new LoginState();
        }
        return instance;
    }

    // Forgets the session, so the next resume handshake starts a new one.
    public final void reset() {
        sessionId = 0;
        sessionKey = 0;
    }
}
