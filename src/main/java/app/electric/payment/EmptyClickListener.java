/*
 * Click listener whose onClick does nothing.
 */
package app.electric.payment;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
