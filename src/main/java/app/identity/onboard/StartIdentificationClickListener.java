/*
 * Opens IdentificationActivity on click, using the UIV3IdentifiAccount activity both as the intent
 * context and as the launcher. The account screen is not finished, so it stays in the back stack.
 */
package app.identity.onboard;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;

public class StartIdentificationClickListener implements View.OnClickListener {
    public final UIV3IdentifiAccount account;

    public StartIdentificationClickListener(UIV3IdentifiAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(account, IdentificationActivity.class);
        account.startActivity(intent);
    }
}
