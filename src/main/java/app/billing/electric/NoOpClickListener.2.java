package app.billing.electric;

import android.view.View;

/**
 * Empty action for the offline dialog's OK button.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {

    }
}
