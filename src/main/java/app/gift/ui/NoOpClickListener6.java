/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener6.java
public class NoOpClickListener6 implements View.OnClickListener {
    public NoOpClickListener6() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
