/*
 * Plays one row of an effect animation, using the state as the row index. It advances one frame
 * per update while visible. In mode 0 it stops on the last frame. In any other mode it restarts at
 * frame 0 through setState. It also keeps a small byte slot table, where a zero entry counts as
 * free, and a divisor used to match the state against the slots.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Effect animation whose frame row is the state itself. It is hidden until setActive(true) is
 * called.
 */
public final class HeroAnimation extends AnimatedSprite {
	// 获取空闲槽位
	public final int findFreeSlot() {
		// Returns the index of the first zero entry, or -1 when all entries are non-zero.
		for (int i = 0; i < this.slots.length; ++i) {
			if (this.slots[i] == 0) {
				return i;
			}
		}

		return -1;
	}

	public final byte getSlot(int index) {
		return this.slots[index];
	}

	public final void setActive(boolean active) {
		this.visible = active;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void paint(Graphics graphic, int screenX, int screenY) {
		if (this.visible) {
			this.drawFrame(graphic, this.state, this.frame, screenX, screenY);
		}
	}

	/**
	 * Returns true only when the frame advanced. In mode 0, reaching lastFrame makes every later
	 * call return false. In other modes, reaching lastFrame resets the frame to 0 and this call
	 * returns false.
	 */
	public final boolean update() {
		if (this.visible) {
			if (this.mode == 0) {
				if (this.frame < this.lastFrame) {
					this.animation.getFrames();
					++this.frame;
					return true;
				}
			} else {
				this.animation.getFrames();
				if (this.frame < this.lastFrame) {
					++this.frame;
					return true;
				}

				this.setState(this.state);
			}
		}

		return false;
	}

	public final boolean isActive() {
		return this.visible;
	}

	public final void changeMode(byte mode) {
		this.mode = mode;
	}

	// 获取帧分频
	public final byte getFrameDiv() {
		return this.frameDivisor;
	}

	// 设置帧分频
	public final void setFrameDiv(byte frameDivisor) {
		this.frameDivisor = frameDivisor;
	}

	// 设置槽位
	public final void setSlots(byte[] slots) {
		this.slots = slots;
	}

	// 查找槽位
	public final int findSlotForFrame() {
		// The state is reduced modulo frameDivisor, so frameDivisor must be non-zero or this
		// throws ArithmeticException. For example, state 7 with divisor 3 looks for the value 1
		// and returns the first slot holding it, or -1.
		int value = this.state % this.frameDivisor;

		for (int i = 0; i < this.slots.length; ++i) {
			if (this.slots[i] == value) {
				return i;
			}
		}

		return -1;
	}

	// 设置状态
	public final boolean setState(byte state) {
		this.state = state;
		FrameSet frames;
		if ((frames = this.animation.getFrames()) != null) {
			this.frame = 0;
			// lastFrame is the index of the last frame in row `state`, so a row of 6 frames gives
			// 5. If no frame set is loaded, the frame and lastFrame are left unchanged.
			this.lastFrame = (short) (frames.frames[state].length - 1);
		}

		return false;
	}

	public final CollisionBox computeBounds() {
		return null;
	}

	private boolean visible;
	private byte mode;
	private byte frameDivisor;
	/**
	 * Starts with three zero entries, which findFreeSlot treats as free.
	 */
	private byte[] slots = new byte[3];

	public HeroAnimation(FileAsset animation, ImageAsset image) {
		super(animation, image);
	}
}
