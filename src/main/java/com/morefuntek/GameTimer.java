package com.morefuntek;

/**
 * Milliseconds between the last two frames, set by MainCanvas before each update.
 */
public final class GameTimer {
	public static long elapsed;
}
