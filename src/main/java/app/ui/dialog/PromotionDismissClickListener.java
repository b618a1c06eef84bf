/*
 * Wraps a click listener so that a click first dismisses the PromotionDialog and then passes the
 * view to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class PromotionDismissClickListener implements View.OnClickListener {

    public final PromotionDialog dialog;
    public final View.OnClickListener clickListener;

    public PromotionDismissClickListener(PromotionDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
