/*
 * Wraps a click listener so that a click first dismisses the UIV3AlertDialog and then forwards the
 * view to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class NegativeDismissClickListener implements View.OnClickListener {

    public final UIV3AlertDialog dialog;
    public final View.OnClickListener clickListener;

    public NegativeDismissClickListener(UIV3AlertDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
