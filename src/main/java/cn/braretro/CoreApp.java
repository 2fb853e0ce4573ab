/*
 * Holds the process-wide Android context, a main-thread Handler and the main thread, and routes
 * Runnables between that thread and ThreadManager.DEFAULT_EXECUTOR. setUp must run first, on a
 * thread with a Looper. initialize captures the context, handler and thread that runOnMainThread,
 * runOnMainThreadDelayed and runInBackground compare against. initOnce then sets up the disk and
 * bitmap caches in the background and posts the caller's callback back to the main thread. Before
 * setUp, getContext returns null and the helpers' handler and thread are still null.
 */
package cn.braretro;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.braretro.cache.BitmapManager;
import cn.braretro.download.HttpFileManager;
import cn.braretro.log.Logger;
import cn.braretro.thread.ThreadManager;
import cn.braretro.util.DeviceInfo;
import cn.braretro.volley.toolbox.MemoryImageCache;

public class CoreApp extends Logger {

	public static Context getContext() {
		return context;
	}

	private static void initialize(Application application) {
		if (application == null) {
			throw new IllegalArgumentException(
					"application can not be null");
		}

		// new Handler() binds to the calling thread's Looper, so a thread without one is rejected
		// here, before any state is stored.
		if (Looper.myLooper() == null) {
			throw new RuntimeException(
					"You must call setUpSync(...) on UI thread");
		}

		context = application.getApplicationContext();
		handler = new Handler();
		// Every helper treats the thread captured here as the main thread, so setUp is expected to
		// run on the UI thread.
		mainThread = Thread.currentThread();
	}

	private static Context context = null;
	private static Handler handler = null;
	private static Thread mainThread = null;
	private static boolean initializing = false;
	private static boolean initialized = false;
	private static Object initLock = new Object();

	public static void setUp(Application application, final Runnable runnable) {

		initialize(application);
		initOnce(runnable);

		info("CoreUtils", "setUp: " + DeviceInfo.getDeviceInfo());
		info("CoreUtils", "setUp: screen density " + DeviceInfo.getScreenDensity(application));

	}

	private static MemoryImageCache requestQueue;

	public static final void runOnMainThread(Runnable r) {
		if (r == null) {
			return;
		}
		// Called from the main thread, the runnable runs synchronously; from any other thread it
		// is queued on the handler and runs later.
		if (Thread.currentThread() != mainThread) {
			handler.post(r);
		} else {
			r.run();
		}
	}

	public static final void runOnMainThreadDelayed(Runnable r, long delayed) {
		if (r == null) {
			return;
		}
		// A zero or negative delay falls through to runOnMainThread, so the runnable may run
		// immediately when already on the main thread.
		if (delayed <= 0) {
			runOnMainThread(r);
		} else {
			handler.postDelayed(r, delayed);
		}
	}

	public static MemoryImageCache getRequestQueue() {
		if (requestQueue == null)
			requestQueue = new MemoryImageCache();
		return requestQueue;
	}

	public static final void runInBackground(Runnable r) {
		if (r == null) {
			return;
		}
		// This is the reverse of runOnMainThread: off the main thread the runnable runs inline,
		// and on it the runnable goes to the shared executor.
		if (Thread.currentThread() != mainThread) {
			r.run();
		} else {
			ThreadManager.DEFAULT_EXECUTOR.execute(r);
		}
	}

	public static final void executeAsync(Runnable r) {
		if (r == null) {
			return;
		}
		// Unlike runInBackground, this always hands work to the executor, even when called off the
		// main thread.
		ThreadManager.DEFAULT_EXECUTOR.execute(r);
	}

	// Initializes the caches once off the main thread, then posts the callback to the main thread.
	private static synchronized void initOnce(final Runnable r) {

		runInBackground(new Runnable() {

			@Override
			public void run() {

				// Callers serialize on initLock, and once initialized is true, later setUp calls
				// skip the cache setup and only post their callback.
				synchronized (initLock) {
					while (initializing) {
						try {
							initLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (initialized) {

						runOnMainThread(new Runnable() {

							@Override
							public void run() {
								if (r != null) {
									r.run();
								}
							}
						});
						return;
					}

					HttpFileManager.getInstance(getContext()).initDiskCache();
					BitmapManager.getInstance(getContext()).initCache(
							CoreApp.getContext(),
							new BitmapManager.CacheConfig().reset());
					runOnMainThread(new Runnable() {

						@Override
						public void run() {
							if (r != null) {
								r.run();
							}
						}
					});
					initializing = false;
					initialized = true;
					// Notifying after initialized is set wakes any waiting thread, so it takes the
					// already-initialized branch.
					initLock.notifyAll();
				}
			}
		});

	}

}
