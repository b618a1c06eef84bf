/*
 * A click listener whose onClick has no body, used for the fragment's other-status dialog.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerE implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
