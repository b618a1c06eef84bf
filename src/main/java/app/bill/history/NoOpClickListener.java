package app.bill.history;

import android.view.View;

/**
 * Click listener that deliberately does nothing when tapped.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
