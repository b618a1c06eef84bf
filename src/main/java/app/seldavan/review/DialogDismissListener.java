/*
 * Click listener that dismisses the AlertDialog it was built with. The terms dialog's close icon
 * uses it.
 */
package app.seldavan.review;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
