/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.home.reminder;

import android.view.View;

public class NoOpClickListener07 implements View.OnClickListener {
    @Override public void onClick(View v) {}
}
