/*
 * Click listener that keeps the given QR result handler and, when tapped, calls onResume on the
 * handler's home screen; it does the same as HostResumeClickListener.
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class HostResumeOnClickListener implements View.OnClickListener {
    public final UIV3QRScanningHome.QrResultHandler host;

    public HostResumeOnClickListener(UIV3QRScanningHome.QrResultHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.home.onResume();
    }
}
