/*
 * Empty click handler passed with the notice shown when parsing throws.
 */
package app.galmevik.inquire;

import android.view.View;

public class SchoolHeaderDismissListenerB implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
