package dialog;

import android.view.View;

public final class ItemClickListener implements g.h.a.a.a.f.a_2 {
    public final FilterBottomDialog bottomDialog;

    @Override
    public final void a(g.h.a.a.a.c_2 adapter, View view, int position) {
        FilterBottomDialog dialog = this.bottomDialog;
        FilterBottomDialog.ItemSelectListener itemSelectListener = dialog.itemListener;
        FilterBottomDialog.ItemBottom item = (FilterBottomDialog.ItemBottom) adapter.d.get(position);
        // itemListener is not null-checked, so it must be set before any row is tapped; the dialog
        // closes only after the callback returns.
        itemSelectListener.onItemSelected(item, position);
        dialog.dismiss();
    }

    public ItemClickListener(FilterBottomDialog filterBottomDialog) {
        this.bottomDialog = filterBottomDialog;
    }
}
