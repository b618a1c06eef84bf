package app.bill.history;

import android.view.View;

/**
 * Click handler with an empty onClick; clicks have no effect.
 */
public class EmptyRemindClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
