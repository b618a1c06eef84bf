/*
 * On each swipe refresh, calls the fragment's setupListeners, then posts a StopRefreshRunnable for
 * the same fragment to the main looper with a 300 ms delay.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseFragment fragment;

    public RefreshListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.setupListeners();
        Handler handler = new Handler(Looper.getMainLooper());
        StopRefreshRunnable stopRefreshRunnable = new StopRefreshRunnable(fragment);
        handler.postDelayed(stopRefreshRunnable, 300L);
    }
}
