/*
 * Click listener that, on each click, reads the fragment field from the stored ScanResultHandler
 * and calls onResume on that scanner fragment.
 */
package app.qrcode.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerInnerRetryClick implements View.OnClickListener {
    public final UIV3FullScannerFragment.ScanResultHandler innerFragment;

    public ScannerInnerRetryClick(UIV3FullScannerFragment.ScanResultHandler innerFragment) {

        this.innerFragment = innerFragment;
    }

    @Override
    public void onClick(View v) {
        innerFragment.fragment.onResume();
    }
}
