/*
 * Click listener whose onClick has an empty body, so taps do nothing.
 */
package app.service.home;

import android.view.View;

public class NoOpClickListenerB implements View.OnClickListener {
  @Override
  public void onClick(View v) {
  }
}
