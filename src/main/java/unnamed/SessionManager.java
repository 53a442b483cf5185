package unnamed;

/**
 * The current scene session (16/23 starts a fresh one): its scene, its state (16/39), its info
 * (the room data of 16/37) and whether it has been finished.
 */
public final class SessionManager {
    private static SessionManager current;
    private Scene scene;
    private byte state;
    private boolean finished;

    public static void reset() {
        current = new SessionManager();
    }

    /** null until the first scene arrives. */
    public static SessionManager getCurrent() {
        return current;
    }

    public final void setScene(Scene scene) {
        this.scene = scene;
    }

    public final void setState(byte state) {
        this.state = state;
    }

    public final RoomData getInfo() {
        return MessageRouter.getRoomHandler().data;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /** The session runs on the game's countdown clock. */
    public final TimerState getTimers() {
        return TimerState.getInstance();
    }
}
