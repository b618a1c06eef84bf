/*
 * Click handler with an empty onClick, so a click has no effect.
 */
package app.electric.payment;

import android.view.View;

public class DialogButtonClickListener implements View.OnClickListener {
    public DialogButtonClickListener() {
    }

    @Override
    public void onClick(View v) {

    }
}
