/*
 * ENDS A TRACKED OPERATION. ONE SHARED STATELESS INSTANCE IS USED, AND IT SKIPS THE RELEASE WHEN
 * THE COUNTER IS ALREADY 0, SO release NEVER THROWS FROM HERE
 */
package app.seldavan.landing.presenter;

import app.seldavan.operation.OperationTracker;
import io.reactivex.functions.Action;

public final class CounterReleaseAction implements Action
{
    public static final CounterReleaseAction INSTANCE = new CounterReleaseAction();

    @Override
    public void run()
    {
        if(!OperationTracker.counter.isIdle())
            OperationTracker.release();
    }
}
