/*
 * Wraps a click listener so that a click first dismisses the PromotionDialog and then forwards the
 * view to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class PromotionCloseClickListener implements View.OnClickListener {

    public final PromotionDialog dialog;
    public final View.OnClickListener clickListener;

    public PromotionCloseClickListener(PromotionDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
