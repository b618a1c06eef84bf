/*
 * Click listener whose onClick ignores the click and does nothing.
 */
package app.payment.debit.flow;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
