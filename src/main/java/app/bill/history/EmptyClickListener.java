package app.bill.history;

import android.view.View;

/**
 * No-op listener for the dialog's negative button
 */
public class EmptyClickListener implements View.OnClickListener {

    public void onClick(View view) {
    }
}
