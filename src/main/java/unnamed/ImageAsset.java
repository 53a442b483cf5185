/*
 * Holds one image that is either handed in, decoded at construction through the image cache, or
 * fetched later as bytes. load looks first in the shared ImageCache, then in the local or cached
 * store, and otherwise puts a null placeholder under the key and asks the resource loader. store
 * decodes the bytes into an Image, shares it through the cache and drops the bytes. Both draw
 * methods paint over a full-screen clip, return the image height and register the asset with the
 * ResourceTracker on first draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageAsset extends Asset implements ManagedResource {

    private Image image;
    private boolean drawn;

    public ImageAsset(String name) {
        this.drawn = false;
        this.name = name;
        this.key = name;
        this.requested = false;
        this.loaded = false;
        // The image is decoded synchronously through the cache, and loaded is set true whatever
        // getImage returns.
        ImageCache.getInstance().load(name);
        this.image = ImageCache.getInstance().getImage(name);
        this.loaded = true;
    }

    // Pre-loaded image asset (remote=false, cacheable=false)
    public ImageAsset(String name, Image image) {
        this.drawn = false;
        this.name = name;
        this.key = name;
        this.loaded = false;
        this.requested = false;
        this.image = image;
        this.loaded = true;
    }

    // General-purpose image asset (used internally by the constructors below)
    private ImageAsset(boolean remote, boolean cacheable, byte type, String name, Image image) {
        this.drawn = false;
        this.remote = remote;
        this.cacheable = cacheable;
        this.kind = type;
        this.name = name;
        this.key = ResourceStore.makeKey(type, name);
        this.resource = null;
        this.loaded = false;
        this.requested = false;
        this.image = image;
    }

    // Remote, cacheable image asset
    public ImageAsset(boolean remote, byte type, String name, Image image) {
        this(true, true, type, name, image);
    }

    // Type 15 image asset (remote=false, cacheable=false)
    public ImageAsset(boolean remote, boolean cacheable, byte dummy, String name) {
        this(false, false, (byte) 15, name, null);
    }

    // Cacheable asset with no pre-loaded image
    public ImageAsset(boolean remote, byte type, String name) {
        this(remote, true, type, name, null);
    }

    public final void load() {
        load(checking);
    }

    /**
     * Acts only in low-level mode, in local mode, or when immediate is false. load() passes
     * checking as immediate, so outside those modes it acts once checking is off.
     */
    public final void load(boolean immediate) {
        if(!loaded && !requested) {
            if(MessageRouter.isLowLevel() || !immediate || ScreenConfig.localMode) {
                boolean done = false;
                if(resource != null) {
                    done = true;
                }
                else if(cacheable && ImageCache.getInstance().isLoaded(key)) {
                    Image cached;
                    if((cached = ImageCache.getInstance().getImage(key)) != null) {
                        image = cached;
                        loaded = true;
                    }
                    done = true;
                }
                else if(ScreenConfig.localMode) {
                    resource = ResourceStore.load(kind, name, false);
                    loadAsset(null);
                    done = true;
                }
                else if(remote) {
                    resource = ResourceStore.loadCached(kind, name);
                    if(resource != null) {
                        loadAsset(null);
                        done = true;
                    }
                }
                if(!done) {
                    if(cacheable) {
                        // The null placeholder tells other cacheable assets with the same key that
                        // a fetch is pending, so they wait instead of asking the loader again.
                        ImageCache.getInstance().put(key, null);
                    }

                    MessageRouter.getResourceLoader().request(this, kind, name);
                    requested = true;
                }
            }
        }
    }

    public final void loadAsset(ResourceResult result) {
        if(result != null) {
            store(result.getData());
        } else {
            store(null);
        }

    }

    private void store(byte[][] data) {
        if(resource == null) {
            resource = new ResourceData(kind);
            resource.setName(name);
        }

        if(data != null) {
            resource.setData(data[0]);
            // Written back only for remote data fetched outside local mode, so loadCached finds it
            // next time.
            if(remote && resource.getData() != null && !ScreenConfig.localMode) {
                ResourceStore.save(kind, resource);
            }
        }

        // Missing or corrupt bytes, including a null data array, end up in the catch; the failure
        // is logged and the asset is still marked loaded with its earlier image, which may be
        // null, so it is not retried.
        try {
            byte[] rawData;
            image = Image.createImage(rawData = resource.getData(), 0,
                    rawData.length);
        } catch(Exception exception) {
            Logger.error(new StringBuffer("DownloadImage.parse:").append(key)
                    .append(Strings.PARSE_FAILED).toString());
        }

        // Replacing the placeholder lets waiting assets with the same key pick the image up from
        // the cache.
        if(cacheable) {
            ImageCache.getInstance().put(key, image);
        }

        // The bytes are dropped once decoded; only the Image is kept.
        resource = null;
        requested = false;
        loaded = true;
    }

    public final int draw(Graphics g, int x, int y, int anchor, boolean track) {
        int height = 0;
        if(image != null) {
            g.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
            g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
            height = image.getHeight();
        }

        // The tracker is told only on the first tracked draw; drawn keeps later frames from
        // registering the asset again.
        if(track && !drawn) {
            drawn = true;
            ResourceTracker.getInstance().track(this);
        }

        return height;
    }

    public final void refresh() {
        if(!loaded && !requested) {
            load();
        }

    }

    public final byte getType() {
        return 1;
    }

    public final boolean isReady() {
        return loaded;
    }

    public final boolean isDone() {
        return loaded;
    }

    public final int draw(Graphics g, int x, int y, int anchor) {
        int height = 0;
        if(image != null) {
            g.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
            g.drawImage(image, x, y, anchor);
            height = image.getHeight();
        }

        if(!drawn) {
            drawn = true;
            ResourceTracker.getInstance().track(this);
        }

        return height;
    }

    public final Image getImage() {
        // Starts a load when there is no image yet; until that load finishes this may return null.
        if(image == null) {
            load();
        }
        return image;
    }

    public final byte getPriority() {
        return 0;
    }
}
