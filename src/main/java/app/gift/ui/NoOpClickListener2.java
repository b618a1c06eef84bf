/*
 * A click listener whose onClick is empty, so clicks are ignored.
 */
package app.gift.ui;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
