/*
 * Empty click handler, for places that need a listener but no reaction.
 */
package app.transfer.ibft;

import android.view.View;

public class NoOpClickListenerZero implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
