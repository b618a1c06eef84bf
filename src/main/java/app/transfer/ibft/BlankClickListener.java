/*
 * Click handler that does nothing, leaving any tapped view inert.
 */
package app.transfer.ibft;

import android.view.View;

public class BlankClickListener implements View.OnClickListener {
   @Override
   public void onClick(View v) {
   }
}
