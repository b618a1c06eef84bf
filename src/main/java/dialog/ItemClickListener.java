/*
 * Passes a row tap in the filter sheet's adapter to the sheet's itemListener, then closes the
 * sheet.
 */
package dialog;

import android.view.View;

public final class ItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FilterBottomDialog bottomDialog;

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // itemListener must be set before a tap, or the call below throws NullPointerException.
        // The row is read from the adapter's own data, so position indexes the list that adapter
        // was built with.
        FilterBottomDialog.ItemSelectListener itemSelectListener = this.bottomDialog.itemListener;
        FilterBottomDialog.ItemBottom item = (FilterBottomDialog.ItemBottom) adapter.getData().get(position);
        itemSelectListener.onItemSelected(item, position);
        this.bottomDialog.dismiss();
    }

    public ItemClickListener(FilterBottomDialog filterBottomDialog) {
        this.bottomDialog = filterBottomDialog;
    }
}
