/*
 * Click listener that opens LoginInputPhoneWithFragment with the action extra LOGIN_V3. Like
 * ScannerLoginPhoneClick, it starts the screen for a result from the held scanner fragment.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class ScannerLoginPhoneRetryClick implements View.OnClickListener {
    public final UIV3FullScannerFragment fragment;

    public ScannerLoginPhoneRetryClick(UIV3FullScannerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        // Request code 124, unlike the 11 used by ScannerLoginPhoneClick, lets the fragment's
        // onActivityResult tell this launch apart when the login result comes back.
        this.fragment.startActivityForResult(intent, 124);
    }
}
