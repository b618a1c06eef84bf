/*
 * Click listener with an empty onClick; clicks change no state.
 */
package app.payment.electric.ui;

import android.view.View;

public class EmptyClickListener5 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
