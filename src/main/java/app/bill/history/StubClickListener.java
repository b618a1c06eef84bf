/*
 * Click listener whose empty onClick ignores any click.
 */
package app.bill.history;

import android.view.View;

public class StubClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
