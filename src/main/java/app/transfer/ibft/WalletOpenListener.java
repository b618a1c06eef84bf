/*
 * On click, closes the given bottom sheet and then starts the wallet profile activity from the
 * stored context.
 */
package app.transfer.ibft;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;


public class WalletOpenListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;
    public WalletOpenListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the new activity is started.
        dialog.dismiss();
        Intent intent = new Intent(context, UIV3WalletActivityNewV2.class);
        // The activity starts from the context given at construction, with no extra flags or data.
        context.startActivity(intent);
    }
}
