package app.seldavan.landing.presenter;

import app.seldavan.operation.OperationTracker;

public final class CounterReleaseAction implements k.a.o.a_2
{
    public static final CounterReleaseAction INSTANCE = new CounterReleaseAction();

    @Override
    public void run()
    {
        // SKIPS RELEASE AT ZERO, WHERE THE COUNT WOULD GO NEGATIVE AND THROW.
        if(!OperationTracker.counter.isIdle())
            OperationTracker.release();
    }
}
