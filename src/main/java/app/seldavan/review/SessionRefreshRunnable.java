package app.seldavan.review;

import app.seldavan.operation.OperationTracker;

/**
 * Shared stateless instance. Running it starts the tracker only when the tracker is not already
 * running, so repeated runs do not restart it.
 */
public final class SessionRefreshRunnable implements k.a.o.a_2 {
    public static final SessionRefreshRunnable INSTANCE = new SessionRefreshRunnable();

    @Override
    public final void run() {
        if (!OperationTracker.current.isRunning()) {
            OperationTracker.start();
        }
    }
}
