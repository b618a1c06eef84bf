package app.ekyc.avatar;

import android.view.View;

/**
 * Button of an upload error dialog that only closes it; the dialog's own listener dismisses it.
 */
public class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
