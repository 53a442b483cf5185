/*
 * Keeps decoded images in a shared singleton map under two caps: at most maxCount entries and a
 * running weight total below maxSize. Each image is weighed by sizeOf, and put evicts the entry at
 * firstKey until the total plus the new weight drops below maxSize or the map is empty.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static ImageCache instance;
    private ResourceCache cache = new ResourceCache(maxCount);
    private static int maxCount = 100;
    private static short maxSize = 1300;
    private int totalSize;

    public static ImageCache getInstance() {
        if(instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    private ImageCache() {
    }

    public final void put(String key, Image img) {
        // A replaced key gives back its old weight first, so the total stays the sum of the stored
        // images.
        if(cache.containsKey(key)) {
            totalSize -= sizeOf(getImage(key));
            cache.remove(key);
        }

        if(cache.size() >= maxCount) {
            evictOldest();
        }

        int elemSize = sizeOf(img);

        // Because the test is >=, the total stays below maxSize, unless one image alone reaches it.
        while(totalSize + elemSize >= maxSize && cache.size() > 0) {
            evictOldest();
        }

        cache.put(key, img);
        totalSize += elemSize;
    }

    private void evictOldest() {
        String key = cache.firstKey();
        totalSize -= sizeOf((Image) cache.get(key));
        cache.remove(key);
    }

    /**
     * Weight is the pixel count divided by 256, at least 4: a 64x64 image weighs 16, a 10x10 one
     * weighs 4, and a null placeholder weighs 0.
     */
    private static int sizeOf(Image image) {
        int size;
        if(image == null) {
            return 0;
        } else if((size = image.getWidth() * image.getHeight() >> 8) < 4) {
            return 4;
        } else {
            return size;
        }
    }

    public final Image getImage(String key) {
        return (Image) cache.get(key);
    }

    public final boolean isLoaded(String key) {
        return cache.containsKey(key);
    }

    public final void load(String path) {
        if(path != null && !isLoaded(path)) {
            put(path, ImageLoader.loadImage(null, path));
        }
    }
}
