package app.autopay.recent;

import android.view.View;

/**
 * Click listener whose onClick has an empty body.
 */
public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) { }
}
