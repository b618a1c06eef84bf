/*
 * Empty click listener used by the zero bill amount dialog.
 */
package app.raldador.contract;

import android.view.View;

public class NoDebtClickListener implements View.OnClickListener{
  @Override
  public void onClick(View v) {
  }
}
