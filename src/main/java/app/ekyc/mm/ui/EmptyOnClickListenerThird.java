/*
 * Serves as a click handler that takes no action on any click.
 */
package app.ekyc.mm.ui;

import android.view.View;

public class EmptyOnClickListenerThird implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // none
    }
}
