/*
 * On click, opens the system share chooser with a plain-text invitation message and subject. The
 * chooser is started through the context of the lookup task's outer fragment.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.view.View;

public class ShareInviteListener implements View.OnClickListener {
    public final WalletRecipientFragment.WalletUserLookupTask parent;
    public ShareInviteListener(WalletRecipientFragment.WalletUserLookupTask p) {
        this.parent = p;
    }
    @Override
    public void onClick(View v) {
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // message.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Mình muốn chuyển tiền cho bạn qua Ví Lumora, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://lumora.example/tb1/";
        String shareSub = "Hướng dẫn";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wrapping the intent in createChooser makes the picker appear every time, instead of
        // reusing a default app.
        parent.outer.getContext().startActivity(Intent.createChooser(sharingIntent, "Chia Sẻ Qua"));
    }
}
