/*
 * Builds two separate fixed-size pools of four threads each. Each pool has an unbounded queue,
 * names its threads after the pool, and lets idle threads end.
 */
package cn.braretro.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared background executors: DEFAULT_EXECUTOR for general work, HTTP_EXECUTOR for building
 * and queueing HTTP requests. Idle threads end after 30 seconds.
 */
public class ThreadManager {

    public static final Executor DEFAULT_EXECUTOR = newExecutor("DEFAULT_THREAD_POOL", 4);

    public static final Executor HTTP_EXECUTOR = newExecutor("HTTP_REQUEST_POOL", 4);

    private static Executor newExecutor(final String name, int threads) {
        // Core and maximum size are equal and the queue is unbounded, so at most threads tasks run
        // at once and the rest wait in order. The 30-second keep-alive affects these core threads
        // only because of the allowCoreThreadTimeOut call below.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

                    private final AtomicInteger threadCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        // Numbering starts at 1 for each pool, e.g. "HTTP_REQUEST_POOL #1".
                        return new Thread(r, name + " #" + threadCount.getAndIncrement());
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
