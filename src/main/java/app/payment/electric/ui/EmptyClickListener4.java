/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.payment.electric.ui;

import android.view.View;

public class EmptyClickListener4 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
