/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener1.java
public class NoOpClickListener1 implements View.OnClickListener {
    public NoOpClickListener1() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
