package unnamed;

/**
 * Base for lazily loaded resources. The loaded and requested flags together keep load from issuing
 * a second request while one is pending.
 */
public abstract class Asset implements AssetTypes {
    protected boolean loaded;
    protected boolean requested;
    protected boolean remote;
    protected boolean cacheable;
    protected byte kind;
    protected ResourceData resource;
    protected String name;
    protected String key;

    public final boolean isLoaded() {
        return loaded;
    }

    public abstract void load();
}
