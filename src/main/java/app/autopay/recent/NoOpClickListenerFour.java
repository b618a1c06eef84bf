/*
 * Click listener with an empty onClick; any click it receives is ignored.
 */
package app.autopay.recent;

import android.view.View;

public class NoOpClickListenerFour implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
