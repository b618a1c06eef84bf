/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener10.java
public class NoOpClickListener10 implements View.OnClickListener {
    public NoOpClickListener10() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
