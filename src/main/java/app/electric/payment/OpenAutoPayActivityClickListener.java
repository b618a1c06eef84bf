/*
 * Click handler that opens UIV3AutoPayActivity from the register-package task's fragment, then
 * finishes the current activity. getActivity() is used unchecked, so the fragment must still be
 * attached when clicked.
 */
package app.electric.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayActivityClickListener implements View.OnClickListener {
    public final EvnInquiryFragment.RegisterPackageTask host;

    public OpenAutoPayActivityClickListener(EvnInquiryFragment.RegisterPackageTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.fragment.getActivity(), UIV3AutoPayActivity.class);
        host.fragment.startActivity(intent);
        host.fragment.getActivity().finish();
    }
}
