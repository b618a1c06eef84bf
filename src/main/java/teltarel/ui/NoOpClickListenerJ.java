/*
 * Ignores every click; onClick has an empty body and keeps no state.
 */
package teltarel.ui;

import android.view.View;

public class NoOpClickListenerJ implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
