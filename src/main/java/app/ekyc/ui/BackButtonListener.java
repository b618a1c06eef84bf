/*
 * Finishes the activity hosting the given CaptureFragment when the bound view is clicked.
 */
package app.ekyc.ui;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {

    public final CaptureFragment fragment;

    public BackButtonListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
