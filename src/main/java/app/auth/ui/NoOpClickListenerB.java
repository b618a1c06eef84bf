/*
 * Click listener whose onClick is empty, so a click has no effect.
 */
package app.auth.ui;

import android.view.View;

public class NoOpClickListenerB implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
