package unnamed;

public final class FileAsset extends Asset {
    public FileAsset(boolean remote, byte type, String name) {
        this.remote = remote;
        this.kind = type;
        this.name = name;
        this.key = ResourceStore.makeKey(type, name);
        resource = null;
        loaded = false;
        requested = false;
    }

    /**
     * Does nothing once loaded or while a request is pending. Tries the local store in local mode,
     * then the persistent cache for remote assets, and otherwise asks the animation manager.
     */
    public final void load() {
        if(!loaded && !requested) {
            boolean done = false;
            if(resource != null) {
                done = true;
            }
            else if(ScreenConfig.localMode) {
                resource = ResourceStore.load(kind, name, false);
            }
            else if(remote) {
                resource = ResourceStore.loadCached(kind, name);
                if(resource != null) {
                    // A cache hit completes at once through the same path as a reply, with no new
                    // data to save.
                    onResult((ResourceResult) null);
                    done = true;
                }
            }

            if(!done) {
                MessageRouter.getAnimationManager().request(this, kind, name);
                requested = true;
            }

        }
    }

    public final void onResult(ResourceResult result) {
        if(result != null) {
            store(result.getData());
        } else {
            store((byte[][]) null);
        }

    }

    /**
     * Null data still marks the asset loaded and keeps any resource already held. Only the first
     * array is used. Remote data is saved unless in local mode.
     */
    private void store(byte[][] data) {
        if(resource == null) {
            resource = new ResourceData(kind);
            resource.setName(name);
        }

        if(data != null) {
            resource.setData(data[0]);
            if(remote && !ScreenConfig.localMode) {
                ResourceStore.save(kind, resource);
            }
        }

        requested = false;
        loaded = true;
    }

    public final ResourceData getResource() {
        return resource;
    }
}
