/*
 * Dialog action that finishes the activity reached through the card-initialisation task's outer
 * object, closing the screen instead of stepping back.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class CardInitExitCallback implements ActionCallback
{
  public final PaymentDetailFragment.InitCardTask owner;

  public CardInitExitCallback(PaymentDetailFragment.InitCardTask task)
  {
    owner = task;
  }

  @Override
  public void onAction()
  {
    owner.outer.getActivity().finish();
  }
}
