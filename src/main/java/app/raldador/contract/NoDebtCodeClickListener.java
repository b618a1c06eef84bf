/*
 * Empty click listener used by the response code "08" dialog.
 */
package app.raldador.contract;

import android.view.View;

public class NoDebtCodeClickListener implements View.OnClickListener{
  @Override
  public void onClick(View v) {
  }
}
