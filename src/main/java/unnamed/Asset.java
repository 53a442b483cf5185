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
    protected boolean active = true;
    protected boolean checking = true;

    public final boolean isLoaded() {
        return loaded;
    }

    public abstract void load();

    // execute, poll and isChecked start the load as load does; an inactive asset is left alone.
    public final void execute() {
        poll();
    }

    public final void poll() {
        if(active) {
            load();
        }
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    // With checking off, an image loads without waiting for a quiet connection.
    public final void setChecking(boolean checking) {
        this.checking = checking;
    }

    public final boolean isChecked() {
        poll();
        return loaded;
    }
}
