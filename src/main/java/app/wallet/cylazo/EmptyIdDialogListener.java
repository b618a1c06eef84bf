/*
 * Click handler for the empty-card-number notice; tapping does nothing more here.
 */
package app.wallet.cylazo;

import android.view.View;

public class EmptyIdDialogListener implements View.OnClickListener {
    public EmptyIdDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
