/*
 * View click listener whose onClick body only returns.
 */
package app.gift.ui;

import android.view.View;

public class NoOpViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}
