/*
 * A click listener that does nothing when clicked; the fragment passes it to its invalid-options
 * dialog.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerC implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
