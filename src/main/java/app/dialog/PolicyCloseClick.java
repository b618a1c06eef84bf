/*
 * Click handler that closes the policy dialog.
 */
package app.dialog;

import android.view.View;

public final class PolicyCloseClick implements View.OnClickListener {
    public final PolicyDialog dialog;

    public PolicyCloseClick(PolicyDialog policyDialog) {
        this.dialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
