/*
 * Starts UIV3WalletActivityGuide from the clicked view's context, so it needs no reference to the
 * hosting page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.view.View;

/**
 * The "more" button of the max-level wallet page: opens the wallet guide, like the pager page's one.
 */
public class UIV3WalletMoreClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), UIV3WalletActivityGuide.class));
    }
}
