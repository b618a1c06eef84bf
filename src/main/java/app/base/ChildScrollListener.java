package app.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the fragment passed in; the class declares no methods of its own.
 */
public final class ChildScrollListener implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final BaseFragment fragment;

    public ChildScrollListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
