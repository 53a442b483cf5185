/*
 * Represents a map NPC decoded from a PacketBuffer, with its tile position, name, chat messages
 * and image assets whose paths are built from ids. Each frame, tick advances the sprite animation.
 * drawPress tests whether the actor overlaps the NPC and shows an action marker. draw renders the
 * body, text box, quest flag and press tip stacked upward. drawPress sets the visible flag that
 * draw reads, so the tip reflects the current frame only when drawPress runs before draw. The
 * quest flag sheets are static and shared by all instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapNpc {
	/**
	 * These are tile coordinates. The pixel position is the tile value shifted left by 4, that is,
	 * times 16.
	 */
	private byte tileX;
	private byte tileY;
	private String name;
	private byte type;
	private String message;
	/**
	 * This is the percent chance, checked in getMessage, of returning one of the messages array
	 * instead of message.
	 */
	private byte chance;
	private byte messageCount;
	private String[] messages;
	private int index;

	public final int getState() {
		return this.state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * drawPress reacts to overlap only when state is 1.
	 */
	private int state;

	/**
	 * When this is 1, an overlapping actor is stopped and an active hero is cancelled.
	 */
	private byte actionMode;

	private short textBoxId;

	private short id;

	private ImageAsset bodyImage;
	private ImageAsset textBox;
	private short spriteId;

	private FileAsset sprite;
	/**
	 * Values 0-2 select a quest flag frame pair in draw. fromStream sets 3, which draws no flag.
	 */
	private byte animKind;

	/**
	 * Cycles through 0-7. Divided by 4, it picks the first or second frame of the flag pair.
	 */
	private byte frameCounter;

	/**
	 * Cycles through 0-14. Divided by 3, it gives marker frame 0-4, so each frame shows for three
	 * calls.
	 */
	private byte blinkPhase;

	private static RegionSheet questFlags;
	private static RegionSheet smallQuestFlags;
	private static Image pressTip;

	static {
		MapNpc.pressTip = ImageLoader.load("npcpresstip");
	}

	/**
	 * Counts ticks within the current sequence. It is halved to get the frame, so each frame lasts
	 * two ticks.
	 */
	private short frameOffset;
	private short frameIndex;
	private long lastTime;

	/**
	 * Holds the sprite frame height, measured once after loading. A value of 0 means it has not
	 * been measured yet.
	 */
	private short cachedHeight;
	private boolean visible;

	public static MapNpc fromStream(final PacketBuffer stream) {
		final MapNpc mapNpc = new MapNpc();
		mapNpc.tileX = stream.readByte();
		mapNpc.tileY = stream.readByte();
		// Skipped fields are still read so that later fields line up. The order of reads must
		// match the wire layout.
		stream.readInt();
		mapNpc.name = stream.readString();
		stream.readString();
		mapNpc.type = stream.readByte();
		stream.readByte();
		stream.readByte();
		stream.readInt();
		mapNpc.message = stream.readString();
		mapNpc.chance = stream.readByte();
		mapNpc.messageCount = stream.readByte();
		mapNpc.messages = stream.readStrings(mapNpc.messageCount);
		stream.readShort();
		mapNpc.actionMode = stream.readByte();
		mapNpc.textBoxId = stream.readShort();
		mapNpc.id = stream.readShort();
		// Asset paths are the numeric id, or the textBoxId, followed by the first asset extension.
		final StringBuffer bodyImagePath = new StringBuffer();
		bodyImagePath.append(mapNpc.id);
		bodyImagePath.append(AssetTypes.assetExtensions[0]);
		mapNpc.bodyImage = new ImageAsset(true, (byte) 4, bodyImagePath.toString(), ImageLoader.defaultSource);
		mapNpc.textBox = new ImageAsset(true, (byte) 11,
				new StringBuffer(String.valueOf(mapNpc.textBoxId))
						.append(AssetTypes.assetExtensions[0]).toString(),
				null);
		mapNpc.spriteId = stream.readShort();
		// The sprite exists only when spriteId is positive, and every later use of sprite
		// checks spriteId first.
		if (mapNpc.spriteId > 0) {
			mapNpc.sprite = new FileAsset(
					true,
					(byte) 13,
					new StringBuffer(String.valueOf(mapNpc.spriteId))
							.toString());
		}
		stream.readByte();
		mapNpc.animKind = 3;
		mapNpc.frameOffset = (mapNpc.frameIndex = 0);
		return mapNpc;
	}

	/**
	 * Builds the shared flag sheets on the first construction. Each row of frames describes one
	 * region of the sheet image.
	 */
	private MapNpc() {
		if (MapNpc.questFlags == null) {
			(MapNpc.questFlags = new RegionSheet()).image = ImageLoader
					.load("questflag");
			MapNpc.questFlags.frames = new short[][] { { 0, 0, 6, 17 },
					{ 6, 0, 7, 19 }, { 0, 19, 9, 16 },
					{ 9, 19, 10, 19 }, { 0, 38, 9, 16 },
					{ 9, 38, 10, 19 } };
			(MapNpc.smallQuestFlags = new RegionSheet()).image = ImageLoader
					.load("smallquestflag");
			MapNpc.smallQuestFlags.frames = new short[][] { { 0, 0, 1, 7 },
					{ 1, 0, 5, 7 }, { 6, 0, 5, 7 } };
		}
	}

	public final int getIndex() {
		return this.index;
	}

	public final byte getTileX() {
		return this.tileX;
	}

	public final byte getTileY() {
		return this.tileY;
	}

	public final void drawPress(final Graphics graphics, final int x,
			final int y) {
		this.visible = false;
		final WorldSession actor = GameContext.getInstance().getActor();
		// Overlap is tested against the NPC's 16x16 pixel tile. For example, tile (3,2) covers x
		// 48-63 and y 32-47.
		if (this.state == 1
				&& actor.getBounds().intersects(this.tileX << 4, this.tileY << 4, 16, 16)) {
			if (this.actionMode == 1) {
				actor.stop();
				if (GameContext.getInstance().getHero() != null) {
					final Hero player = GameContext.getInstance().getHero();
					if (player.isActive()) {
						player.cancel();
					}
				}
			}
			this.visible = true;
			this.blinkPhase = (byte) ((this.blinkPhase + 1) % 15);
			final int blinkIndex = this.blinkPhase / 3;
			ImageLoader.drawFrame(graphics, ImageLoader.actionMarker, blinkIndex, x,
					y - 3);
			if (this.spriteId > 0 && this.sprite.getAnimation() != null) {
				final short sequenceCount = this.sprite.getAnimation().sequenceCount;
				// With only one sequence there is no facing to choose, so frameIndex is left
				// unchanged.
				if (sequenceCount <= 1) {
					return;
				}
				// the first half of the sequences faces one way, the second half the other
				if (this.tileX << 4 > actor.getX()) {
					// With 4 sequences, an NPC to the right of the actor keeps frameIndex in 0-1,
					// and one to its left moves it to 2-3.
					this.frameIndex = (byte) (this.frameIndex % (sequenceCount / 2));
				} else {
					this.frameIndex = (byte) (this.frameIndex
							% (sequenceCount / 2) + sequenceCount / 2 + 0);
				}
			}
		}
	}

	public final void draw(final Graphics graphics, final int x,
			final int y) {
		// height places the text box above the body. While either asset is still loading, 32 is
		// used.
		int height = this.cachedHeight;
		if (this.spriteId > 0) {
			// Each call starts at most one load, the body image before the sprite. The sprite is
			// drawn only once both are loaded.
			if (!this.bodyImage.isLoaded()) {
				height = 32;
				this.bodyImage.load();
			} else if (!this.sprite.isLoaded()) {
				height = 32;
				this.sprite.load();
			} else {
				if (height == 0) {
					height = (this.cachedHeight = (short) this.sprite
							.getAnimation().getFrame(0, 0).height);
				}
				// frameOffset / 2 picks the frame within the sequence, which matches the two ticks
				// per frame that tick advances.
				this.sprite.draw(graphics, this.bodyImage.getImage(),
						this.frameIndex, this.frameOffset / 2, x, y);
			}
		} else {
			// Without a sprite, the body image is drawn bottom-centred and its drawn height is
			// returned.
			height = this.bodyImage.draw(graphics, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		}
		// Elements stack upward with 4px gaps: the text box above the body, the quest flag above
		// the text box, and the press tip above that.
		final int textY = y - height - 4;
		// The anchor 33 equals Graphics.BOTTOM | Graphics.HCENTER (32 + 1).
		int markY = textY - this.textBox.draw(graphics, x, textY, 33) - 4;

		if (this.animKind == 0 || this.animKind == 1 || this.animKind == 2) {
			// The frame is animKind*2 plus 0 or 1. For example, animKind 2 alternates frames 4 and
			// 5, switching every four draws.
			MapNpc.questFlags.drawFrame(graphics, x, markY - 9, (this.animKind << 1) + this.frameCounter / 4, Graphics.HCENTER | Graphics.VCENTER);
			this.frameCounter = (byte) ((this.frameCounter + 1) % 8);
			markY = markY - 16 - 4;
		}

		// The tip shows only when drawPress flagged an overlap and both the chat mode and the hint
		// mode are 1.
		if (this.visible && ChatHandler.mode == 1 && Settings3.getInstance().getHintMode() == 1) {
			GraphicsUtil.drawImageAnchored(graphics, MapNpc.pressTip, x, markY, 0, 0,
					MapNpc.pressTip.getWidth(), MapNpc.pressTip.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	public final byte getKind() {
		return this.animKind;
	}

	public final void setKind(final byte kind) {
		this.animKind = kind;
	}

	public final String getName() {
		return this.name;
	}

	public final void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * Advances the animation only after the sprite has loaded. With four or more sequences, even
	 * indices are looping idle sequences. Odd indices play once and then fall back to the
	 * preceding even index.
	 */
	public final void tick() {
		if (this.spriteId <= 0 || !this.sprite.isLoaded()) {
			return;
		}
		if (this.sprite.getAnimation().sequenceCount >= 4) {
			if (this.frameIndex % 2 == 0) {
				// At most once every 3000 ms, a random(100) result above 50 switches from the idle
				// sequence to the next odd one.
				if (System.currentTimeMillis() - this.lastTime >= 3000L) {
					this.lastTime = System.currentTimeMillis();
					if (FontMetrics.random(100) > 50) {
						++this.frameIndex;
						this.frameOffset = 0;
						return;
					}
				}
				++this.frameOffset;
				if (this.frameOffset / 2 >= this.sprite.getAnimation().sequences[this.frameIndex].length) {
					this.frameOffset = 0;
				}
			} else {
				++this.frameOffset;
				if (this.frameOffset / 2 < this.sprite.getAnimation().sequences[this.frameIndex].length) {
					return;
				}
				// The one-shot sequence has ended, so control returns to the idle sequence before
				// it.
				--this.frameIndex;
				this.frameOffset = 0;
			}
		} else {
			// With fewer than four sequences, the current sequence simply loops.
			++this.frameOffset;
			if (this.frameOffset / 2 >= this.sprite.getAnimation().sequences[this.frameIndex].length) {
				this.frameOffset = 0;
			}
		}
	}

	public final ImageAsset getTextBox() {
		return this.textBox;
	}

	/**
	 * Creates the large flag sheet if no NPC has been built yet. The small sheet is made only by
	 * the constructor, so getSmallQuestFlags returns null until an NPC has been built.
	 */
	public static RegionSheet getQuestFlags() {
		if (MapNpc.questFlags == null) {
			(MapNpc.questFlags = new RegionSheet()).image = ImageLoader
					.load("questflag");
			MapNpc.questFlags.frames = new short[][] { { 0, 0, 6, 17 },
					{ 6, 0, 7, 19 }, { 0, 19, 9, 16 },
					{ 9, 19, 10, 19 }, { 0, 38, 9, 16 },
					{ 9, 38, 10, 19 } };

		}

		return MapNpc.questFlags;
	}

	public static RegionSheet getSmallQuestFlags() {
		return MapNpc.smallQuestFlags;
	}

	public final String getMessage() {
		// chance is a percent. With chance 30, a random(100) result of 10 picks from messages,
		// while a result of 30 or more returns message. With no extra messages, message is always
		// returned.
		if (this.messageCount == 0 || this.chance <= FontMetrics.random(100)) {
			return this.message;
		}
		return this.messages[FontMetrics.random(this.messageCount)];
	}

	public final byte getType() {
		return this.type;
	}

}
