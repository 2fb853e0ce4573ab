/*
 * Keeps recently used bitmaps in an LruCache whose capacity is a fraction of the app's memory
 * class, measured in bytes. Each entry is weighed by width times height times the bytes per pixel
 * of its config. put refuses any bitmap larger than a third of the capacity, so one image cannot
 * push out most of the cache. get and put are synchronized on the instance.
 */
package cn.braretro.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.support.v4.util.LruCache;
import android.util.Log;

public class MemoryBitmapCache {
  private LruCache<String, Bitmap> lruCache = null;
  private float cacheProportion = 0.25f;
  private int maxSize = 0;
  /**
   * Only proportions above 0.5 are rejected, with an IllegalArgumentException.
   */
  public MemoryBitmapCache(Context context, float cacheProportion) {
    if (cacheProportion > 0.5f) throw new IllegalArgumentException(
        "cacheProportion should be no more than 0.5");
    this.cacheProportion = cacheProportion;
    initCache(context);
  }
  /**
   * Estimates the pixel memory from the config. A 100x50 RGB_565 bitmap gives 2 * 5000 = 10000
   * bytes; a null bitmap gives 0, and a null or unrecognized config counts as 4 bytes per pixel.
   */
  public static int byteCountOf(Bitmap bitmap) {
    int size = 0;
    if (bitmap == null) return size;
    Config bitmapConfig = bitmap.getConfig();
    // bitmapConfig may be null, using the default size (ARGB_8888)
    int bytesPerPixel = 4;
    if (bitmapConfig != null) {
      if (bitmapConfig.compareTo(Config.ARGB_8888) == 0) {
        // 4 bytes per pixel
        bytesPerPixel = 4;
      } else if (bitmapConfig.compareTo(Config.ARGB_4444) == 0) {
        // 2 bytes per pixel
        bytesPerPixel = 2;
      } else if (bitmapConfig.compareTo(Config.RGB_565) == 0) {
        // 2 bytes per pixel
        bytesPerPixel = 2;
      } else if (bitmapConfig.compareTo(Config.ALPHA_8) == 0) {
        // 1 byte per pixel
        bytesPerPixel = 1;
      } else {
        logError("sizeOf: unknown bitmap config, default to ARGB_8888");
      }
    } else {
      logError("sizeOf: null bitmap config, default to ARGB_8888");
    }
    size = bytesPerPixel * (bitmap.getWidth() * bitmap.getHeight());
    return size;
  }
  private void initCache(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    int memClass = am.getMemoryClass();
    // The memory class is in megabytes. A memory class of 64 at 0.25 gives 64 * 1048576 * 0.25 =
    // 16777216 bytes.
    maxSize = (int) (memClass * 1048576 * cacheProportion);
    lruCache = new LruCache<String, Bitmap>(maxSize) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        int size = byteCountOf(bitmap);
        logTrace("sizeOf: " + key + " " + size);
        return size;
      }
      @Override
      protected Bitmap create(String key) {
        return super.create(key);
      }
      @Override
      protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (evicted) {
          logTrace("entryRemoved: removing " + key);
        } else {
          logTrace("entryRemoved: updating " + key + " size " + sizeOf(key, newValue));
        }
      }
    };
  }
  private static void logTrace(String log) {
  }
  private static void logError(String log) {
    Log.e("BitmapMemoryCache", log);
  }
  public synchronized Bitmap get(String key) {
    Bitmap value = null;
    if (key == null) return value;
    if (lruCache == null) logError("get: cache already destroyed");
    else value = lruCache.get(key);
    return value;
  }
  public synchronized void put(String key, Bitmap value) {
    if (lruCache == null) logError("addBitmapToCache: cache already destroyed");
    else if (key == null || value == null) ;
    else {
      int size = byteCountOf(value);
      // With a 16777216-byte capacity the limit is 5592405 bytes, so a 1200x1200 ARGB_8888 bitmap
      // of 5760000 bytes is refused and only logged.
      if (size > maxSize / 3) logError("put: rejected, large image of size " + size / 1024 + "KB");
      else lruCache.put(key, value);
    }
  }
}
