/*
 * Click handler that closes its NoticeDialog; before any message has been shown, that dismiss does
 * nothing.
 */
package dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final NoticeDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(NoticeDialog noticeDialog) {
        this.dialog = noticeDialog;
    }
}
