/*
 * Handles picking the citizen ID option in a bottom sheet. It dismisses the sheet, sets idType to
 * 1 on the owner's fragment, labels the type field, hides the sub ID field, shows the expiry date
 * and refreshes the submit state.
 */
package app.identity.onboard;

import android.view.View;

import app.ekyc.avatar.IdentityInfoFragment.IdTypePicker.TypeOptionHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CitizenIdOptionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Token owner;

    public CitizenIdOptionClickListener(BottomSheetDialog dialog, Token owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null owner only dismisses the sheet. A non-null owner must be a TypeOptionHolder, or
        // the cast throws.
        if (owner != null) {
            TypeOptionHolder dialogBridge = (TypeOptionHolder) owner;
            dialogBridge.owner.fragment.idType = 1;
            dialogBridge.owner.fragment.typeInput.setContent("Căn Cước Công Dân");
            dialogBridge.owner.fragment.subIdEdit.setVisibility(View.GONE);
            dialogBridge.owner.fragment.expireDateInput.setVisibility(View.VISIBLE);
            dialogBridge.owner.fragment.updateSubmitState();
        }
    }
}
