/*
 * A click listener that ignores clicks, passed to the fragment's inactive-account dialog button.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerDd implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
