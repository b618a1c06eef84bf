/*
 * Click listener with an empty onClick, so any click is ignored.
 */
package app.bill.history;

import android.view.View;

public class VoidClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
