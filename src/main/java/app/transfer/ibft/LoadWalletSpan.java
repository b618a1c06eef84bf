/*
 * Clickable text span that closes the confirm fragment's dialog. It then starts a CardInfoTask
 * built from the session's wallet ID, user ID and phone.
 */
package app.transfer.ibft;

import android.text.style.ClickableSpan;
import android.view.View;

import app.session.SessionManager;

public class LoadWalletSpan extends ClickableSpan {
    public final TransferConfirmFragment.TransferSubmitTask owner;

    public LoadWalletSpan(TransferConfirmFragment.TransferSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.outer.dialog.dismiss();
        // Each tap builds a new task, stores it in cardTask and only then calls execute().
        owner.outer.cardTask = owner.outer.new CardInfoTask(
                SessionManager.getInstance(owner.outer.getActivity()).getWalletId(),
                SessionManager.getInstance(owner.outer.getActivity()).getUserId(),
                SessionManager.getInstance(owner.outer.getActivity()).getPhone());
        owner.outer.cardTask.execute();
    }
}
