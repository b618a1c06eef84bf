package app.payment.confirm;

import android.view.View;

/**
 * Click listener with an empty body, so clicks have no effect.
 */
public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Does nothing
    }
}
