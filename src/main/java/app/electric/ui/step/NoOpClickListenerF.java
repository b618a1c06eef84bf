/*
 * Click listener with an empty body; it is used by the payment-limit dialog.
 */
package app.electric.ui.step;

import android.view.View;

public class NoOpClickListenerF implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
