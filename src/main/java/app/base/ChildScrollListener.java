package app.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets the pull start only when the fragment's content is at its top.
 */
public final class ChildScrollListener implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final BaseFragment fragment;

    public ChildScrollListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return fragment.shouldAllowBack();
    }
}
