/*
 * Click listener with an empty onClick, so nothing happens on click.
 */
package app.bill.history;

import android.view.View;

public class NoOpClickListenerE implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
