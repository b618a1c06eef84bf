/*
 * A click listener whose onClick ignores every click; VetcStepOneFragment wraps it for a dialog
 * button.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerB implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
