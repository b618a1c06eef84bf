/*
 * Click listener that opens LoginInputPhoneWithFragment with the action extra set to LOGIN_V3. The
 * login screen is started for a result from the held scanner fragment, using the fragment's
 * Context.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerLoginPhoneClick implements View.OnClickListener {
    public final UIV3FullScannerFragment fragment;

    public ScannerLoginPhoneClick(UIV3FullScannerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        // The result returns to the fragment's onActivityResult tagged with request code 11;
        // ScannerLoginPhoneRetryClick uses 124, so the fragment can tell the two launches apart.
        this.fragment.startActivityForResult(intent, 11);
    }
}
