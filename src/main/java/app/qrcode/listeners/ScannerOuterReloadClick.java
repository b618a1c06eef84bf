/*
 * Click listener that reaches the scanner fragment through a BillQrHandler's fragment field, read
 * at click time, and calls its onResume on each click.
 */
package app.qrcode.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerOuterReloadClick implements View.OnClickListener {
    public final UIV3FullScannerFragment.BillQrHandler outerHolder;

    public ScannerOuterReloadClick(UIV3FullScannerFragment.BillQrHandler outerHolder) {

        this.outerHolder = outerHolder;
    }

    @Override
    public void onClick(View v) {
        outerHolder.fragment.onResume();
    }
}
