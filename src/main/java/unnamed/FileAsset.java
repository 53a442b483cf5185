/*
 * Loads a raw data asset and turns its bytes into frames. load picks the quickest source: the
 * local store in local mode, the cached copy for remote assets, or else a request to the resource
 * loader, which marks the asset requested so later calls do nothing. store keeps the bytes, writes
 * remote ones back to the store and flags the asset loaded. getFrames parses the bytes on first
 * use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FileAsset extends Asset {
    private FrameSet frames;

    public FileAsset(boolean remote, byte type, String name) {
        this.remote = remote;
        this.kind = type;
        this.name = name;
        this.key = ResourceStore.makeKey(type, name);
        resource = null;
        loaded = false;
        requested = false;
    }

    // Frames already loaded (the hero's), keyed by their path.
    public FileAsset(String path, FrameSet frames) {
        this.name = path;
        this.key = path;
        this.frames = frames;
        loaded = true;
    }

    /**
     * Nothing happens once the asset is loaded or while a request is out, so repeated polling
     * issues at most one request.
     */
    public final void load() {
        if(!loaded && !requested) {
            boolean done = false;
            if(resource != null) {
                done = true;
            }
            else if(ScreenConfig.localMode) {
                // In local mode the store fills resource directly; loadAsset(null) then only marks
                // the asset loaded, because store keeps the data already there when given null.
                resource = ResourceStore.load(kind, name, false);
                loadAsset((ResourceResult) null);
                done = true;
            }
            else if(remote) {
                resource = ResourceStore.loadCached(kind, name);
                if(resource != null) {
                    loadAsset((ResourceResult) null);
                    done = true;
                }
            }

            if(!done) {
                MessageRouter.getResourceLoader().request(this, kind, name);
                requested = true;
            }

        }
    }

    public final void loadAsset(ResourceResult result) {
        if(result != null) {
            store(result.getData());
        } else {
            store((byte[][]) null);
        }

    }

    private void store(byte[][] data) {
        if(resource == null) {
            resource = new ResourceData(kind);
            resource.setName(name);
        }

        if(data != null) {
            resource.setData(data[0]);
            // Only remote data fetched outside local mode is written back, so a later load finds
            // it through loadCached.
            if(remote && !ScreenConfig.localMode) {
                ResourceStore.save(kind, resource);
            }
        }

        // The asset counts as loaded even when no data arrived; getFrames then returns null.
        requested = false;
        loaded = true;
    }

    public final ResourceData getData() {
        return resource;
    }

    public final boolean isReady() {
        return loaded;
    }

    /**
     * The loaded bytes are read as frames on first use; null until they are there.
     */
    public final FrameSet getFrames() {
        if(frames == null && resource != null && resource.getData() != null) {
            frames = new FrameSet(resource.getData(), name);
        }
        return frames;
    }

    public final FrameSet getAnimation() {
        return getFrames();
    }

    public final void draw(Graphics g, Image image, int row, int frame, int x, int y) {
        FrameSet.draw(g, getFrames(), image, row, frame, x, y);
    }
}
