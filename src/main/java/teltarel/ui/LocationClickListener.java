/*
 * Passes the clicked location and its area to the adapter's listener. The position comes from the
 * view tag set at bind and indexes filteredLocations, so it picks among the filtered rows. Nothing
 * happens when no listener is set.
 */
package teltarel.ui;

import android.view.View;

public class LocationClickListener implements View.OnClickListener {

    public final AirlineLocationAdapter adapter;

    public LocationClickListener(AirlineLocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        AirlineLocationAdapter.OnLocationSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onLocationSelected(adapter.area, adapter.filteredLocations.get(position));
        }
    }
}
