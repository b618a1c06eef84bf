/*
 * An RxJava Action with one shared instance. run() calls OperationTracker.release() only when
 * OperationTracker.counter.isIdle() returns false, and otherwise does nothing.
 */
package app.seldavan.review;

import app.seldavan.operation.OperationTracker;
import io.reactivex.functions.Action;

/**
 * Shared stateless instance. Running it releases the tracker only when its counter is not idle.
 */
public final class SignatureUploadTrackerRelease implements Action {
    public static final SignatureUploadTrackerRelease INSTANCE = new SignatureUploadTrackerRelease();

    @Override
    public final void run() {
        if (!OperationTracker.counter.isIdle()) {
            OperationTracker.release();
        }
    }
}
