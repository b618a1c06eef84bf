/*
 * Click listener that ends the owning ForgetPassErrorHandler's forget-password activity on any
 * click, with the same effect as CompareErrorBackListener.
 */
package app.forgetpass.ui;

import android.view.View;

public class CompareErrorFinishListener implements View.OnClickListener{

    public final ForgetPassErrorHandler owner;

    public CompareErrorFinishListener(ForgetPassErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
