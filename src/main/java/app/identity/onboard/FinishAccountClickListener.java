/*
 * Closes the UIV3IdentifiAccount activity when the view is clicked. It starts nothing else and
 * sets no result before finishing.
 */
package app.identity.onboard;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;

public class FinishAccountClickListener implements View.OnClickListener {
    public final UIV3IdentifiAccount account;

    public FinishAccountClickListener(UIV3IdentifiAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        account.finish();
    }
}
