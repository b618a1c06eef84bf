/*
 * A click listener whose onClick does nothing with the tapped view.
 */
package app.ekyc.mm.ui;

import android.view.View;

public class EmptyOnClickListenerAlt implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // none
    }
}
