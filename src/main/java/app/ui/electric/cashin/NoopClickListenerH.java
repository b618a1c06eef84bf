/*
 * A click listener that ignores every click, passed to the fragment's busy-system dialog button.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerH implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
