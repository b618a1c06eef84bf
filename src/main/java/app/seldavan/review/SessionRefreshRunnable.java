package app.seldavan.review;

import app.seldavan.operation.OperationTracker;
import io.reactivex.functions.Action;

/**
 * Shared stateless instance. Running it starts the tracker only when the tracker is not already
 * running, so repeated runs do not restart it.
 */
public final class SessionRefreshRunnable implements Action {
    public static final SessionRefreshRunnable INSTANCE = new SessionRefreshRunnable();

    @Override
    public final void run() {
        if (!OperationTracker.current.isRunning()) {
            OperationTracker.start();
        }
    }
}
