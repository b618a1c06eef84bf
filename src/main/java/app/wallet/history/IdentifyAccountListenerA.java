/*
 * Starts a screen on each click with a plain intent that carries no extras; the clicked view
 * itself is ignored.
 */
package app.wallet.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.CheckIdentityStatusTask;

/**
 * Click handler that opens UIV3IdentifiAccount, launched from the activity held by its
 * CheckIdentityStatusTask host.
 */
public class IdentifyAccountListenerA implements View.OnClickListener {
    /**
     * Both host and host.activity are dereferenced on every click, so both must be non-null once
     * the listener is attached.
     */
    public final CheckIdentityStatusTask host;

    public IdentifyAccountListenerA(CheckIdentityStatusTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, UIV3IdentifiAccount.class);
        host.activity.startActivity(intent);
    }
}
