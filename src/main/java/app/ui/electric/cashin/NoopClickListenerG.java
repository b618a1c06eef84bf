/*
 * A click listener with an empty onClick, used by the fragment's failed-response-code dialog.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerG implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
