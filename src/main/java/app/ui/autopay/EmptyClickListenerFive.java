/*
 * Click listener whose onClick does nothing, so clicks it receives have no effect.
 */
package app.ui.autopay;

import android.view.View;

public class EmptyClickListenerFive implements View.OnClickListener {
   @Override
   public void onClick(View view) {
   }
}
