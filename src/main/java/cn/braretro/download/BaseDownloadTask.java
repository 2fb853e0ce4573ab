/*
 * Base for download jobs that run as a ControllableRunnable. It holds the request's context, a
 * DownloadInfo seeded with the URL and path, and an optional listener. It turns the runnable's
 * start, pause, resume and stop hooks into listener callbacks. Every callback is posted through
 * CoreApp.runOnMainThread instead of being called directly, and each posted Runnable checks for a
 * null listener. Subclasses report the outcome through isSuccess and isFailed, and onStop reads
 * them to pick one final event.
 */
package cn.braretro.download;

import android.content.Context;

import cn.braretro.CoreApp;
import cn.braretro.thread.ControllableRunnable;

public abstract class BaseDownloadTask extends ControllableRunnable {

    private Context context;

    /**
     * The same object is passed to every listener event, so the posted callbacks see changes the
     * subclass makes after posting.
     */
    private DownloadInfo info;

    private DownloadListener listener;

    /**
     * Context, URL and path must be non-null or an IllegalArgumentException is thrown. Listener
     * may be null, in which case every notify method posts a Runnable that does nothing.
     */
    public BaseDownloadTask(Context context, String url, String path, DownloadListener listener) {

        if (context == null || url == null || path == null) {
            throw new IllegalArgumentException("arguments can't be null");
        }

        this.context = context;

        this.info = new DownloadInfo();
        this.info.url = url;
        this.info.path = path;

        this.listener = listener;
    }

    public static void post(Runnable r) {
        CoreApp.runOnMainThread(r);
    }

    public Context getContext() {
        return this.context;
    }

    public DownloadInfo getInfo() {
        return this.info;
    }

    public DownloadListener getListener() {
        return this.listener;
    }

    protected abstract boolean isSuccess();

    protected abstract boolean isFailed();

    protected void notifyStart() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(info);
                }
            }
        });
    }

    protected void notifyCancel() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel(info);
                }
            }
        });
    }

    protected void notifyFailure() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(info);
                }
            }
        });
    }

    protected void notifyPause() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onPause(info);
                }
            }
        });
    }

    protected void notifyResume() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onResume(info);
                }
            }
        });
    }

    protected void notifyFinish() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(info);
                }
            }
        });
    }

    /**
     * The sizes are read when the posted Runnable runs, not when notifyProgress is called, so
     * several queued progress events can all report the latest downloaded size.
     */
    protected final void notifyProgress() {
        post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(info, info.getDownloadedSize(), info.getTotalSize());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        notifyStart();
    }

    /**
     * Failure is checked before success, and anything else counts as a cancel. For example, a
     * subclass that sets neither flag ends with onCancel, never onFinish.
     */
    @Override
    protected void onStop() {
        if (isFailed()) {
            notifyFailure();
        } else if (isSuccess()) {
            notifyFinish();
        } else {
            notifyCancel();
        }
    }

    @Override
    protected void onPause() {
        notifyPause();
    }

    @Override
    protected void onResume() {
        notifyResume();
    }
}
