/*
 * Click listener that forwards each click to the scanning screen reached through a dialog host,
 * fixed when the listener is built.
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

// Resumes the scanning screen that owns the host
public class ResumeClickListenerA implements View.OnClickListener {
    public final UIV3QRScanningHome.ScanDialogHost dialogHost;

    public ResumeClickListenerA(UIV3QRScanningHome.ScanDialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and a null host would throw NullPointerException here.
        dialogHost.qrScanningHome.onResume();
    }
}
