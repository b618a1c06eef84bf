/*
 * Click listener with an empty onClick, so taps through it have no effect.
 */
package app.transfer.ibft;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public ConfirmClickListener() { }

    @Override
    public void onClick(View v) { }
}
