/*
 * Click listener whose onClick takes no action, whatever view is clicked.
 */
package app.electric.inquiry;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    public void onClick(View view) {
    }
}
