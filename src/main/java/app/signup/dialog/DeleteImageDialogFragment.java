/*
 * Builds a delete-image confirmation dialog with a message and "continue" and "skip" buttons, both
 * routed to an onClick that does nothing.
 */
package app.signup.dialog;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogUtils;

import com.brivinia.soft.vn.smartdealer.R;

public class DeleteImageDialogFragment extends DialogUtils implements View.OnClickListener {
    /**
     * The public no-argument constructor lets the framework re-create the fragment.
     */
    public DeleteImageDialogFragment() {
    }

    @Override
    public DialogBuilder createDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        dialogBuilder.setMessage(R.string.dialog_delete_image_confirmation);
        dialogBuilder.setPositiveButton(R.string.continues, this, R.drawable.ripple_effect_button_share);
        dialogBuilder.setNegativeButton(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        return dialogBuilder;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void onClick(View view) {

    }
}
