/*
 * A second no-op click handler, used by the dialog that WaterConfigCallback builds when an
 * exception occurs.
 */
package app.autopay.recent;

import android.view.View;

public class EmptyClickListenerAlt implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
