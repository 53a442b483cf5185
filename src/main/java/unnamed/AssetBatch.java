/*
 * Runs a fixed array of assets through one load pass at a time; isDone turns true only after a
 * pass in which every asset reports loaded.
 */
package unnamed;

public final class AssetBatch {
    private Asset[] assets;
    private boolean done;

    public AssetBatch(Asset[] assets) {
        this.done = false;
        this.assets = assets;
    }

    public final void loadAll() {
        done = true;

        for(int i = 0; i < assets.length; i++) {
            assets[i].load();
            if(!assets[i].isLoaded()) {
                done = false;
            }
        }

    }

    public final boolean isDone() {
        return done;
    }
}
