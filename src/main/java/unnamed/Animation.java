package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An effect animation playing row 0 of its frames, once or in a loop.
 */
public final class Animation extends AnimatedSprite {
	private boolean loop;

	private Animation(FileAsset animation, ImageAsset image) {
		super(animation, image);
	}

	public static Animation create(FileAsset animation, ImageAsset image) {
		return new Animation(animation, image);
	}

	public final void setLoop(boolean loop) {
		this.loop = loop;
	}

	// Starts the loads still needed; ready once both the frames and the image have arrived.
	public final boolean isReady() {
		this.animation.load();
		return this.animation.getFrames() != null && this.imageRef.getImage() != null;
	}

	/**
	 * Without loop the last frame is held and false returned from then on.
	 */
	public final boolean nextFrame() {
		if (!this.isReady()) {
			return false;
		}
		this.lastFrame = (short) (this.animation.getFrames().frames[this.state].length - 1);
		if (!this.loop && this.frame >= this.lastFrame) {
			return false;
		}
		return super.nextFrame();
	}

	public final void paint(Graphics graphics, int x, int y) {
		this.drawFrame(graphics, this.state, this.frame, x, y);
	}
}
