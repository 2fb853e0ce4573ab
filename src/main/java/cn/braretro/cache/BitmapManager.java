/*
 * Loads bitmaps for URLs or absolute local paths through a memory cache, a disk cache and one
 * background worker thread, and delivers results to listeners on the main thread. request checks
 * the memory cache synchronously; on a miss it either adds the listener to the in-flight
 * BitmapRequest for the same key or registers a new one in pendingRequests and queues
 * requestAsync. requestAsync tries the disk cache, then decodes a local file, or downloads through
 * HttpFileManager and decodes the file. requestLock guards pendingRequests and every request's
 * listener list, and a request leaves the map when it delivers, fails or is cancelled. Until
 * initCache runs, both caches are null and every lookup misses.
 */
package cn.braretro.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import cn.braretro.CoreApp;
import cn.braretro.download.DownloadInfo;
import cn.braretro.download.DownloadListener;
import cn.braretro.download.HttpFileManager;
import cn.braretro.util.FileUtil;
import cn.braretro.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public class BitmapManager {
  private static BitmapManager instance = null;
  /**
   * Lazily creates the single instance under the class lock; the context passed on any later call
   * is ignored.
   */
  public static BitmapManager getInstance(Context context) {
    synchronized (BitmapManager.class) {
      if (instance == null) {
        instance = new BitmapManager(context);
      }
      return instance;
    }
  }
  private static final Executor executor;
  static {
    // One core and one maximum thread with an unbounded queue, so queued tasks run one at a time
    // in FIFO order; on API 9 and up the idle thread exits after 30 seconds and a new numbered
    // thread is created on demand.
    ThreadPoolExecutor tpe = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
          private final AtomicInteger threadCount = new AtomicInteger(1);

          @Override
          public Thread newThread(Runnable r) {
            return new Thread(r, "BitmapManager #" + threadCount.getAndIncrement());
          }
        });
    if (Build.VERSION.SDK_INT >= 9) {
      tpe.allowCoreThreadTimeOut(true);
    }
    executor = tpe;
  }
  private Context context = null;
  private MemoryBitmapCache memoryCache = null;
  private DiskBitmapCache diskCache = null;
  /**
   * At most one in-flight request per cache key, so concurrent callers for the same image share
   * one load; read and written only under requestLock.
   */
  private Map<String, BitmapRequest> pendingRequests = new HashMap<String, BitmapRequest>();
  private boolean paused = false;
  private Object pauseLock = new Object();
  private Object requestLock = new Object();
  private BitmapManager(Context context) {
    this.context = context;
  }
  /**
   * Without valid options the key is the hash of the url alone; otherwise suffixes are appended
   * before hashing, with width and height taking precedence over sampleSize. Example: url
   * "/a.png", width 100, height 80, exactSize true, rotation 90 gives "/a.png100X80RRC90", then
   * its md5.
   */
  private String cacheKey(String url, DecodeOptions options) {
    if (options == null || !options.isValid()) return StringUtil.md5(url);
    StringBuilder sb = new StringBuilder(url);
    sb.append("");
    if (options.width > 0 && options.height > 0) {
      sb.append(options.width + "X" + options.height);
    } else if (options.sampleSize > 0) {
      sb.append("P" + options.sampleSize);
    }
    if (options.exactSize) {
      sb.append("R");
    }
    if (options.rotation > 0) {
      sb.append("RC" + options.rotation);
    }
    return StringUtil.md5(sb.toString());
  }
  /**
   * Every listener callback is posted through here so consumers are always called on the main
   * thread.
   */
  private void runOnUiThread(Runnable r) {
    CoreApp.runOnMainThread(r);
  }
  private void putMemoryCache(String key, Bitmap bitmap) {
    if (memoryCache != null) {
      memoryCache.put(key, bitmap);
    }
  }
  /**
   * Runs on the worker thread. The cancellation check comes first so no disk or network work is
   * done for an image nobody wants. A url starting with "/" is treated as an absolute local path;
   * anything else goes through HttpFileManager with this request as its download listener.
   */
  private void requestAsync(final String key, final String url, final DecodeOptions options,
      final BitmapRequest request) {
    if (cancelIfNeeded(key, request)) {
      return;
    }
    // A disk hit is not written back to disk; the memory cache is filled later by the request's
    // onBitmapLoaded.
    final Bitmap loaded = getDiskCache(key);
    if (loaded != null) {
      logDebug("requestAsync: disk cache hit, " + key);
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          request.onBitmapLoaded(loaded);
        }
      });
    } else if (url.startsWith("/")) {
      logDebug("requestAsync: decoding local src, " + key);
      decodeFromLocalFile(key, url, options, request);
    } else {
      logDebug("requestAsync: downloading " + url);
      File file = HttpFileManager.getInstance(context).requestFile(url, request);
      // When no file is returned, this task ends here; the request's onFinish callback queues the
      // decode once the download completes.
      if (file == null) return;
      final String path = file.getPath();
      decodeFromLocalFile(key, path, options, request);
    }
  }
  /**
   * Returns true when no listener still needs the bitmap. The map entry is removed only if this
   * exact request is still the one registered for the key, so a newer request for the same key is
   * kept. onCancel is posted to the main thread, where it notifies listeners and calls finish.
   */
  private boolean cancelIfNeeded(final String key, final BitmapRequest request) {
    synchronized (requestLock) {
      if (!request.isStillNeeded()) {
        logTrace("cancelIfNeeded: cancel decoding " + key);
        if (pendingRequests.get(key) == request) {
          removeRequest(key);
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            request.onCancel();
          }
        });
        return true;
      }
      return false;
    }
  }
  /**
   * The wrapper blocks the worker thread while paused is true; the loop re-checks the flag after
   * every wake, and an interrupt is only printed before waiting again. The task itself runs after
   * pauseLock is released, so a long decode never holds that lock.
   */
  final void runWhenNotPaused(final Runnable task) {
    final Runnable whenNotPaused = new Runnable() {
      @Override
      public void run() {
        synchronized (pauseLock) {
          while (paused) {
            try {
              logDebug("pause");
              pauseLock.wait();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            logDebug("resume");
          }
        }
        task.run();
      }
    };
    executor.execute(whenNotPaused);
  }
  private void putDiskCache(String key, Bitmap bitmap) {
    if (diskCache != null) {
      diskCache.put(key, bitmap);
    }
  }
  /**
   * Runs on the worker thread. The result is posted to the main thread before the PNG write to
   * disk, so delivery is not delayed by compression.
   */
  final void decodeFromLocalFile(final String key, final String path, final DecodeOptions options,
      final BitmapRequest request) {
    if (cancelIfNeeded(key, request)) {
      return;
    }
    final Bitmap bitmap = BitmapDecoder.decodeFile(path, options);
    if (bitmap != null) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          request.onBitmapLoaded(bitmap);
        }
      });
      // Only decodes made with valid options are written to disk; with no valid options the key is
      // just the url hash and nothing is stored.
      if (options != null && options.isValid()) {
        putDiskCache(key, bitmap);
      }
    } else {
      logError("decodeFromLocalFile: failed to decode " + path);
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          request.onFailed();
        }
      });
    }
  }
  private void removeRequest(String key) {
    synchronized (requestLock) {
      pendingRequests.remove(key);
    }
  }
  private Bitmap getMemoryCache(String key) {
    return memoryCache != null ? memoryCache.get(key) : null;
  }
  private Bitmap getDiskCache(String key) {
    return diskCache != null ? diskCache.get(key) : null;
  }
  /**
   * One in-flight load per key that fans each result out to every listener it has collected. It is
   * also the download listener passed to HttpFileManager, and as an inner class it shares the
   * manager's lock, map and context.
   */
  abstract class BitmapRequest implements
      DownloadListener, BitmapListener {
    String key = null;
    String url = null;
    List<BitmapListener> listeners = new LinkedList<BitmapListener>();
    BitmapRequest(String key, String url, BitmapListener listener) {
      this.key = key;
      this.url = url;
      addListener(listener);
    }
    @Override
    public void onResume(DownloadInfo info) {
      if (cancelIfNeeded(key, this)) {
        logTrace("onDownloadResume: cancel downloading");
        HttpFileManager.getInstance(context).cancelRequest(url, this);
      }
    }
    @Override
    public void onCancel() {
      // Holding requestLock while iterating stops addListener from changing the list
      // mid-notification.
      synchronized (requestLock) {
        for (BitmapListener listener : listeners) {
          listener.onCancel();
        }
        finish();
      }
    }
    @Override
    public void onProgress(long downloaded, long total) {
      synchronized (requestLock) {
        for (BitmapListener c : listeners) {
          c.onProgress(downloaded, total);
        }
      }
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
      // The bitmap goes into the memory cache before listeners run, so a request for the same key
      // made from inside a callback gets a memory hit.
      synchronized (requestLock) {
        putMemoryCache(key, bitmap);
        for (BitmapListener listener : listeners) {
          listener.onBitmapLoaded(bitmap);
        }
        finish();
      }
    }
    @Override
    public void onProgress(DownloadInfo info, long downloaded, long total) {
      onProgress(downloaded, total);
    }
    /**
     * A listener already in the list, by equals, is not added twice.
     */
    void addListener(BitmapListener listener) {
      synchronized (requestLock) {
        if (!listeners.contains(listener)) {
          listeners.add(listener);
        }
        logDebug("addClient: clients num " + listeners.size());
      }
    }
    @Override
    public void onStart(DownloadInfo info) {
      if (cancelIfNeeded(key, this)) {
        logTrace("onDownloadStart: cancel downloading");
        HttpFileManager.getInstance(context).cancelRequest(url, this);
      }
    }
    @Override
    public void onFailed() {
      synchronized (requestLock) {
        for (BitmapListener listener : listeners) {
          listener.onFailed();
        }
        finish();
      }
    }
    @Override
    public void onCancel(DownloadInfo info) {
      onCancel();
    }
    /**
     * Listeners are cleared only when this request is still the registered one. cancelRequest is
     * called every time, including after a successful load.
     */
    void finish() {
      synchronized (requestLock) {
        BitmapRequest delegate = pendingRequests.get(key);
        if (delegate == this) {
          removeRequest(key);
          listeners.clear();
        } else {
          logTrace("finishDelegate: this delegate is obsolete");
        }
        HttpFileManager.getInstance(context).cancelRequest(url, this);
      }
    }
    @Override
    public void onFailure(DownloadInfo info) {
      onFailed();
    }
    @Override
    public void onPause(DownloadInfo info) {
      if (cancelIfNeeded(key, this)) {
        logTrace("onDownloadPause: cancel downloading");
        HttpFileManager.getInstance(context).cancelRequest(url, this);
      }
    }

    @Override
    public synchronized boolean isStillNeeded() {
      synchronized (requestLock) {
        for (BitmapListener c : listeners)
          if (c.isStillNeeded()) return true;
        logDebug("isBitmapStillNeeded: no, clients num " + listeners.size());
      }
      return false;
    }
  }
  /**
   * Debug and trace logging are empty; only logError writes to logcat under the tag BitmapManager.
   */
  static void logDebug(String log) {
  }
  private static void logTrace(String log) {
  }
  private static void logError(String log) {
    Log.e("BitmapManager", log);
  }
  /**
   * Returns the bitmap only on a memory hit; otherwise returns null and the listener is called
   * later on the main thread. A null url or listener returns null and no callback is ever made.
   */
  public Bitmap request(final String url, final DecodeOptions options, BitmapListener listener) {
    if (url == null || listener == null) return null;
    final String key = cacheKey(url, options);
    logDebug("request: " + url + " " + key);
    Bitmap bitmap = getMemoryCache(key);
    if (bitmap != null) {
      logDebug("request: mem cache hit, " + key);
      return bitmap;
    }
    logDebug("request: mem cache missed, " + key);
    synchronized (requestLock) {
      BitmapRequest request = pendingRequests.get(key);
      if (request != null) {
        logDebug("request: already decoding " + key);
        request.addListener(listener);
      } else {
        final BitmapRequest request2 = new BitmapRequest(key, url, listener) {
          @Override
          public void onFinish(DownloadInfo downloadInfo) {
            logDebug("onDownloadFinish: " + key);
            if (cancelIfNeeded(key, this)) return;
            final BitmapRequest self = this;
            final String path = downloadInfo.getPath();
            runWhenNotPaused(new Runnable() {
              @Override
              public void run() {
                decodeFromLocalFile(key, path, options, self);
              }
            });
          }
        };
        final BitmapRequest request3 = request2;
        // The request is registered before its task is queued, both under requestLock, so a
        // concurrent call for the same key joins it instead of starting a second load.
        pendingRequests.put(key, request2);
        runWhenNotPaused(new Runnable() {
          @Override
          public void run() {
            requestAsync(key, url, options, request3);
          }
        });
      }
    }
    return null;
  }
  /**
   * One-shot setup: once either cache exists, later calls log and return. A null config leaves
   * both caches off. The disk limit is a quarter of the usable space plus what the directory
   * already holds; with 800 MB usable and 40 MB used, maxSize is 200 + 40 = 240 MB. A limit of
   * zero or less, or an IOException, leaves only the disk cache null.
   */
  public void initCache(Context context, CacheConfig config) {
    if (memoryCache != null || diskCache != null) {
      logError("initCache: already initialized");
      return;
    }
    if (config == null) return;
    if (config.memoryCacheEnabled) {
      memoryCache = new MemoryBitmapCache(context, config.memoryCacheProportion);
    }
    if (config.diskCacheEnabled) {
      File dir = FileUtil.getDiskCacheDir(context, "img");
      dir.mkdirs();
      long avail = FileUtil.getUsableSpace(dir);
      long usedSize = FileUtil.sizeOf(dir);
      long maxSize = avail / 4 + usedSize;
      logDebug("initCache: dir " + dir.getPath() + " usable " + avail + " used " + usedSize);
      logDebug("initCache: set max " + maxSize);
      if (maxSize <= 0) {
        logError("initCache: maxSize <= 0");
        return;
      }
      try {
        diskCache = new DiskBitmapCache(dir, maxSize);
      } catch (IOException e) {
        e.printStackTrace();
        diskCache = null;
      }
    }
  }
  /**
   * Defaults give a memory cache sized at 0.25 of the memory class plus a disk cache. The fields
   * are package-private, and reset restores the defaults and returns this for chaining.
   */
  public static class CacheConfig {
    boolean memoryCacheEnabled = true;
    float memoryCacheProportion = 0.25f;
    boolean diskCacheEnabled = true;
    public CacheConfig() {
    }
    public CacheConfig reset() {
      memoryCacheEnabled = true;
      memoryCacheProportion = 0.25f;
      diskCacheEnabled = true;
      return this;
    }
  }
}
