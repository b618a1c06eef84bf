/*
 * A click listener that does nothing, passed to the fragment's empty-options dialog button.
 */
package app.ui.electric.cashin;

import android.view.View;

public class NoopClickListenerF implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
