/*
 * Dialog action whose handler is empty, so firing it changes nothing.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;


public class IgnoredCallback implements ActionCallback
{
  @Override
  public void onAction()
  {
  }
}
