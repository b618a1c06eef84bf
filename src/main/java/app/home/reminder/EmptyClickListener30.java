/*
 * A click listener with an empty onClick; clicks have no effect.
 */
package app.home.reminder;

import android.view.View;

public class EmptyClickListener30 implements View.OnClickListener {
    @Override public void onClick(View v) {}
}
