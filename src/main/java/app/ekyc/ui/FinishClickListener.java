/*
 * Click handler that finishes the activity hosting the given fragment; getActivity() must be
 * non-null at click time.
 */
package app.ekyc.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final BaseFragment owner;

    public FinishClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }

}
