package app.buy.vnpdata;

import android.view.View;

/**
 * No-op click action passed to OneButtonDialog.PositiveClickListener for the skip button.
 */
public class SkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
