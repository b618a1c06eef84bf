package app.bill.history;

import android.view.View;

/**
 * Click listener with no effect; the cancel tap changes nothing.
 */
public class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
