package app.seldavan.review;

import android.view.View;

import c.b.c.h_2;
import c.b.c.q_2;

/**
 * Dismisses the dialog when clicked.
 */
public final class DismissContractClickListener
        implements View.OnClickListener {
    public final h_2 dialog;

    public DismissContractClickListener(h_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * The clicked view is ignored, so the same listener can serve any button on the dialog.
     */
    @Override
    public final void onClick(View view) {
        q_2 dialog_ = this.dialog;
        int noResult = ReviewContractFragment.NO_RESULT;
        ((q_2) dialog_).dismiss();
    }
}
