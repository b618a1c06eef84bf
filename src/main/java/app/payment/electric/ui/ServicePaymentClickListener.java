/*
 * On click, the listener has the fragment's navigation helper navigate with the configured error
 * message and the current session token. The token is read through the application context. Unlike
 * the failure-dialog listener, it logs nothing first.
 */
package app.payment.electric.ui;

import android.view.View;

import app.config.WalletSdkConfig;
import app.context.WalletApplication;
import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public final class ServicePaymentClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3 fragment;

    @Override
    public final void onClick(View view) {
        fragment.navHelper.navigate(fragment.requireContext(), WalletSdkConfig.instance.errorMessage, SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
    }

    public ServicePaymentClickListener(FragmentHomeUIV3 fragment) {
        this.fragment = fragment;
    }
}
