/*
 * Empty click listener used by the system-error dialog after an exception.
 */
package app.raldador.contract;

import android.view.View;

public class ParseErrorClickListener implements View.OnClickListener{
  @Override
  public void onClick(View v) {
  }
}
