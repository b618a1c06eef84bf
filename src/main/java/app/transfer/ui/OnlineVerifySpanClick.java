package app.transfer.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import app.session.SessionManager;
import g.d.a.a.b_2;

/**
 * Tap target for online identification. It closes the dialog, then starts a PrePaidCardInfoTask
 * using the session's wallet id, user id and phone.
 */
public class OnlineVerifySpanClick extends ClickableSpan {
    public final WalletTransferDetailFragment transferTask;
    public final b_2 dialog;

    public OnlineVerifySpanClick(WalletTransferDetailFragment _transferTask, b_2 _dialog) {
        transferTask = _transferTask;
        dialog = _dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.c();
        // Stored on the fragment so the task can clear it when it finishes or is cancelled.
        transferTask.prePaidCardTask = transferTask.new PrePaidCardInfoTask(SessionManager.getInstance(transferTask.getActivity()).getWalletId(),
                SessionManager.getInstance(transferTask.getActivity()).getUserId(), SessionManager.getInstance(transferTask.getActivity()).getPhone());
        transferTask.prePaidCardTask.execute();
    }
}
