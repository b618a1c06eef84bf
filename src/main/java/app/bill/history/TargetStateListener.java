/*
 * Target-level spotlight listener; both the start and end callbacks are empty, so the settings
 * target's transitions trigger nothing else.
 */
package app.bill.history;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;

public class TargetStateListener implements OnTargetStateChangedListener<SimpleTarget> {
    @Override
    public void onStarted(SimpleTarget elipseTarget) {

    }

    @Override
    public void onEnded(SimpleTarget elipseTarget) {

    }
}
