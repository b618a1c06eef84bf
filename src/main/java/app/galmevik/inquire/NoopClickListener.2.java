package app.galmevik.inquire;

import android.view.View;

/**
 * Click listener whose onClick does nothing at all.
 */
public class NoopClickListener implements View.OnClickListener {
   
    @Override
    public void onClick(View v) {

    }
}
