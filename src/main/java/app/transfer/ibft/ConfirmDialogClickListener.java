/*
 * Click listener whose onClick body is empty, so it performs no action.
 */
package app.transfer.ibft;

import android.view.View;

public class ConfirmDialogClickListener implements View.OnClickListener {
    public ConfirmDialogClickListener() { }

    @Override
    public void onClick(View v) { }
}
