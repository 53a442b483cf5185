package unnamed;

/**
 * Who is who in the game: the game in the world (which is also the current creature and the
 * actor NPCs react to), the player's own character, the companion hero and the current scene.
 */
public final class GameContext {
	private static GameContext instance;
	private WorldSession game = new WorldSession();
	private PlayerCharacter player = new PlayerCharacter();
	private Hero hero;
	private Hero nextHero;

	public static GameContext getInstance() {
		if (instance == null) {
			instance = new GameContext();
		}
		return instance;
	}

	public static GameContext getContext() {
		return getInstance();
	}

	public final WorldSession getGame() {
		return game;
	}

	public final WorldSession getCurrent() {
		return game;
	}

	public final WorldSession getActor() {
		return game;
	}

	public final PlayerCharacter getPlayer() {
		return player;
	}

	public final PlayerCharacter getUser() {
		return player;
	}

	/** The companion that fights beside the player. */
	public final Creature getPartner() {
		return hero;
	}

	public final Hero getHero() {
		return hero;
	}

	public final void setHero(Hero hero) {
		this.hero = hero;
	}

	/** The hero that 15/71 announces, to follow the current one. */
	public final void setNextHero(Hero hero) {
		nextHero = hero;
	}

	public final SessionManager getScene() {
		return SessionManager.getCurrent();
	}
}
