package cn.braretro.thread;

/**
 * A task that runs as a loop which another thread can stop.
 * run(): onStart, then shouldLoop once; if it allows looping, continueLoop is called until it
 * returns false or a stop is requested; then doWork until it returns false, and onStop.
 */
public abstract class ControllableRunnable implements Runnable {

    private volatile boolean paused = false;
    private volatile boolean stopRequested = false;

    /**
     * Prepares the loop; false skips it.
     */
    protected abstract boolean shouldLoop();

    /**
     * One step of the loop; false ends it.
     */
    protected abstract boolean continueLoop();

    /**
     * Work after the loop; true runs it again.
     */
    protected abstract boolean doWork();

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    @Override
    public final void run() {
        onStart();
        if (shouldLoop()) {
            while (!stopRequested && continueLoop()) {
            }
        }
        while (doWork()) {
        }
        onStop();
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            paused = false;
            onResume();
        }
    }

    public void requestStop() {
        stopRequested = true;
    }
}
