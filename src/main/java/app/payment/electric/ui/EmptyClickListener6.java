/*
 * Click listener that ignores its view; onClick has no effect.
 */
package app.payment.electric.ui;

import android.view.View;

public class EmptyClickListener6 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
