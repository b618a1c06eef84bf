/*
 * Checks a bill row again when the "at least one item" notice is confirmed, using the row index
 * captured when the listener was built.
 */
package app.cylazo.electric.inquiry;

import android.view.View;

/**
 * Confirms the "at least one item" notice: the row that was unchecked is checked again.
 */
public class SelectionDialogConfirmListener implements View.OnClickListener {
    public final ItemSelectionCallback callback;
    /**
     * Index into the fragment's billItems, fixed at construction.
     */
    public final int position;

    public SelectionDialogConfirmListener(ItemSelectionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.billItems.get(position).setCheck(true);
    }
}
