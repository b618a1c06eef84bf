/*
 * Click listener that finishes the forget-password activity held by its CompareResultHandler
 * owner, whichever view was clicked.
 */
package app.forgetpass.ui;

import android.view.View;

public class CompareResultBackListener implements View.OnClickListener{

    public final CompareResultHandler owner;

    public CompareResultBackListener(CompareResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
