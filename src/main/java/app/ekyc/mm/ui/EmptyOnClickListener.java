/*
 * A click listener that ignores every click, leaving views unchanged.
 */
package app.ekyc.mm.ui;

import android.view.View;

public class EmptyOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // none
    }
}
