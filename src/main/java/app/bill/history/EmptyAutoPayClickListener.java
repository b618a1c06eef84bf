/*
 * Click handler with an empty body; clicks have no effect.
 */
package app.bill.history;

import android.view.View;

public class EmptyAutoPayClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
