package app.bill.history;

import android.view.View;

/**
 * Click handler with an empty body; clicking has no effect.
 */
public class EmptyDialogClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
