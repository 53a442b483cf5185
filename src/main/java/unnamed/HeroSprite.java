/*
 * A layered avatar made of up to nine parts and one overlay. Part 0 is hair, part 1 is the body,
 * and parts 2 to 8 come from a HeroInfo. Each part is a frame-set path with an image path, and
 * both are resolved lazily on first paint from HeroResources and ImageCache. setAppearance or
 * setHair chooses gender, class and hair, applyData fills the other parts, and paint draws the
 * parts in a fixed back-to-front order using the row from frameIndex. Images not yet available are
 * requested and skipped while the shared static loading flag is true.
 */
package unnamed;

import com.morefuntek.GameTimer;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 角色精灵
public final class HeroSprite extends AnimatedSprite {
	/**
	 * Every new sprite starts facing direction 1, which uses the unshifted rows in frameIndex.
	 */
	public HeroSprite() {
		this.resources = HeroResources.getInstance();
		// The shared /herobin frames are read once, by the first avatar made.
		if (!this.resources.isInitialized()) {
			this.resources.loadAll();
		}
		this.loader = ImageCache.getInstance();
		this.ensureArrays();
		this.direction = 1;
	}

	/**
	 * The arrays have nine slots indexed by part number. release sets them to null and this method
	 * re-creates them, so setHair works after a release.
	 */
	private void ensureArrays() {
		if (this.binPaths == null) {
			this.binPaths = new String[9];
		}
		if (this.imagePaths == null) {
			this.imagePaths = new String[9];
		}
		if (this.frameSets == null) {
			this.frameSets = new FrameSet[9];
		}
		if (this.images == null) {
			this.images = new Image[9];
		}
	}

	// 释放资源
	public final void release() {
		// After release, drawPart returns at once because binPaths is null, so nothing is drawn
		// until ensureArrays runs again.
		this.overlayImage = null;
		this.overlayImagePath = null;
		FontMetrics.clear(this.imagePaths);
		this.imagePaths = null;
		FontMetrics.clear(this.images);
		this.images = null;
		FontMetrics.clear(this.frameSets);
		this.frameSets = null;
		FontMetrics.clear(this.binPaths);
		this.binPaths = null;
	}

	// 设置头发类型
	public final void setHair(byte hairType, byte hairIndex, byte gender) {
		// The variant is 0 or 1, and hairImagePath adds 1. For example, hairType 1, gender 0 and
		// hairIndex 3 give "heropng/Lmanhair-002".
		byte variant = (byte) (hairIndex % 2);
		this.loadBody(gender);
		this.ensureArrays();
		// The cached hair frames and image are cleared so that the next paint fetches them for the
		// new paths.
		this.frameSets[0] = null;
		this.images[0] = null;
		if (gender == 0) {
			this.binPaths[0] = HeroResources.MAN_HAIR[0];
			this.imagePaths[0] = hairImagePath(hairType, gender, variant);
		} else {
			this.binPaths[0] = HeroResources.GIRL_HAIR[0];
			this.imagePaths[0] = hairImagePath(hairType, gender, variant);
		}
	}

	// 加载性别资源
	private void loadBody(byte gender) {
		this.gender = gender;
		// gender indexes GENDER_NAMES, and heroClass must already be 1 to 5 because it picks the
		// column heroClass - 1 of CLASS_IMAGES. Any other value throws
		// ArrayIndexOutOfBoundsException.
		String path = "/herobin/" + HeroResources.GENDER_NAMES[gender];
		this.animation = new FileAsset(path, this.resources.getResource(path));
		String overlayPath = path + "_m";
		this.overlayAnimation = new FileAsset(overlayPath, this.resources.getResource(overlayPath));
		String imagePath = "heropng/" + HeroResources.CLASS_IMAGES[gender][this.heroClass - 1];
		this.imageRef = new ImageAsset(imagePath, this.loader.getImage(imagePath));
	}

