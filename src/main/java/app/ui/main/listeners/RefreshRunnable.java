/*
 * Runnable that, when run, restarts the app by calling MainActivity.restartApp with the activity
 * given at construction.
 */
package app.ui.main.listeners;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

public final class RefreshRunnable implements Runnable {
    public final MainActivity activity;
    @Override
    public final void run() {
        MainActivity.restartApp(this.activity);
    }
    public RefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
