/*
 * Handles taps on a FilteredWaterCompanyAdapter row. It reads the position tag set during binding,
 * looks up that company in the current filtered list and passes it to the picked listener, if one
 * is set.
 */
package app.ui.watercompany;

import android.view.View;

public class WaterRegionClickListener implements View.OnClickListener {
    public final FilteredWaterCompanyAdapter adapter;

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();

        if (adapter.listener != null) {
            adapter.listener.onCompanyPicked(adapter.filteredCompanies.get(position));
        }
    }

    public WaterRegionClickListener(FilteredWaterCompanyAdapter adapter) {
        this.adapter = adapter;
    }
}
