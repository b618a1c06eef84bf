/*
 * Click listener with an empty onClick, so clicks are simply ignored.
 */
package app.history.detail;

import android.view.View;

public class EmptyClickListenerE implements View.OnClickListener {
    public EmptyClickListenerE() {
    }

    @Override
    public void onClick(View view) {

    }
}
