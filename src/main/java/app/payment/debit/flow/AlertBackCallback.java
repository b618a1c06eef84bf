/*
 * Dialog action that, when fired, sends a back press to the activity reached through the outer
 * object of the given transaction-creation task.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class AlertBackCallback implements ActionCallback
{
  public final PaymentDetailFragment.CreateTransactionTask owner;

  public AlertBackCallback(PaymentDetailFragment.CreateTransactionTask task)
  {
    owner = task;
  }    

  @Override
  public void onAction()
  {
    owner.outer.getActivity().onBackPressed();
  }
}
