/*
 * Click listener that closes the owning CompareResultHandler's forget-password activity on any
 * click, ignoring the clicked view.
 */
package app.forgetpass.ui;

import android.view.View;

public class CompareResultFinishListener implements View.OnClickListener{

    public final CompareResultHandler owner;

    public CompareResultFinishListener(CompareResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
