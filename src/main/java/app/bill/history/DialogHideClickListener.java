/*
 * Click handler that hides the given bottom sheet; hide keeps the dialog instance, so it can be
 * shown again without being rebuilt.
 */
package app.bill.history;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogHideClickListener implements View.OnClickListener {
    public final BottomSheetDialog appDialog;

    public DialogHideClickListener(BottomSheetDialog appDialog) {
        this.appDialog = appDialog;
    }

    @Override
    public void onClick(View view) {
        appDialog.hide();
    }
}
