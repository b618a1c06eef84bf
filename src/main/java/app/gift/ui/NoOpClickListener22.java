/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener22.java
public class NoOpClickListener22 implements View.OnClickListener {
    public NoOpClickListener22() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
