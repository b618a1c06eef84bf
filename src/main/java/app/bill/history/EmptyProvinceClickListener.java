/*
 * Click handler with an empty body; clicking it does nothing.
 */
package app.bill.history;

import android.view.View;

public class EmptyProvinceClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
