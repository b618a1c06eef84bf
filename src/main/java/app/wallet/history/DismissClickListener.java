/*
 * Click listener that ignores every click; IdNumberFragment pairs it with its error dialog.
 */
package app.wallet.history;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
