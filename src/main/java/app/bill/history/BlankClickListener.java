/*
 * Click listener whose onClick does nothing; clicks are simply ignored.
 */
package app.bill.history;

import android.view.View;

public class BlankClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
