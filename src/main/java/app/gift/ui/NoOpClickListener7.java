/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener7.java
public class NoOpClickListener7 implements View.OnClickListener {
    public NoOpClickListener7() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
