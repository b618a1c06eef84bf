/*
 * Wraps a click listener so that a click first dismisses the ImageOneButtonDialog and then passes
 * the view on to the wrapped listener.
 */
package app.ui.dialog;

import android.view.View;

public class ImageOneButtonDismissClickListener implements View.OnClickListener {

    public final ImageOneButtonDialog dialog;
    public final View.OnClickListener clickListener;

    public ImageOneButtonDismissClickListener(ImageOneButtonDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickListener.onClick(v);
    }

}
