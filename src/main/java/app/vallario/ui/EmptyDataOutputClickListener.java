/*
 * Click listener whose onClick does nothing, used by the empty-output dialog.
 */
package app.vallario.ui;

import android.view.View;

public class EmptyDataOutputClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no extra action
    }
}
