/*
 * A THREAD-SAFE COUNT OF OPERATIONS IN PROGRESS THAT IS IDLE ONLY AT EXACTLY 0. THE CONSTRUCTOR
 * IGNORES ITS ARGUMENT
 */
package app.seldavan.operation;

import java.util.concurrent.atomic.AtomicInteger;

public final class OperationCounter
{
    public final AtomicInteger count = new AtomicInteger(0);

    public OperationCounter(final String MARKER)
    {
        //KEEP EMPTY!!
    }

    public boolean isIdle()
    {
        return this.count.get() == 0;
    }
}
