package app.payment.confirm;

import android.view.View;

/**
 * Click listener with an empty onClick; taps do nothing.
 */
public class StubClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
