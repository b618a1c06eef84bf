/*
 * Click listener whose onClick does nothing, used by the failed-inquiry dialog.
 */
package app.vallario.ui;

import android.view.View;

public class InquireFailedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no extra action
    }
}
