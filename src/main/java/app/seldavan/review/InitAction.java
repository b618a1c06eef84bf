package app.seldavan.review;

import app.seldavan.operation.OperationTracker;
import io.reactivex.functions.Action;

public final class InitAction implements Action {
    public static final InitAction INSTANCE = new InitAction();

    @Override
    public final void run() {
        // Release the tracker unless its counter is already idle.
        if (!OperationTracker.counter.isIdle()) {
            OperationTracker.release();
        }

    }
}
