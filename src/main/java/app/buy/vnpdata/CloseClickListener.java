/*
 * Click listener with an empty body, for dialog buttons that need no further action.
 */
package app.buy.vnpdata;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
