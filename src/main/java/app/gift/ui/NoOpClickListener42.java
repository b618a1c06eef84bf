/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener42.java
public class NoOpClickListener42 implements View.OnClickListener {
    public NoOpClickListener42() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
