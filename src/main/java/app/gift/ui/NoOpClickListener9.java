/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener9.java
public class NoOpClickListener9 implements View.OnClickListener {
    public NoOpClickListener9() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
