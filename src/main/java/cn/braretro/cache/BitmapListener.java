/*
 * Callbacks a bitmap consumer implements to receive load results and progress, and to say whether
 * it still wants them.
 */
package cn.braretro.cache;

import android.graphics.Bitmap;

public interface BitmapListener {

  boolean isStillNeeded();

  void onBitmapLoaded(Bitmap bitmap);

  void onCancel();
  void onFailed();
  void onProgress(long downloaded, long totalSize);

}
