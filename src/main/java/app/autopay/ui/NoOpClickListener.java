package app.autopay.ui;

import android.view.View;

/**
 * Click handler that does nothing when the view is clicked. The removal confirmation uses it for its
 * cancel button.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
