/*
 * Click listener with an empty body, used for the over-limit dialog's button.
 */
package app.billing.electric;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
