/*
 * Empty click listener, handed to the empty-response dialog's positive button wrapper.
 */
package app.raldador.contract;

import android.view.View;

public class EmptyResponseClickListener implements View.OnClickListener{
  @Override
  public void onClick(View v) {
  }
}
