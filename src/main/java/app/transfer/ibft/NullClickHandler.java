/*
 * Click listener whose onClick does nothing with the tapped view.
 */
package app.transfer.ibft;

import android.view.View;

public class NullClickHandler implements View.OnClickListener {
    public NullClickHandler() { }

    @Override
    public void onClick(View v) { }
}
