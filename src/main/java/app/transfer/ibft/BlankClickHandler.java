/*
 * Click listener whose onClick ignores the tap and does nothing.
 */
package app.transfer.ibft;

import android.view.View;

public class BlankClickHandler implements View.OnClickListener {
    public BlankClickHandler() { }

    @Override
    public void onClick(View v) { }
}
