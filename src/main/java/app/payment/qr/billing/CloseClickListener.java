package app.payment.qr.billing;

import android.view.View;

/**
 * Click listener with an empty constructor and an onClick that does nothing.
 */
public class CloseClickListener implements View.OnClickListener {

    public CloseClickListener() {

    }

    @Override
    public void onClick(View v) {
    }
}
