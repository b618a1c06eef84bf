/*
 * Click handler whose onClick returns at once without doing anything.
 */
package app.transfer.ibft;

import android.view.View;

public class EmptyClickListenerThree implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
