/*
 * Click listener that delegates each click to LinkOtpFragment.showResultFragment, so it has no
 * logic of its own.
 */
package app.auth.ui;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final LinkOtpFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.showResultFragment();
    }

    public NextClickListener(LinkOtpFragment fragment) {
        this.fragment = fragment;
    }
}
