package app.seldavan.review;

import app.seldavan.operation.OperationTracker;

public final class InitAction implements k.a.o.a_2 {
    public static final InitAction INSTANCE = new InitAction();

    @Override
    public final void run() {
        // Release the tracker, and finish it when release() reports false.
        if (!OperationTracker.INSTANCE.release()) {
            OperationTracker.finish();
        }

    }
}
