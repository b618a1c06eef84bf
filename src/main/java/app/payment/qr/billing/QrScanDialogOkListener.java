/*
 * Closes the dialog, then saves the home screen's showQrScanDialog flag to preferences under
 * "key_show_qrscan_dialog".
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import app.util.PaymentHelper;
import androidx.appcompat.app.AlertDialog;

public class QrScanDialogOkListener implements View.OnClickListener {

    public final UIV3QRScanningHome home;
    public final AlertDialog dialog;

    public QrScanDialogOkListener(UIV3QRScanningHome home, AlertDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes even if saving the preference throws.
        dialog.dismiss();
        PaymentHelper.savePreferenceBoolean(home.sessionManager.storage.preferences, "key_show_qrscan_dialog", home.showQrScanDialog);
    }
}
