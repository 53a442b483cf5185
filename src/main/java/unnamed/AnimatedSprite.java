package unnamed;

import com.morefuntek.GameTimer;
import javax.microedition.lcdui.Graphics;

/**
 * A sprite playing one row of a FrameSet at a time: state picks the row (subclasses map it with
 * direction), frame runs from 0 to lastFrame.
 */
public abstract class AnimatedSprite {
	// Milliseconds per frame for sprites that advance through tick().
	private static final int FRAME_TIME = 100;

	protected byte state;
	protected short frame;
	protected short lastFrame;
	protected FileAsset animation;
	protected ImageAsset imageRef;
	private long frameTime;

	protected AnimatedSprite() {
	}

	protected AnimatedSprite(FileAsset animation, ImageAsset image) {
		this.animation = animation;
		this.imageRef = image;
	}

	/**
	 * Steps to the next frame of the row. After lastFrame it starts the row again and returns
	 * false, so a true result means the row is still playing.
	 */
	public boolean nextFrame() {
		if (this.frame < this.lastFrame) {
			++this.frame;
			return true;
		}
		this.frame = 0;
		return false;
	}

	/**
	 * True once FRAME_TIME milliseconds of GameTimer.elapsed have gathered since the last true.
	 */
	protected final boolean tick() {
		this.frameTime += GameTimer.elapsed;
		if (this.frameTime < FRAME_TIME) {
			return false;
		}
		this.frameTime = 0;
		return true;
	}

	protected final void drawFrame(Graphics graphics, short action, short frame, int x, int y) {
		FrameSet frames = this.animation.getFrames();
		if (frames != null && this.imageRef.getImage() != null) {
			FrameSet.draw(graphics, frames, this.imageRef.getImage(), action, frame, x, y);
		}
	}
}
