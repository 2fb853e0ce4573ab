/*
 * Shares HTTP file downloads among callers and keeps finished files in a DiskLruCache. requestFile
 * hashes the URL into a key and returns a cached file at once on a hit. Otherwise it attaches the
 * caller to the running task for that key, or starts an HttpDownloadTask on a shared thread pool.
 * Each task reports to a DelegateListener that fans events out to every attached listener. On
 * finish it copies the download into the cache, points the DownloadInfo at the cached copy and
 * removes the task from the map. The tasks map is guarded by lock, and each delegate's listener
 * list by the delegate's own monitor. Files are cached only after initDiskCache has succeeded.
 */
package cn.braretro.download;

import android.content.Context;
import android.util.Log;

import cn.braretro.CoreApp;
import cn.braretro.cache.DiskLruCache;
import cn.braretro.cache.IoUtils;
import cn.braretro.download.http.HttpDownloadTask;
import cn.braretro.util.FileUtil;
import cn.braretro.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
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

public class HttpFileManager {

    private static HttpFileManager instance = null;

    /**
     * Core size 10, maximum 128, 60-second keep-alive. Because the LinkedBlockingQueue is
     * unbounded, ThreadPoolExecutor adds threads beyond the core only when the queue refuses work,
     * so at most 10 threads run and further jobs wait. Threads are named HTTP_THREAD_POOL #1, #2
     * and so on.
     */
    private static final Executor executor = new ThreadPoolExecutor(10, 128, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), new ThreadFactory() {

                private final AtomicInteger threadCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "HTTP_THREAD_POOL #" + this.threadCount.getAndIncrement());
                }
            });

    private Context context;

    /**
     * Running downloads keyed by the MD5 of their URL. startDownload adds an entry, and
     * DelegateListener.removeTask drops it after a cancel, failure or finish.
     */
    private Map<String, BaseDownloadTask> tasks;

    private DiskLruCache diskCache = null;

    /**
     * Guards tasks. requestFile and cancelRequest take it before a delegate's monitor, and
     * removeTask releases that monitor before taking it, keeping the same order.
     */
    private final Object lock = new Object();

    private HttpFileManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        this.context = context;
        this.tasks = new HashMap<String, BaseDownloadTask>();
    }

    /**
     * Returns the one shared instance, creating it on the first call under the class lock. Later
     * ctx arguments are ignored, and a null context on the first call throws.
     */
    public static HttpFileManager getInstance(Context ctx) {
        synchronized (HttpFileManager.class) {
            if (instance == null) {
                instance = new HttpFileManager(ctx);
            }
            return instance;
        }
    }

    public static void execute(Runnable r) {
        executor.execute(r);
    }

    public static void runOnMainThread(Runnable r) {
        CoreApp.runOnMainThread(r);
    }

    private String toKey(String url) {
        return StringUtil.md5(url);
    }

    /**
     * Returns the first value file of the cache entry for key. Returns null when the cache is not
     * open, the key is missing or the lookup throws.
     */
    private File getCachedFile(String key) {
        if (diskCache != null) {
            try {
                DiskLruCache.Snapshot ss = diskCache.get(key);
                if (ss != null) {
                    return ss.getFile(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void logDebug(String message) {
        // Debug output is disabled.
    }

    private void logError(String message) {
        Log.e("HttpFileManager", message);
    }

    /**
     * Request a file which will be downloaded in a work thread or taken from the disk cache.
     * 
     * @param url
     *            , Location of the file.
     * @param listener
     *            , notified while the download operation is running.
     * @return the file if it is in cache. Otherwise null. Return null does not mean a failure.
     */
    public File requestFile(String url, DownloadListener listener) {

        File cachedFile = null;

        // Returns null exactly as a started download does, so the caller sees no difference.
        if (url == null || listener == null) {
            logError("request: illegal argument");
            return null;
        }

        String key = toKey(url);

        logDebug("request: url " + url + " key " + key);

        // check on site cache.
        cachedFile = getCachedFile(key);
        if (cachedFile != null) {
            logDebug("request: cache hit of " + key);
            return cachedFile;
        }

        // The lookup and the start happen under one lock, so two concurrent requests for the same
        // URL share a task instead of starting two.
        synchronized (lock) {

            // if there is a download task just add a listener.
            BaseDownloadTask task = tasks.get(key);
            // The cast below holds because startDownload, the only place that fills tasks, always
            // gives the task a DelegateListener. Adding the same listener twice has no effect.
            if (task != null) {
                logDebug("request: already downloading " + key);
                ((DelegateListener) task.getListener()).addListener(listener);

                // check if paused and resume it.
                if (task.isPaused()) {
                    // A paused shared task is resumed for the new caller.
                    task.resume();
                }
            } else {
                // if no match task start a downloading task.
                logDebug("request: will download " + key);
                startDownload(url, key, listener);
            }
            return null;
        }
    }

    /**
     * Opens the disk cache used to store downloaded files.
     */
    public boolean initDiskCache() {
        long usableSpace;
        long totalUsedSpace;
        long maxSize;
        boolean result = true;

        // A second call only logs and still returns true, leaving the existing cache in place.
        if (diskCache != null) {
            logError("initDiskCache: already initialized");
        } else {
            try {
                File dir = FileUtil.getDiskCacheDir(this.context, "http");
                dir.mkdirs();
                if (!dir.isDirectory()) {
                    logError("initDiskCache: failed to create cache directory at " + dir.getPath());
                    return false;
                }
                usableSpace = FileUtil.getUsableSpace(dir);
                totalUsedSpace = FileUtil.sizeOf(dir);
                // The cache may keep what is already stored plus half the free space. For example,
                // 100 MB used and 400 MB usable gives a 300 MB limit.
                maxSize = totalUsedSpace + usableSpace / 2;
                logDebug("initDiskCache: dir " + dir.getPath() + " usable " + usableSpace + " used " + totalUsedSpace);
                logDebug("initDiskCache: set max " + maxSize);
                if (maxSize <= 0) {
                    logError("initDiskCache: maxSize <= 0");
                    return false;
                }
                diskCache = DiskLruCache.open(dir, 1, 1, maxSize);

            } catch (Exception e) {
                e.printStackTrace();
                logError("initDiskCache: failed to init disk cache");
                result = false;
            }
        }
        return result;
    }

    /**
     * Nothing happens if the task is finished.
     * 
     * @implNote a task is cancelled only when the given listener is the only one sharing it.
     */
    public void cancelRequest(String url, DownloadListener listener) {
        synchronized (lock) {
            String key = toKey(url);
            BaseDownloadTask task = tasks.get(key);
            if (task != null) {
                // Cancels only when the caller is the task's sole listener. With two callers
                // attached the request is refused, and both keep receiving events.
                if (((DelegateListener) task.getListener()).isOnlyListener(listener)) {
                    logDebug("cancel: cancel downloading " + url);
                    task.requestStop();
                } else {
                    logError("cancel: can not cancel downloading " + url);
                }
            }
        }
    }

    private void startDownload(String url, String key, DownloadListener listener) {
        synchronized (lock) {
            // This temporary path under the tmp cache directory becomes the task's target.
            // HttpDownloadTask renames its own unique temp file to it, and onFinish later copies
            // it into the disk cache.
            File tmpPath = FileUtil.getDiskCacheDir(context, "tmp");
            File tmpFile = new File(tmpPath, key);
            DelegateListener delegate = new DelegateListener(key, listener);
            HttpDownloadTask task = new HttpDownloadTask(context, url, tmpFile.getPath(), delegate);
            // Registered before execution, so callbacks from the worker find the entry to remove
            // and new requests for the URL join this task.
            tasks.put(key, task);
            HttpFileManager.execute(task);
        }
    }

    /**
     * Fan-out listener bound to one key. It forwards each event to the attached client listeners.
     * On cancel, failure or finish, it clears them and removes the task from the map.
     */
    class DelegateListener implements DownloadListener {

        String key = null;

        List<DownloadListener> listeners = new LinkedList<DownloadListener>();

        DelegateListener(String key, DownloadListener listener) {
            this.key = key;
            addListener(listener);
        }

        /**
         * Clears the list under this monitor and releases it before taking lock. It never holds
         * the monitor while waiting for lock, which requestFile holds while calling addListener.
         */
        void removeTask() {
            synchronized (this) {
                this.listeners.clear();
            }
            synchronized (lock) {
                tasks.remove(this.key);
            }
        }

        @Override
        public void onStart(DownloadInfo info) {
            for (DownloadListener ml : snapshot()) {
                ml.onStart(info);
            }
        }

        @Override
        public synchronized void onProgress(DownloadInfo info, long downloadedSize, long totalSize) {
            for (DownloadListener ml : this.listeners) {
                ml.onProgress(info, downloadedSize, totalSize);
            }
        }

        synchronized void addListener(DownloadListener listener) {
            // Rejecting delegates keeps the fan-out one level deep. Because contains compares with
            // equals, adding the same listener again does nothing.
            if (listener instanceof DelegateListener) {
                throw new IllegalArgumentException(
                        "client listener can not be an instance of DelegateOnDownloadListener");
            }
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }

        @Override
        public void onCancel(DownloadInfo info) {
            for (DownloadListener ml : snapshot()) {
                ml.onCancel(info);
            }
            // Cancelling removes the task from the map, so a later request for this URL starts a
            // fresh download.
            removeTask();
        }

        synchronized boolean isOnlyListener(DownloadListener listener) {
            return (this.listeners.size() == 1 && this.listeners.contains(listener));
        }

        /**
         * Listeners are called on this copy, outside this monitor, so a listener that calls
         * cancelRequest never takes lock while the monitor is held.
         */
        synchronized List<DownloadListener> snapshot() {
            return new ArrayList<DownloadListener>(this.listeners);
        }

        @Override
        public void onFailure(DownloadInfo info) {
            for (DownloadListener ml : snapshot()) {
                ml.onFailure(info);
            }
            // A failed download is removed the same way, so the next request for this URL
            // downloads again from the start.
            removeTask();
        }

        @Override
        public void onPause(DownloadInfo info) {
            for (DownloadListener ml : snapshot()) {
                ml.onPause(info);
            }
        }

        @Override
        public void onResume(DownloadInfo info) {
            for (DownloadListener ml : snapshot()) {
                ml.onResume(info);
            }
        }

        /**
         * Caches the downloaded file when a disk cache is available, then notifies the listeners on the main thread.
         */
        @Override
        public synchronized void onFinish(final DownloadInfo info) {
            // Holds the monitor only long enough to hand the work to the pool or to
            // runOnMainThread; the file copy itself runs on the executor.
            if (diskCache != null) {
                cacheAndFinish(info);
            } else {
                logError("onDownloadFinish: no disk cache available");
                finishWithoutCache(info);
            }
        }

        /**
         * Also the last step of cacheAndFinish. It posts the finish fan-out and the task removal
         * through runOnMainThread.
         */
        void finishWithoutCache(final DownloadInfo info) {
            runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    for (DownloadListener ml : snapshot()) {
                        ml.onFinish(info);
                    }
                    removeTask();
                }
            });
        }

        void cacheAndFinish(final DownloadInfo info) {
            execute(new Runnable() {

                @Override
                public void run() {
                    DiskLruCache.Editor edit = null;
                    FileInputStream is = null;
                    OutputStream os = null;

                    logDebug("cacheFile: caching " + key);

                    String src = info.getPath();

                    try {
                        // edit returns null while another editor is open for the same key. In that
                        // case nothing is copied, and whatever entry is already stored is looked
                        // up below.
                        edit = diskCache.edit(key);
                        if (edit == null) {
                            // Only one edit per entry at a time.
                            logError("cacheFile: another edit in progress");
                        } else {
                            os = edit.newOutputStream(0);
                            is = new FileInputStream(src);

                            // Commit publishes the copied bytes under key. A false copy result or
                            // an IOException aborts the edit instead.
                            if (FileUtil.copyStream(is, os)) {
                                edit.commit();
                            } else {
                                logError("cacheFile: failed to cache file " + src);
                                edit.abort();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (edit != null) {
                            try {
                                edit.abort();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    } finally {
                        IoUtils.close(is);
                        IoUtils.close(os);
                    }

                    // Looks the entry up again instead of relying on the commit. On a hit,
                    // listeners get the cached file's path; otherwise info keeps the temporary
                    // download path.
                    File cachedFile = getCachedFile(key);
                    if (cachedFile != null) {
                        info.setPath(cachedFile.getPath());
                    } else {
                        logError("cacheFile: failed to cache file " + info.getUrl() + " " + info.getPath());
                    }
                    // Notify the listeners on the main thread.
                    finishWithoutCache(info);
                }
            });
        }
    }
}
