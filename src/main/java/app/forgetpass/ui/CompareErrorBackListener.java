/*
 * Click listener that closes the forget-password activity reached through its
 * ForgetPassErrorHandler owner, whichever view was clicked.
 */
package app.forgetpass.ui;

import android.view.View;

public class CompareErrorBackListener implements View.OnClickListener{

    /**
     * Handler whose activity field gives the listener the screen to close.
     */
    public final ForgetPassErrorHandler owner;

    public CompareErrorBackListener(ForgetPassErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
