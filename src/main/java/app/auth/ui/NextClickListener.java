package app.auth.ui;

import android.view.View;

/**
 * Forwards every click straight to the fragment's showResultFragment.
 */
public final class NextClickListener implements View.OnClickListener {
    public final OtpFragment2 fragment;

    @Override
    public final void onClick(View v) {
        fragment.showResultFragment();
    }

    public NextClickListener(OtpFragment2 fragment) {
        this.fragment = fragment;
    }
}
