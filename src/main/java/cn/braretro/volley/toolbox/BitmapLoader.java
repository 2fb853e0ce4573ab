package cn.braretro.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image loader over the project's own cache interface. The cache is read and filled only
 * while useCache is set; otherwise every get goes to the network.
 */
public class BitmapLoader extends ImageLoader {

    public boolean useCache = false;

    public interface ImageCache {
        Bitmap get(String url);

        void put(String url, Bitmap bitmap);
    }

    public BitmapLoader(RequestQueue queue, ImageCache cache) {
        this(queue, new CacheSwitch(cache));
    }

    private BitmapLoader(RequestQueue queue, CacheSwitch cacheSwitch) {
        super(queue, cacheSwitch);
        cacheSwitch.loader = this;
    }

    private static class CacheSwitch implements ImageLoader.ImageCache {
        private final ImageCache cache;
        private BitmapLoader loader;

        CacheSwitch(ImageCache cache) {
            this.cache = cache;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return loader.useCache ? cache.get(url) : null;
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            if (loader.useCache) {
                cache.put(url, bitmap);
            }
        }
    }
}
