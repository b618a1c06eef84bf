/*
 * Click listener that does nothing; step two passes it as a dialog's button action.
 */
package app.galmevik.inquire;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}
