/*
 * Click handler for the empty-response notice; its onClick does nothing by itself.
 */
package app.wallet.cylazo;

import android.view.View;

public class EmptyResponseDialogListener implements View.OnClickListener {
    public EmptyResponseDialogListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
