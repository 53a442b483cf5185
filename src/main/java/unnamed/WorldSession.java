package unnamed;

/**
 * The game in the world: the player's actor there and its frame, the avatar that 3/37 restyles,
 * the seven values of 3/35, whether the game is active, paused and taking input, and the loading
 * progress that LoginScene waits on.
 */
public final class WorldSession extends ControlledCreature {
	public byte progress;
	private boolean active;
	private boolean paused;
	private boolean inputEnabled = true;
	private boolean viewShown;
	private BaseActor actor = new BaseActor();
	private EventInfo player = new EventInfo();
	private HeroInfo appearance;
	private int[] values = new int[7];

	/** Drops the world session, keeping what is loaded; the caller resumes it with setPaused(false). */
	public final void reset() {
		actor = new BaseActor();
		frameData = null;
		viewShown = false;
		inputEnabled = true;
		paused = true;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final WorldSession getLoader() {
		return this;
	}

	/** Loads the saved state; the loading strip is then full, three steps per tile of its row. */
	public final void load() {
		SaveState.getInstance().load();
		progress = (byte) (ImageLoader.levelData.tiles[0].length * 3);
	}

	public final TimerState getScheduler() {
		return TimerState.getInstance();
	}

	/** The player's own entry: playerId is the id of the actor in the world. */
	public final EventInfo getPlayer() {
		return player;
	}

	public final BaseActor getActor() {
		return actor;
	}

	public final void setActor(BaseActor actor) {
		this.actor = actor;
		player.playerId = actor.id;
	}

	public final void setFrame(FrameData frame) {
		frameData = frame;
	}

	/** The world actor's frame is of the player's kind, 0. */
	public final byte getSceneId() {
		return 0;
	}

	/** The position the actor stands at. */
	public final WorldSession getEquipment() {
		return this;
	}

	public final short getPosX() {
		return actor.x;
	}

	public final short getPosY() {
		return actor.y;
	}

	public final short getX() {
		return actor.x;
	}

	/** The avatar's box, placed where the actor stands. */
	public final CollisionBox getBounds() {
		bounds.placeAt(actor.x, actor.y);
		return bounds;
	}

	/** The world's replies, dropped when a world is entered. */
	public final WorldUpdate getRenderer() {
		return MessageRouter.getWorldUpdate();
	}

	/**
	 * Shows the world, building the avatar the first time, styled for the entered actor's class.
	 * No message gives the player's gender or hair, so they are the first ones.
	 */
	public final void refreshView() {
		if (screen == null) {
			screen = new HeroSprite();
		}
		((HeroSprite) screen).setAppearance((byte) 1, actor.classType, (byte) 0, (byte) 0);
		viewShown = true;
	}

	public final void clearView() {
		viewShown = false;
	}

	/** A new scene starts without the actors of the old one. */
	public final void resetView() {
		GameWorld.reset();
	}

	public final void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
	}

	/** Halts the actor: the avatar stands (state 0). */
	public final void stop() {
		((HeroSprite) screen).setState((byte) 0);
	}

	public final void applyInfo(HeroInfo info) {
		appearance = info;
	}

	public final void setValue1(int value) {
		values[0] = value;
	}

	public final void setValue2(int value) {
		values[1] = value;
	}

	public final void setValue3(int value) {
		values[2] = value;
	}

	public final void setValue4(int value) {
		values[3] = value;
	}

	public final void setValue5(int value) {
		values[4] = value;
	}

	public final void setValue6(int value) {
		values[5] = value;
	}

	public final void setValue7(int value) {
		values[6] = value;
	}
}
