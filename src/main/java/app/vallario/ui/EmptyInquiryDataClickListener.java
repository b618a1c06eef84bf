/*
 * Click listener whose onClick does nothing, used by the ineligible-subscriber dialog.
 */
package app.vallario.ui;

import android.view.View;

public class EmptyInquiryDataClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no extra action
    }
}
