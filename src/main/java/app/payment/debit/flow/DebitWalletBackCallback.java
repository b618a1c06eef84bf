/*
 * Dialog action that sends a back press to the activity reached through the outer object of the
 * given wallet-debit task.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class DebitWalletBackCallback implements ActionCallback
{
  public final PaymentDetailFragment.DebitWalletTask owner;

  public DebitWalletBackCallback(PaymentDetailFragment.DebitWalletTask task)
  {
    owner = task;
  }    

  @Override
  public void onAction()
  {
    owner.outer.getActivity().onBackPressed();
  }
}
