/*
 * Opens IdentificationActivity through the activity held by the given IdentityStatusTask, using a
 * plain intent with no extras.
 */
package app.wallet.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfileV2.IdentityStatusTask;

public class IdentificationClickListenerC implements View.OnClickListener {
    /**
     * Every click dereferences both host and host.activity, so neither may be null by then.
     */
    public final IdentityStatusTask host;

    public IdentificationClickListenerC(IdentityStatusTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, IdentificationActivity.class);
        host.activity.startActivity(intent);
    }
}
