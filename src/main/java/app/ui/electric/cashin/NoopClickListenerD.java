/*
 * A click listener with an empty onClick, used by the fragment's no-network dialog button.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
