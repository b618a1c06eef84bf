/*
 * Click handler with an empty body; clicking has no effect.
 */
package app.bill.history;

import android.view.View;

public class EmptyConfirmClickListener implements View.OnClickListener {
    public void onClick(View v) {
    }
}
