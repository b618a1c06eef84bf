/*
 * Binds FilterBottomDialog.ItemBottom rows into item_bottom_dialog, copying each item's title and
 * checked flag onto a single CheckedTextView.
 */
package app.ui.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import dialog.FilterBottomDialog;

/**
 * The rows of the filter bottom sheet: each shows its title and whether it is the chosen one.
 */
public class BottomDialogAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FilterBottomDialog.ItemBottom, BaseViewHolder> {

    public BottomDialogAdapter(ArrayList<FilterBottomDialog.ItemBottom> data) {
        super(R.layout.item_bottom_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterBottomDialog.ItemBottom item) {
        // The checked state is set again on every bind, so a recycled row never keeps the previous
        // item's check mark.
        CheckedTextView title = helper.itemView.findViewById(R.id.tvTitle);
        title.setText(item.title);
        title.setChecked(item.isChecked);
    }
}
