package app.wallet.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.EditProfileHandler;

/**
 * Click handler that opens UIV3IdentifiAccount, launched from the activity held by its
 * EditProfileHandler host.
 */
public class IdentifyAccountListenerA implements View.OnClickListener {
    public final EditProfileHandler host;

    public IdentifyAccountListenerA(EditProfileHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, UIV3IdentifiAccount.class);
        host.activity.startActivity(intent);
    }
}
