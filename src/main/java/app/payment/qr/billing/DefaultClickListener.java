/*
 * Provides a click handler that does nothing: onClick ignores every click.
 */
package app.payment.qr.billing;

import android.view.View;

public class DefaultClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
