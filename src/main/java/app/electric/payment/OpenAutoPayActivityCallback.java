/*
 * Action callback that opens UIV3AutoPayActivity from the check-bill task's fragment, then
 * finishes the current activity. getActivity() is used without a null check, so the fragment must
 * still be attached.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class OpenAutoPayActivityCallback implements ActionCallback {
    public final ElectricHistoryFragment.CheckBillTask host;

    public OpenAutoPayActivityCallback(ElectricHistoryFragment.CheckBillTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.fragment.getActivity(), UIV3AutoPayActivity.class);
        host.fragment.startActivity(intent);
        host.fragment.getActivity().finish();
    }
}
