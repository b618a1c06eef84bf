/*
 * Each click calls onResume on the scanning home reached through the ScanAlertHost given at
 * construction. The listener keeps no state of its own.
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class ScanAlertResumeClickListener implements View.OnClickListener {
    /**
     * Uses the alert host; its qrScanningHome must be non-null when clicked.
     */
    public final UIV3QRScanningHome.ScanAlertHost alertHost;

    /**
     * The host is stored without checks, so a bad host fails only when a click dereferences it.
     */
    public ScanAlertResumeClickListener(UIV3QRScanningHome.ScanAlertHost alertHost) {
        this.alertHost = alertHost;
    }

    @Override
    public void onClick(View v) {
        // qrScanningHome is read at click time; each click calls onResume.
        alertHost.qrScanningHome.onResume();
    }
}
