package app.bill.history;

import android.view.View;

/**
 * Click listener that deliberately does nothing when tapped. Dialog buttons that need a listener but
 * no extra action use it.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
