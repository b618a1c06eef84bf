/*
 * Click listener whose onClick is empty, so clicks are simply ignored.
 */
package app.history.detail;

import android.view.View;

public class EmptyClickListenerB implements View.OnClickListener {
    public EmptyClickListenerB() {
    }

    @Override
    public void onClick(View view) {
    }
}
