/*
 * A PROCESS-WIDE COUNT OF RUNNING OPERATIONS HELD IN ONE STATIC OperationCounter. acquire ADDS ONE
 * AND release REMOVES ONE
 */
package app.seldavan.operation;

public class OperationTracker
{
    public static OperationCounter counter = new OperationCounter("GLOBAL");

    public static void release()
    {
        // THE DECREMENT HAPPENS BEFORE THE CHECK, SO A release AT 0 LEAVES -1 STORED WHEN IT
        // THROWS
        final int value = counter.count.decrementAndGet();

        if(value < 0)
            throw new IllegalArgumentException("Counter has been corrupted!");
    }

    public static void acquire()
    {
        counter.count.getAndIncrement();
    }
}
