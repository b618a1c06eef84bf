/*
 * Wraps a click listener so that a negative-button click first dismisses the ImageTwoButtonDialog
 * and then forwards the view to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class ImageTwoButtonNegativeClickListener implements View.OnClickListener {

    public final ImageTwoButtonDialog dialog;
    public final View.OnClickListener clickListener;

    public ImageTwoButtonNegativeClickListener(ImageTwoButtonDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
