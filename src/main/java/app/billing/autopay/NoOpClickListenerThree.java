/*
 * Click listener whose onClick is empty, so clicking it has no effect.
 */
package app.billing.autopay;

import android.view.View;

public class NoOpClickListenerThree implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
