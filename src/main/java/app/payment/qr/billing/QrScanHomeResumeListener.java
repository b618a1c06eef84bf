/*
 * On each click, calls onResume on the outer object held by the HomeResumeOwner passed in.
 */
package app.payment.qr.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class QrScanHomeResumeListener
        implements View.OnClickListener {
    /**
     * Set once and not checked, so a null owner throws only when clicked.
     */
    public final UIV3QRScanningHome.HomeResumeOwner owner;

    public QrScanHomeResumeListener(UIV3QRScanningHome.HomeResumeOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.onResume();
    }
}
