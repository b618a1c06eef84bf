/*
 * Clickable text span that closes the confirm fragment's dialog and opens ListBankWalletActivity,
 * passing no extras.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class WalletListSpan extends ClickableSpan {
    public final TransferConfirmFragment.TransferSubmitTask owner;

    public WalletListSpan(TransferConfirmFragment.TransferSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.outer.dialog.dismiss();
        // The fragment's activity supplies the intent's context, while the fragment itself starts
        // the new activity.
        Intent it = new Intent(owner.outer.getActivity(), ListBankWalletActivity.class);
        owner.outer.startActivity(it);
    }
}
