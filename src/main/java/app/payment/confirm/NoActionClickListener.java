/*
 * Click listener with an empty onClick body; clicks have no effect.
 */
package app.payment.confirm;

import android.view.View;

public class NoActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
