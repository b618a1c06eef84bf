/*
 * Dialog action that replaces the outer object's walletUserTask with a new WalletUserTask built
 * from its access token and a false flag, then executes it.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


/**
 * Chạy lại tác vụ lấy thông tin ví
 */
public class RefreshTaskCallback implements ActionCallback
{
  public final PaymentDetailFragment.ConfirmDebitTask owner;

  public RefreshTaskCallback(PaymentDetailFragment.ConfirmDebitTask task)
  {
    owner = task;
  }

  @Override
  public void onAction()
  {
    owner.outer.walletUserTask = owner.outer.new WalletUserTask(owner.outer.accessToken, false);
    owner.outer.walletUserTask.execute();
  }
}
