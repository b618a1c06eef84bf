/*
 * Closes the document type sheet and then sends the user on to identification, choosing the route
 * from the owner activity's selected type.
 */
package app.identity.onboard;

import android.content.Intent;
import android.view.View;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissThenIdentifyClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final DocumentTypeListener callback;

    public DismissThenIdentifyClickListener(BottomSheetDialog dialog, DocumentTypeListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before its owner activity is read. The cast throws if the owner
        // is a different activity.
        dialog.dismiss();
        // The sheet dialog was created with the activity, which is its owner.
        ActivityIdentifiOnline activity = (ActivityIdentifiOnline) dialog.getOwnerActivity();
        // Type 1 first opens the method-choice dialog, whose OnlineIdentifyCallback starts
        // identification only when that dialog finishes. Any other type opens
        // IdentificationActivity at once.
        if (activity.selectedType == 1) {
            AppUtils.showIdentifierMethodDialog(activity,
                    new OnlineIdentifyCallback(activity));
        } else {
            Intent intent = new Intent(activity, IdentificationActivity.class);
            activity.startActivity(intent);
        }
    }
}
