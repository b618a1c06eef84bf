package app.bill.history;

import android.view.View;

/**
 * Click handler that only hides the dialog given at construction.
 */
public class DialogHideClickListener implements View.OnClickListener {
    public final g.k.a.c.h.d_2 appDialog;

    public DialogHideClickListener(g.k.a.c.h.d_2 appDialog) {
        this.appDialog = appDialog;
    }

    @Override
    public void onClick(View view) {
        appDialog.hide();
    }
}
