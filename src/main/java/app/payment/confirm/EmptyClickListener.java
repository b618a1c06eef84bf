/*
 * Click listener with an empty onClick; taps are ignored.
 */
package app.payment.confirm;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
