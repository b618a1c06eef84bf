/*
 * Forwards a tapped province row to the adapter's listener. It reads the row position from the
 * view tag set in ProvinceAdapter.onBindViewHolder and looks it up in filteredProvinces.
 */
package app.bill.reminder;

import android.view.View;

public class ProvinceClickListener implements View.OnClickListener {
    public final ProvinceAdapter adapter;

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onProvinceSelected(adapter.filteredProvinces.get(tag));
        }
    }

    public ProvinceClickListener(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
}
