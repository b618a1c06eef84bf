/*
 * On the unlink-failure dialog's positive button, the listener logs an error-level marker. It then
 * has the fragment's navigation helper navigate using the configured error message and the session
 * token.
 */
package app.payment.electric.ui;

import android.view.View;

import app.logging.LogBroadcaster;
import app.config.WalletSdkConfig;
import app.context.WalletApplication;
import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import java.util.Objects;

public final class FailDialogPositiveClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3 fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        LogBroadcaster.error("jdoe showUnLinkFailDialog setPositiveClick");
        // The token is fetched from the session manager at click time, through the application
        // context, so the current session's value is used.
        fragment.navHelper.navigate(fragment.requireContext(), WalletSdkConfig.instance.errorMessage, SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
    }

    public FailDialogPositiveClickListener(FragmentHomeUIV3 fragment) {
        this.fragment = fragment;
    }
}
