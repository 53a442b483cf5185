/*
 * An avatar sprite with four actions per facing. Rows 0 to 3 face direction 1, and rows 4 to 7
 * face the other way. Changing state or direction goes through setState, which rewinds to frame 0
 * and reads the new row length, and update advances a frame only when tick allows. computeBounds
 * switches states on the sprite itself and restores the saved state afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// 角色精灵
public class HeroSimple extends AnimatedSprite {
	public HeroSimple(FileAsset animation, ImageAsset image) {
		super(animation, image);
	}

	public static HeroSimple create(FileAsset animation, ImageAsset image) {
		return new HeroSimple(animation, image);
	}

	/**
	 * The body box comes from frame 0 of state 1. The attack reach comes from frame 2 and the
	 * second-to-last frame of state 2, and the attack box extends 8 pixels past the furthest right
	 * edge. For example, bounds x 5 width 30 and x 10 width 20 give max(43, 38) = 43. The current
	 * state is restored at the end.
	 */
	public final CollisionBox computeBounds() {
		CollisionBox box = new CollisionBox();
		byte savedState = this.state;
		this.setState((byte) 1);
		Rect body;
		FrameSet frames;
		body = (frames = this.animation.getFrames()).getBounds(this.state, 0);
		box.setBodyLeft((short) body.x);
		box.setBodyTop((short) -20);
		box.setBodyWidth((short) body.width);
		box.setBodyBottom((short) 20);
		box.setBodyHeight((short) body.height);
		this.setState((byte) 2);
		Rect start = frames.getBounds(this.frameIndex(), 2);
		Rect end = frames.getBounds(this.frameIndex(), this.lastFrame - 1);
		int halfHeight;
		// The half height has a floor of 20. A body 30 high gives 15, which is raised to 20.
		if ((halfHeight = body.height / 2) < 20) {
			halfHeight = 20;
		}

		int right = Math.max(start.width + start.x + 8, end.width + end.x + 8);
		box.setAttackLeft((short) -8);
		box.setAttackTop((short) (-halfHeight));
		box.setAttackRight((short) right);
		box.setAttackBottom((short) halfHeight);
		this.setState(savedState);
		return box;
	}

	// 设置状态
	public final boolean setState(byte state) {
		return this.setState(state, this.direction);
	}

	// 设置状态和朝向
	public final boolean setState(byte state, byte direction) {
		this.direction = direction;
		// State -1 is treated as state 0.
		if (state == -1) {
			this.state = 0;
			this.resetFrame();
		} else {
			this.state = state;
			this.resetFrame();
		}

		return true;
	}

	/**
	 * For example, state 2 facing direction 0 uses row 6.
	 */
	private int frameIndex() {
		return this.state + (this.direction == 1 ? 0 : 4);
	}

	public final void resetFrame() {
		FrameSet frames;
		if ((frames = this.animation.getFrames()) != null) {
			this.frame = 0;
			this.lastFrame = (short) (frames.frames[this.frameIndex()].length - 1);
		}
	}

	public boolean update() {
		// tick decides whether this update advances the frame at all. When it does not, the method
		// returns false without calling nextFrame.
		return this.tick() ? this.nextFrame() : false;
	}

	public final void paintFrame(Graphics graphic, int screenX, int screenY) {
		this.drawFrame(graphic, (short) (byte) this.frameIndex(), this.frame, screenX, screenY);
	}

	public final void paintWithParams(Graphics graphic, byte action, short frame, int screenX, int screenY) {
		this.drawFrame(graphic, (short) 1, (short) 0, screenX, screenY);
	}

	// 获取朝向
	public final byte getDirection() {
		return this.direction;
	}

	// 设置朝向
	public final void setDirection(byte direction) {
		this.direction = direction;
	}

	/**
	 * Example for value 8: 8/4 + 8<<2 + (8&17) = 2 + 32 + 0 = 34, which stays unchanged. Value 12
	 * gives 3 + 48 + 0 = 51, which is over 50, so the result is 41. Value 2 gives 0 + 8 + 0 = 8,
	 * which is below 20, so the result is 15.
	 */
	public static final short computeOffset(short value) {
		int result;
		if ((result = value / 4 + (value << 2) + (value & 17)) > 50) {
			result -= 10;
		}

		if (result < 20) {
			result += 7;
		}

		return (short) result;
	}

	private byte direction;
}
