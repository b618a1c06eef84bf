package app.bill.history;

import android.view.View;

/**
 * Click handler with an empty body; clicking has no effect. The offline notice's button uses it.
 */
public class EmptyDialogClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