	// 设置外观
	public final void setAppearance(byte hairType, byte heroClass, byte gender, byte hairIndex) {
		// heroClass is stored before loadBody because loadBody reads it. resetFrame runs last
		// because it needs the newly loaded body animation.
		this.heroClass = heroClass;
		this.loadBody(gender);
		this.setHair(hairType, hairIndex, gender);
		this.resetFrame();
	}

	// 应用角色数据
	public final void applyData(HeroInfo data) {
		// Every cached frame set and image is cleared so that paint re-resolves each part. A null
		// data leaves parts 2 to 8 empty and turns the alternate attack off.
		for (int i = 0; i < 9; ++i) {
			this.frameSets[i] = null;
			this.images[i] = null;
		}

		boolean alt;
		if (data == null) {
			alt = false;
		} else {
			// A count of 1 or 3 makes setState play state 4 wherever state 3 is asked for.
			alt = data.count == 1 || data.count == 3;
		}
		this.altAttack = alt;

		for (int i = 0; i < 8; ++i) {
			this.imagePaths[i + 1] = data == null ? null : data.imageNames[i];
			this.binPaths[i + 1] = data == null ? null : data.binaryNames[i];
			this.frameSets[i + 1] = null;
			this.images[i + 1] = null;
			// Part 1 is always the gender and class body, whatever data names for it. The overlay
			// paths are the body paths plus "_m".
			if (i + 1 == 1) {
				this.binPaths[i + 1] = "/herobin/" + HeroResources.GENDER_NAMES[this.gender];
				this.imagePaths[i + 1] = "heropng/" + HeroResources.CLASS_IMAGES[this.gender][this.heroClass - 1];
				this.overlayBinPath = this.binPaths[i + 1] + "_m";
				this.overlayFrames = null;
				this.overlayImagePath = this.imagePaths[i + 1] + "_m";
				this.overlayImage = null;
			}
		}

		// With count 3, class 5 puts the jiandai frames for the sprite's gender into part 6.
		if (data != null && data.count == 3) {
			if (this.heroClass == 5) {
				if (this.gender == 0) {
					this.binPaths[6] = "/herobin/jiandai-man";
					this.imagePaths[6] = "heropng/jiandai-man";
				} else if (this.gender == 1) {
					this.binPaths[6] = "/herobin/jiandai-girl";
					this.imagePaths[6] = "heropng/jiandai-girl";
				}
			}
		}
	}

	public final boolean update() {
		// In state 2, when GameTimer.elapsed is over 100, one extra frame is skipped, so that
		// update advances two frames.
		if (this.state == 2 && GameTimer.elapsed > 100L) {
			this.nextFrame();
		}

		return this.nextFrame();
	}

	public final void paint(Graphics graphic, int screenX, int screenY) {
		// Parts are drawn from back to front in the order 6, 1, 0, 5, 8, then 7. Part 7 is drawn
		// only outside states 0 and 2. In those two states the body is drawn from the overlay "_m"
		// paths instead of part 1. While loading is true, a part is drawn only if its image is
		// already cached.
		int action = this.frameIndex();
		boolean overlay = this.state == 0 || this.state == 2;

		if (!loading || this.images[6] != null) {
			this.drawPart(graphic, action, this.frame, (byte) 6, false, screenX, screenY);
		}

		if (!overlay || !loading || this.overlayImage != null) {
			this.drawPart(graphic, action, this.frame, (byte) 1, overlay, screenX, screenY);
		}

		if (!loading || this.images[0] != null) {
			this.drawPart(graphic, action, this.frame, (byte) 0, false, screenX, screenY);
		}

		if (!loading || this.images[5] != null) {
			this.drawPart(graphic, action, this.frame, (byte) 5, false, screenX, screenY);
		}

		if (!loading || this.images[8] != null) {
			this.drawPart(graphic, action, this.frame, (byte) 8, false, screenX, screenY);
		}

		if (this.state != 0 && this.state != 2 && (!loading || this.images[7] != null)) {
			this.drawPart(graphic, action, this.frame, (byte) 7, false, screenX, screenY);
		}

	}

