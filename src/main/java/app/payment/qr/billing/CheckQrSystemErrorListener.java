/*
 * Implements View.OnClickListener with an empty body, so it ignores every click.
 */
package app.payment.qr.billing;

import android.view.View;

public class CheckQrSystemErrorListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
    }
}
