/*
 * Click listener with an empty onClick, used by the null-response dialog's button.
 */
package app.gift.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}