	public final void setActive(boolean active) {
		this.specialPose = active;
	}

	/**
	 * Below state 16, direction 1 uses rows 0 to 7 and the other direction adds 8, so state 3
	 * facing 0 uses row 11. From state 16 up, the rows come in pairs, so state 16 facing 0 uses
	 * row 18. State 1 of class 5 with specialPose set uses rows 16 or 18 instead.
	 */
	private int frameIndex() {
		int index;
		if (this.state == 1 && this.specialPose && this.heroClass == 5) {
			if (this.direction == 1) {
				index = 16;
			} else {
				index = 18;
			}
		} else {
			index = this.state + (this.direction == 1 ? 0 : 8);
			if (this.state >= 16) {
				index = this.state + (this.direction == 1 ? 0 : 2);
			}
		}

		return index;
	}

	public static boolean isAttackState(byte state) {
		return state == 3 || state == 4;
	}

	// 设置状态
	public final boolean setState(byte state) {
		// All branches end in the two-argument setState, which also applies the state 3 to 4 swap.
		// The swap here gives the same result.
		if (state == 3) {
			if (this.altAttack) {
				return this.setState((byte) 4, this.direction);
			}
			return this.setState(state, this.direction);
		}

		if (state == 1) {
			return this.setState(state, this.direction);
		} else {
			return this.setState(state, this.direction);
		}
	}

	// 设置状态和朝向
	public final boolean setState(byte state, byte direction) {
		// The old state is saved first so that getPreviousState reports the state this call
		// replaced. State -1 becomes 0.
		this.previousState = this.state;
		this.direction = direction;
		if (state == -1) {
			this.state = 0;
			this.resetFrame();
		} else {
			if (this.altAttack) {
				if (state == 3) {
					state = 4;
				}
			} else if (state == 4) {
				state = 4;
			}

			this.state = state;
			this.resetFrame();
		}

		return true;
	}

	/**
	 * Frame sets come from HeroResources and images from ImageCache. Each result is cached in the
	 * part's slot, or in the overlay fields when overlay is true. An image that is not yet loaded
	 * starts a load and sets the shared loading flag. A null result is left uncached, so the next
	 * paint tries again, and drawing happens only when both pieces are present.
	 */
	private void drawPart(Graphics graphic, int action, int frame, byte part, boolean overlay, int screenX, int screenY) {
		if (this.binPaths != null) {
			String binPath = overlay ? this.overlayBinPath : this.binPaths[part];
			String imagePath = overlay ? this.overlayImagePath : this.imagePaths[part];
			if (binPath != null && imagePath != null) {
				FrameSet frames;
				if ((frames = overlay ? this.overlayFrames : this.frameSets[part]) == null) {
					frames = this.resources.getResource(binPath);
					if (overlay) {
						this.overlayFrames = frames;
					} else {
						this.frameSets[part] = frames;
					}
				}

				Image image;
				if ((image = overlay ? this.overlayImage : this.images[part]) == null) {
					if (!this.loader.isLoaded(imagePath)) {
						loading = true;
						this.loader.load(imagePath);
					}

					image = this.loader.getImage(imagePath);
					if (overlay) {
						this.overlayImage = image;
					} else {
						this.images[part] = image;
					}
				}

				if (frames != null && image != null) {
					FrameSet.draw(graphic, frames, image, action, frame, screenX, screenY);
				}
			}
		}
	}

