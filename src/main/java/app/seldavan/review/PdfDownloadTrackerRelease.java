/*
 * An RxJava Action whose run() reads OperationTracker.counter. It returns without any effect while
 * isIdle() is true, and otherwise calls OperationTracker.release(). Repeated runs on an idle
 * counter therefore change nothing.
 */
package app.seldavan.review;

import app.seldavan.operation.OperationTracker;
import io.reactivex.functions.Action;

/**
 * The class is stateless, so the single INSTANCE can be shared by every subscription that needs
 * it.
 */
public final class PdfDownloadTrackerRelease implements Action {
    public static final PdfDownloadTrackerRelease INSTANCE = new PdfDownloadTrackerRelease();

    /**
     * Calls {@link OperationTracker#release()} unless the counter reports
     * it is not needed.
     */
    @Override
    public final void run() {
        if (OperationTracker.counter.isIdle()) {
            return;
        } else {
            OperationTracker.release();
        }
    }
}
