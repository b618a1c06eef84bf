/*
 * Keeps the given scanner fragment in a final field and calls its onResume directly whenever the
 * listener receives a click.
 */
package app.qrcode.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerReopenClick implements View.OnClickListener {
    public final UIV3FullScannerFragment fragment;

    public ScannerReopenClick(UIV3FullScannerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onResume();
    }
}
