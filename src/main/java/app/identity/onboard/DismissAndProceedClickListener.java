package app.identity.onboard;

import android.view.View;

import g.k.a.c.h.d_2;

/**
 * Dismisses the dialog before onFinished runs, which may end the flow.
 */
public class DismissAndProceedClickListener implements View.OnClickListener {
    public final d_2 dialog;
    public final StepListener callback;

    public DismissAndProceedClickListener(d_2 dialog, StepListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onFinished();
    }
}
