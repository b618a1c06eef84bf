/*
 * Click listener that does nothing when its view is clicked.
 */
package app.payment.electric.ui;

import android.view.View;

public class EmptyClickListener12 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
