package app.base;

/**
 * Stops the pull-to-refresh spinner. This needs swipeRefresh, which exists only when
 * isSwipeRefreshEnabled() is true.
 */
public final class StopRefreshRunnable implements Runnable {

    public final BaseFragment fragment;

    public StopRefreshRunnable(final BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
