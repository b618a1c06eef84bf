/*
 * Clickable span in the identification dialog. A tap closes the dialog and starts a
 * PrePaidCardInfoTask on the fragment, using the wallet id, user id and phone read from the
 * session.
 */
package app.transfer.ui;

import app.dialog.MessageDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import app.session.SessionManager;

public class OnlineVerifySpanClick extends ClickableSpan {
    public final WalletTransferDetailFragment transferTask;
    public final MessageDialog dialog;

    public OnlineVerifySpanClick(WalletTransferDetailFragment _transferTask, MessageDialog _dialog) {
        transferTask = _transferTask;
        dialog = _dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.dismiss();
        // The new task is stored in the fragment's prePaidCardTask field. The task clears that
        // field itself when it finishes or is cancelled.
        transferTask.prePaidCardTask = transferTask.new PrePaidCardInfoTask(SessionManager.getInstance(transferTask.getActivity()).getWalletId(),
                SessionManager.getInstance(transferTask.getActivity()).getUserId(), SessionManager.getInstance(transferTask.getActivity()).getPhone());
        transferTask.prePaidCardTask.execute();
    }
}
