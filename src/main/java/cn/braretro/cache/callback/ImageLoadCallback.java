package cn.braretro.cache.callback;

import android.graphics.Bitmap;
import android.view.View;

import cn.braretro.cache.BitmapListener;

import java.lang.ref.WeakReference;

/**
 * A BitmapListener for one view. The view is held weakly; once it is gone the bitmap is no longer
 * needed and the load is cancelled.
 */
public abstract class ImageLoadCallback implements BitmapListener {

  private final WeakReference<View> view;

  public ImageLoadCallback(View view) {
    this.view = new WeakReference<View>(view);
  }

  /**
   * The view, or null once it has been collected.
   */
  public View getView() {
    return view.get();
  }

  public abstract void onLoadStart();

  public abstract void onLoadProgress(long total, long progress);

  public abstract void onLoadCompleted(Bitmap bitmap);

  public abstract void onLoadFailed();

  @Override
  public boolean isStillNeeded() {
    return getView() != null;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    onLoadCompleted(bitmap);
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onFailed() {
    onLoadFailed();
  }

  @Override
  public void onProgress(long downloaded, long totalSize) {
    onLoadProgress(totalSize, downloaded);
  }
}
