/*
 * Click handler for the empty-response error dialog button; its onClick does nothing.
 */
package app.greenhouse.payment;

import android.view.View;

public class EmptyResponseDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
