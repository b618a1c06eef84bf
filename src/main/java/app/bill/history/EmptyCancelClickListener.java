/*
 * Click handler with an empty onClick, so clicks are ignored.
 */
package app.bill.history;

import android.view.View;

public class EmptyCancelClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
