/*
 * Click listener whose onClick is empty, so taps do nothing.
 */
package app.payment.confirm;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
