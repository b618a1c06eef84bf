package app.bill.history;

import android.view.View;

/**
 * Click handler whose click does nothing, for views needing a listener.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Noop
    }
}
