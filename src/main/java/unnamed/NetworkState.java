package unnamed;

// What the server's replies open on screen; the pending counters end with the session.
public final class NetworkState {
	private static NetworkState instance;
	public int pendingA;
	public int pendingB;
	public int pendingC;
	public boolean pendingFlag;

	public static NetworkState getInstance() {
		if (instance == null) {
			instance = new NetworkState();
		}
		return instance;
	}

	public final void show(BaseScreen screen) {
		screen.setScreen(screen);
	}
}
