/*
 * Counts remaining down by GameClock.frameDelta on each update and stops at 0, while reset reloads
 * it from resetValue.
 */
package unnamed;

import com.morefuntek.GameClock;

/**
 * <br><br>计时器
 */
public final class Timer {

	public ActorInfo			owner;
	public int remaining, resetValue;
	public byte flag;
	public byte index;

	public Timer(ActorInfo owner) {
		this.owner = owner;
	}

	/**
	 * 更新时间
	 */
	public final void update() {
		// Once remaining reaches 0, update changes nothing until reset; e.g. 30 with a frame delta
		// of 50 is clamped to 0.
		if (remaining > 0) {
			remaining -= GameClock.frameDelta;
			if (remaining < 0) {
				remaining = 0;
			}
		}
	}

	/** 重置计时器 */
	public final void reset() {
		remaining = resetValue;
	}

}
