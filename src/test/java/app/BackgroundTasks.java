package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * AsyncTasks run on real threads and hand their result to the main looper, which the next test reuses: a load that
 * ends after its test would run its result (a dialog dismissed, a view changed) inside the next one. Screens that
 * start loads call finish() after the test, so their results arrive in their own test.
 */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void finish() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10_000;
        do {
            while (busy(pool) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // A result may start the next load (the history loads its banks, then the history).
            shadowOf(Looper.getMainLooper()).idle();
        } while (busy(pool) && System.currentTimeMillis() < end);
    }

    /**
     * A slow status server: each task started from here on is run once the test counts the latch down, or after 3 s.
     * (A payment status check answers with an error here: signing it needs the native HidingUtil, which isn't loaded.)
     * Gives the checks' threads.
     */
    public static List<Thread> slowStatusServer(CountDownLatch answer) {
        List<Thread> checks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            Thread check = new Thread(() -> {
                try {
                    answer.await(3, TimeUnit.SECONDS);
                    command.run();
                } catch (InterruptedException | RuntimeException ignored) {
                }
            });
            checks.add(check);
            check.start();
        });
        return checks;
    }

    private static boolean busy(ThreadPoolExecutor pool) {
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
