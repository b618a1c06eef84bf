/*
 * Click listener with an empty onClick; RemindFragment's busy dialog passes it as the button
 * action.
 */
package app.galmevik.inquire;

import android.view.View;

public class DummyClickListener implements View.OnClickListener {
   
    @Override
    public void onClick(View v) {

    }
}
