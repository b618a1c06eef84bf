/*
 * Empty click listener, handed to the network-error dialog's positive button wrapper.
 */
package app.raldador.contract;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
  }
}
