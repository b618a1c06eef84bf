package app.ui.billinquiry;

import android.view.View;

/**
 * Click listener whose onClick is empty, so clicks have no effect.
 */
public class NoOpClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
