/*
 * Click listener whose onClick body is empty, so nothing happens.
 */
package app.payment.electric.ui;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
