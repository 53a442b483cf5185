/*
 * A lazily created singleton that holds the shared avatar frame sets in a ResourceCache, keyed by
 * their full "/herobin/<name>" path. loadAll must run before lookups succeed, and HeroSprite calls
 * it once when isInitialized is still false.
 */
package unnamed;

public final class HeroResources {
	public static final String[] MAN_HAIR = new String[]{"/herobin/Lman-hair"};
	public static final String[] GIRL_HAIR = new String[]{"/herobin/Lgirl-hair"};
	/**
	 * The first index is gender, matching GENDER_NAMES: row 0 is man and row 1 is girl. The second
	 * index is the hero class minus 1, for classes 1 to 5.
	 */
	public static final String[][] CLASS_IMAGES = new String[][]{{"qs", "fs", "kz", "ws", "gs"}, {"qsf", "fsf", "kzf", "wsf", "gsf"}};
	public static final String[] GENDER_NAMES = new String[]{"man", "girl"};
	private ResourceCache loaded;
	private boolean initialized;
	private static HeroResources instance;

	public static HeroResources getInstance() {
		if (instance == null) {
			instance = new HeroResources();
			// The capacity of 28 equals the number of names that loadAll loads.
			instance.loaded = new ResourceCache(28);
		}

		return instance;
	}

	public final void loadAll() {
		this.load("man");
		this.load("girl");
		this.load("man_m");
		this.load("girl_m");
		this.load("Lman-hair");
		this.load("Lgirl-hair");
		this.load("buc");
		this.load("buc-d");
		this.load("bucf");
		this.load("bucf-d");
		this.load("1h");
		this.load("1hf");
		this.load("1h-sm");
		this.load("1h-sf");
		this.load("2h");
		this.load("2hf");
		this.load("2h-sm");
		this.load("2h-sf");
		this.load("ob");
		this.load("obf");
		this.load("amo");
		this.load("amof");
		this.load("amo_m");
		this.load("amof_m");
		this.load("2b");
		this.load("2bf");
		this.load("jiandai-girl");
		this.load("jiandai-man");
		// Once all 28 entries are stored, the cache capacity is set to the number of entries it
		// actually holds.
		this.loaded.setCapacity(this.loaded.size());
		this.initialized = true;
	}

	private void load(String name) {
		// Keys take the form "/herobin/man", the same full path that getResource callers build.
		String path = "/herobin" + "/" + name;
		this.loaded.put(path, new FrameSet(null, path));
	}

	public final FrameSet getResource(String path) {
		return (FrameSet) this.loaded.get(path);
	}

	public final boolean isInitialized() {
		return this.initialized;
	}
}
