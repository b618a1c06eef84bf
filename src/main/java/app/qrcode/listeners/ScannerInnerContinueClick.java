/*
 * Click listener that reaches the scanner fragment through the fragment field of a
 * ScanResultHandler. The field is read at click time, and each click calls the fragment's
 * onResume.
 */
package app.qrcode.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerInnerContinueClick implements View.OnClickListener {
    public final UIV3FullScannerFragment.ScanResultHandler innerFragment;

    public ScannerInnerContinueClick(UIV3FullScannerFragment.ScanResultHandler innerFragment) {

        this.innerFragment = innerFragment;
    }

    @Override
    public void onClick(View v) {
        innerFragment.fragment.onResume();
    }
}
