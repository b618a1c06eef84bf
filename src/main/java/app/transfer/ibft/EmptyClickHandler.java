/*
 * Click listener whose onClick is empty, so taps are swallowed.
 */
package app.transfer.ibft;

import android.view.View;

public class EmptyClickHandler implements View.OnClickListener {
    public EmptyClickHandler() { }

    @Override
    public void onClick(View v) { }
}
