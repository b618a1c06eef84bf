/*
 * Click listener whose onClick does nothing, used by the no-connection dialog.
 */
package app.vallario.ui;

import android.view.View;

public class NoNetworkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no extra action
    }
}
