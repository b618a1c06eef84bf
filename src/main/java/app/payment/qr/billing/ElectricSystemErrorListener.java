/*
 * Empty click handler: onClick returns at once without touching the view.
 */
package app.payment.qr.billing;

import android.view.View;

public class ElectricSystemErrorListener  implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
