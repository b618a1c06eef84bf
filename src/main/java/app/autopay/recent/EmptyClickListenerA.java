/*
 * A click listener whose onClick has an empty body, so a click has no effect.
 */
package app.autopay.recent;

import android.view.View;

public class EmptyClickListenerA implements View.OnClickListener {

    public void onClick(View v) {
    }
}
