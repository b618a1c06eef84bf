/*
 * Wraps a click listener so that a click first dismisses the AutoPayDialog and then hands the same
 * view to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class AutoPayDismissClickListener implements View.OnClickListener {

    public final AutoPayDialog dialog;
    public final View.OnClickListener clickListener;

    public AutoPayDismissClickListener(AutoPayDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The wrapped listener runs after the dialog is already dismissed. A null clickListener
        // would throw only after that dismissal.
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
