/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener32.java
public class NoOpClickListener32 implements View.OnClickListener {
    public NoOpClickListener32() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
