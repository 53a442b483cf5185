package com.morefuntek;

/**
 * The frame time that Timer counts down by, set by MainCanvas before each update.
 */
public final class GameClock {
	public static int frameDelta;
}
