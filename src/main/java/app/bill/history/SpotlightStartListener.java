/*
 * Spotlight-started callback with an empty body, so starting the tour does nothing.
 */
package app.bill.history;

import com.takusemba.spotlight.OnSpotlightStartedListener;

public class SpotlightStartListener implements OnSpotlightStartedListener {
    public void onStarted() {
    }
}
