/*
 * Reports the bound item's id, read when the row is tapped, to the adapter's listener field. That
 * field must be set by then, because it is called without a null check.
 */
package app.ui.adapter;

import android.view.View;

import com.brivinia.soft.vn.model.entities.customer.CustomerItem;

/**
 * The remind action of a customer row: hands the row's customer package id to the adapter's listener.
 */
public final class RemindClickListener implements View.OnClickListener {
    public final CustomerAdapter adapter;
    public final CustomerItem item;

    public RemindClickListener(CustomerAdapter adapter, CustomerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.remindExtend(item.getId());
    }
}
