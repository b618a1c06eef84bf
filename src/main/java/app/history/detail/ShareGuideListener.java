/*
 * On click, opens the system share chooser with a fixed plain-text subject and message inviting
 * the recipient to set up their details and link a bank so money can be exchanged.
 */
package app.history.detail;

import android.content.Intent;
import android.view.View;

public class ShareGuideListener implements View.OnClickListener
{
    public final TransactionDetailFragment.WalletLookupTask sessionData;

    public ShareGuideListener(TransactionDetailFragment.WalletLookupTask session)
    {
        this.sessionData = session;
    }

    @Override
    public void onClick(View v)
    {
        // ACTION_SEND with type text/plain lets any app that accepts shared text handle the
        // message.
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Hướng dẫn");
        share.putExtra(Intent.EXTRA_TEXT, "Mình muốn chuyển tiền cho bạn qua Ví Acme, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://acme.example/tb1/");
        // The context comes from the session's fragment, so the fragment must still be attached
        // when the click happens.
        sessionData.owner.getContext().startActivity(Intent.createChooser(share, "Chia Sẻ Qua"));
    }
}
