package app.bill.history;

import android.view.View;

/**
 * Click handler with an empty body, used by the no-network dialog.
 */
public class NetworkErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