	/**
	 * The body box is the union of frame 0 of state 2 from the overlay frames in both directions,
	 * which are rows 10 and 2. The attack reach is the union of the second-to-last frame of the
	 * attack row facing direction 0 across the body and parts 0 to 7. The attack row is row 11, or
	 * row 12 when altAttack turns state 3 into 4. The state and direction are restored at the end.
	 */
	public final CollisionBox computeBounds() {
		CollisionBox box = new CollisionBox();
		byte savedState = this.state;
		byte savedDirection = this.direction;
		this.setState((byte) 2, (byte) 0);
		Rect body = this.overlayAnimation.getFrames().getBounds(this.frameIndex(), 0);
		this.setState((byte) 2, (byte) 1);
		body = Rect.union(body, this.overlayAnimation.getFrames().getBounds(this.frameIndex(), 0));
		box.setBodyLeft((short) body.x);
		box.setBodyTop((short) -20);
		box.setBodyWidth((short) body.width);
		box.setBodyBottom((short) 20);
		box.setBodyHeight((short) body.height);
		this.setState((byte) 3, (byte) 0);
		Rect attack = this.animation.getFrames().getBounds(this.frameIndex(), this.lastFrame - 1);

		for (int part = 0; part < 8; ++part) {
			if (this.binPaths[part] != null) {
				FrameSet frames;
				if ((frames = this.resources.getResource(this.binPaths[part])) != null) {
					Rect partBounds;
					if ((partBounds = frames.getBounds(this.frameIndex(), this.lastFrame - 1)) != null) {
						attack = Rect.union(attack, partBounds);
					}
				}
			}
		}

		box.setAttackLeft((short) -8);
		box.setAttackTop((short) -20);
		box.setAttackRight((short) (attack.width + attack.x + 8));
		box.setAttackBottom((short) 20);
		this.setState(savedState, savedDirection);
		return box;
	}

	// The body's frames; the width of its first frame is the avatar's width.
	public final FrameSet getBodyFrames() {
		return this.animation.getFrames();
	}

	// 获取朝向
	public final byte getDirection() {
		return this.direction;
	}

	// 设置朝向
	public final void setDirection(byte direction) {
		this.direction = direction;
	}

	// 获取前一个状态
	public final byte getPreviousState() {
		return this.previousState;
	}

	/**
	 * Only hair types 1 and 2 add a name, so any other type yields just "heropng/".
	 */
	private static String hairImagePath(byte hairType, byte gender, int variant) {
		++variant;
		StringBuffer buffer;
		(buffer = new StringBuffer()).append("heropng/");
		if (hairType == 1) {
			if (gender == 0) {
				buffer.append("Lmanhair-00");
			} else {
				buffer.append("Lgirlhair-00");
			}

			buffer.append(variant);
		} else if (hairType == 2) {
			if (gender == 0) {
				buffer.append("Bmanhair-00");
			} else {
				buffer.append("Bgirlhair-00");
			}

			buffer.append(variant);
		}

		return buffer.toString();
	}

	/**
	 * lastFrame is taken from the body animation's row, so every part is stepped through the
	 * body's frame count.
	 */
	protected final void resetFrame() {
		FrameSet frames;
		if ((frames = this.animation.getFrames()) != null) {
			this.frame = 0;
			this.lastFrame = (short) (frames.frames[this.frameIndex()].length - 1);
		}
	}

	/**
	 * This stays true until applyData sets it from the hero data.
	 */
	private boolean altAttack = true;
	private HeroResources resources;
	private ImageCache loader;
	private byte direction;
	private byte heroClass;
	private byte gender;
	private String[] binPaths;
	private FrameSet[] frameSets;
	private String[] imagePaths;
	private Image[] images;
	private String overlayBinPath;
	private FrameSet overlayFrames;
	private String overlayImagePath;
	private Image overlayImage;
	/**
	 * This flag is static, so it is shared by every HeroSprite. Once drawPart sets it, paint skips
	 * any part whose image is not cached.
	 */
	public static boolean loading;
	private byte previousState;
	private FileAsset overlayAnimation;
	/**
	 * setActive sets this flag. It affects only state 1 of class 5 in frameIndex.
	 */
	private boolean specialPose = false;
}
