/*
 * Click listener that calls onResume on the dialog host's qrScanningHome each time it is clicked,
 * ignoring the view argument.
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class ResumeClickListenerC implements View.OnClickListener {
    /**
     * Final and never checked for null, so a null host fails on the first click.
     */
    public final UIV3QRScanningHome.ScanDialogHost dialogHost;

    public ResumeClickListenerC(UIV3QRScanningHome.ScanDialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(View v) {
        dialogHost.qrScanningHome.onResume();
    }
}
