/*
 * Keeps decoded bitmaps in memory, keyed by URL, for BitmapLoader in a single LruCache that all
 * instances share through a static field.
 */
package cn.braretro.volley.toolbox;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryImageCache implements BitmapLoader.ImageCache {

    private static LruCache<String, Bitmap> cache = null;

    public MemoryImageCache() {
        // Once the shared cache exists, each new instance reuses it.
        cache = getCache();
    }

    @Override
    public Bitmap get(String url) {
        return cache.get(url);
    }

    public LruCache<String, Bitmap> getCache() {
        if (cache == null) {
            synchronized ("ImageCache") {
                if (cache == null) {
                    // 设置最大内存为应用程序分配的最大内存的1/4
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    // Sizes are counted in kilobytes, so a 64 MB heap limit gives 67108864 / 1024
                    // / 4 = 16384 KB.
                    int maxSize = maxMemory / 1024 / 4;
                    cache = new LruCache<String, Bitmap>(maxSize) {

                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            return sizeOfBitmap(key, value);
                        }

                        protected int sizeOfBitmap(String key, Bitmap value) {
                            // Weighs each entry in kilobytes to match maxSize, so 100 rows of 400
                            // bytes give 40000 / 1024 = 39 after integer division.
                            return value.getRowBytes() * value.getHeight() / 1024;
                        }
                    };
                }
            }
        }
        return cache;
    }

    @Override
    public void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
