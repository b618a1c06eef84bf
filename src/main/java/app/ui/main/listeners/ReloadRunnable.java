/*
 * Behaves the same as RefreshRunnable: running it calls MainActivity.restartApp with the stored
 * activity.
 */
package app.ui.main.listeners;

import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

public final class ReloadRunnable implements Runnable {
    public final MainActivity activity;
    @Override
    public final void run() {
        MainActivity.restartApp(this.activity);
    }
    public ReloadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
