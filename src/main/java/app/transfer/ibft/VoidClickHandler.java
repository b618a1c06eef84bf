/*
 * Click listener whose onClick body is empty, so the tap is dropped.
 */
package app.transfer.ibft;

import android.view.View;

public class VoidClickHandler implements View.OnClickListener {
    public VoidClickHandler() { }

    @Override
    public void onClick(View v) { }
}
