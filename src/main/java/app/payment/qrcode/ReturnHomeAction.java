/*
 * Dialog action for the QR event fetch task that returns home. It starts the home activity in a
 * new, cleared task with NEED_REFRESH_MONEY set to true, then finishes the QR event activity that
 * owns the task.
 */
package app.payment.qrcode;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class ReturnHomeAction implements ActionCallback {
    public final QrCodeEventActivity.EventFetchTask owner;

    public ReturnHomeAction(QrCodeEventActivity.EventFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.owner.owner, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("NEED_REFRESH_MONEY", true);
        this.owner.owner.startActivity(intent);
        this.owner.owner.finish();
    }
}
