package app.billing.electric;

import android.view.View;

/**
 * Click listener that does nothing, for places that require one but need no extra action. The
 * offline dialog's OK button uses it.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
