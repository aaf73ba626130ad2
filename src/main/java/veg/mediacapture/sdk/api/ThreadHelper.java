package veg.mediacapture.sdk.api;

/**
 * A worker that runs runt() on its own thread from start() until stop(); runt() loops while
 * is_started() is true.
 */
public abstract class ThreadHelper implements Runnable {

    private Thread thread = null;
    private volatile boolean started = false;

    public abstract void runt();

    @Override
    public void run() {
        runt();
    }

    public synchronized void start() {
        if (started) return;
        started = true;
        thread = new Thread(this, getClass().getSimpleName());
        thread.start();
    }

    /**
     * Asks the loop to end and waits up to timeoutMs for it.
     */
    public void stop(long timeoutMs) {
        Thread t;
        synchronized (this) {
            if (!started) return;
            started = false;
            t = thread;
            thread = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(timeoutMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean is_started() {
        return started;
    }

    protected void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
