package app.transfer.ibft;

import android.view.View;

/**
 * Ignores clicks. It serves as the skip button's inner action.
 */
public class SkipClickListener implements View.OnClickListener {
   @Override
   public void onClick(View v) {
   }
}
