/*
 * Builds a plain-text ACTION_SEND intent with a fixed subject and message and opens it through a
 * system chooser, using the clicked view's context.
 */
package app.history.detail;

import android.content.Intent;
import android.view.View;

/**
 * "Send guide" button of the no-wallet dialog: shares, through the system chooser, a text asking
 * the receiver to open a wallet, with the guide link.
 */
public class DialogShareReceiverClickListener implements View.OnClickListener {
    public final TransactionDetailFragment.WalletLookupTask task;

    public DialogShareReceiverClickListener(TransactionDetailFragment.WalletLookupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hướng dẫn");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Mình muốn chuyển tiền cho bạn qua Ví SampleWallet, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://samplewallet.example/tb1/");
        // The chooser is shown on every tap, whatever default sharing app the user has set.
        v.getContext().startActivity(Intent.createChooser(sendIntent, "Chia Sẻ Qua"));
    }
}
