/*
 * Empty click handler given to the resend link's no-network dialog.
 */
package app.transfer.ibft;

import android.view.View;

public class ResendDialogClickListener implements View.OnClickListener{

    @Override
    public void onClick(View view) {

    }
}
