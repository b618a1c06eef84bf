/*
 * Click listener with an empty onClick, so taps are quietly ignored.
 */
package app.transfer.ibft;

import android.view.View;

public class SilentClickHandler implements View.OnClickListener {
    public SilentClickHandler() { }

    @Override
    public void onClick(View v) { }
}
