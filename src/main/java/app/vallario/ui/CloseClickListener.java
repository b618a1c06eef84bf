/*
 * Click listener whose onClick does nothing when clicked.
 */
package app.vallario.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
