/*
 * Empty click listener used by the dialog shown when the bill amount is missing.
 */
package app.raldador.contract;

import android.view.View;

public class NoDebtNullBillClickListener implements View.OnClickListener{
  @Override
  public void onClick(View v) {
  }
}
