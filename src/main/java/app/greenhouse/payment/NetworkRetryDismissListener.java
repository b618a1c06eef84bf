/*
 * Click handler for the offline notice dialog button; its onClick does nothing.
 */
package app.greenhouse.payment;

import android.view.View;

public class NetworkRetryDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
