/*
 * Closes the bottom sheet and opens the phone dialer with a fixed number filled in. ACTION_DIAL
 * only shows the number, so the user still presses call and no call permission is needed.
 */
package app.transfer.ibft;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialPhoneClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;

    public DialPhoneClickListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100"));
        context.startActivity(intent);
    }
}
