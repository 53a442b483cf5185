package unnamed;

/**
 * The game's countdown clock. While running, MainCanvas advances currentTime by each frame's
 * milliseconds; a countdown ends when it reaches startTime (see CountdownScene).
 */
public final class TimerState {
	private static TimerState instance;
	public boolean running;
	public int currentTime;
	public int startTime;
	public int endTime;

	public static TimerState getInstance() {
		if (instance == null) {
			instance = new TimerState();
		}
		return instance;
	}

	public final void reset() {
		running = false;
		currentTime = 0;
		startTime = 0;
		endTime = 0;
	}

	/** Stops the clock where it is. */
	public final void stop() {
		running = false;
	}

	/** The clock as the world's scheduler: begin() sets it running, end() stops and clears it. */
	public final void begin() {
		running = true;
	}

	public final void end() {
		reset();
	}
}
