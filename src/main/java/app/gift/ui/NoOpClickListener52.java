/*
 * Implements a click listener whose onClick accepts any view and does nothing.
 */
package app.gift.ui;

import android.view.View;

// File: NoOpClickListener52.java
public class NoOpClickListener52 implements View.OnClickListener {
    public NoOpClickListener52() {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
