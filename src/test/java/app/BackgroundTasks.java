/*
 * Waits for AsyncTask's shared pool to drain, then runs the main looper's queued work. It repeats
 * while that work starts more tasks, up to a ten-second limit overall.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * AsyncTasks run on real threads and hand their result to the main looper, which the next test reuses: a load that
 * ends after its test would run its result (a dialog dismissed, a view changed) inside the next one. Screens that
 * start loads call finish() after the test, so their results arrive in their own test.
 */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void finish() throws InterruptedException {
        // The cast relies on THREAD_POOL_EXECUTOR being a ThreadPoolExecutor, which gives access
        // to the active count and the queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // When the deadline passes both loops stop silently, and a task still running is left to
        // finish later.
        long end = System.currentTimeMillis() + 10_000;
        do {
            while (busy(pool) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // A result may start the next load (the history loads its banks, then the history).
            shadowOf(Looper.getMainLooper()).idle();
        } while (busy(pool) && System.currentTimeMillis() < end);
    }

    private static boolean busy(ThreadPoolExecutor pool) {
        // Queued tasks count as busy too, since a task still waiting for a thread has not run yet.
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
