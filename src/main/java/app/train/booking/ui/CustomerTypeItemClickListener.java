/*
 * Passes a tap on a customer-type row to adapter.listener, with adapter.passengerIndex and the
 * customer at the row's tagged position. It then redraws the whole adapter.
 */
package app.train.booking.ui;

import android.view.View;

public class CustomerTypeItemClickListener implements View.OnClickListener {
    public final CustomerTypeAdapter adapter;

    public CustomerTypeItemClickListener(CustomerTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in CustomerTypeAdapter.onBindViewHolder. A view
        // without that tag fails on the cast.
        int position = (int) v.getTag();
        if(adapter.listener != null) {
            // position must be a valid index into customers. A tag left over after the list shrank
            // would point past its end.
            adapter.listener.onCustomerSelected(adapter.passengerIndex, adapter.customers.get(position));
        }
        // Refreshes even with no listener, so the checked icons are redrawn from the current
        // passenger data.
        adapter.notifyDataSetChanged();
    }
}
