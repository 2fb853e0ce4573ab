/*
 * Persists decoded bitmaps as PNG files in a DiskLruCache with one value per key and a byte limit,
 * and decodes them back on lookup. Any IOException is printed and treated as a miss or a dropped
 * write.
 */
package cn.braretro.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskBitmapCache {
  private static final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.PNG;
  private DiskLruCache diskCache = null;
  public DiskBitmapCache(File dir, long maxSize) throws IOException {
    this.diskCache = DiskLruCache.open(dir, 1, 1, maxSize);
  }
  private static void logDebug(String log) {
  }
  private static void logError(String log) {
    Log.e("BitmapDiskCache", log);
  }
  public Bitmap get(String key) {
    if (key == null || diskCache == null) return null;
    try {
      DiskLruCache.Snapshot snapshot = diskCache.get(key);
      if (snapshot != null && snapshot.getFile(0) != null) {
        logDebug("get: bitmap disk cache hit " + key);
        // Decodes with null options, so the stored bitmap comes back at the dimensions it was
        // saved with.
        Bitmap bitmap = BitmapDecoder.decodeFile(snapshot.getFile(0).getPath(), null);
        return bitmap;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }
  /**
   * Synchronized so one edit runs at a time. A failed compress or an IOException aborts the edit,
   * and the stream is always closed.
   */
  public synchronized void put(String key, Bitmap bitmap) {
    if (key == null || bitmap == null || diskCache == null) return;
    DiskLruCache.Editor edit = null;
    OutputStream out = null;
    try {
      edit = diskCache.edit(key);
      out = edit.newOutputStream(0);
      // PNG is lossless, so compress ignores the quality argument of 0.
      if (bitmap.compress(FORMAT, 0, out)) {
        edit.commit();
      } else {
        logError("put: failed to compress bitmap");
        edit.abort();
      }
    } catch (IOException e) {
      e.printStackTrace();
      try {
        if (edit != null) edit.abort();
      } catch (IOException e1) {
        e1.printStackTrace();
      }
    } finally {
      IoUtils.close(out);
    }
  }
}
