/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener8.java
public class NoOpClickListener8 implements View.OnClickListener {
    public NoOpClickListener8() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
