/*
 * Spotlight-ended callback with an empty body, so ending the tour does nothing.
 */
package app.bill.history;

import com.takusemba.spotlight.OnSpotlightEndedListener;

public class SpotlightEndListener implements OnSpotlightEndedListener {
    public void onEnded() {
    }
}
