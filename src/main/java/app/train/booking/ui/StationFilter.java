/*
 * Filters the adapter's full station list by a typed query and publishes the matches into the
 * adapter's shown list. performFiltering, which the Filter framework runs off the main thread,
 * only reads stations; it tests each station name and the query after
 * AppUtils.removeVietnameseDiacritics and lower-casing, and also tests getSKeys against the
 * lower-cased raw query. publishResults, run on the main thread, moves HNO and SGO to the front as
 * the adapter's constructor does, stores the list and triggers a redraw.
 */
package app.train.booking.ui;

import android.widget.Filter;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;

import java.util.ArrayList;
import java.util.List;

public class StationFilter extends Filter {
    private final StationAdapter adapter;

    public StationFilter(StationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // An empty or null query returns the stations list itself as the result, not a copy.
        if (constraint==null||constraint.length() == 0) {

            filterResults.count = adapter.stations.size();
            filterResults.values = adapter.stations;
        } else {
            List<Station> filteredList = new ArrayList<>();
            for (Station user : adapter.stations) {
                // A station matches if its processed name contains the processed query, or if its
                // getSKeys contains the query ignoring case; for example a query of hn matches
                // keys containing HN. getSKeys must be non-null.
                if (AppUtils.removeVietnameseDiacritics(user.getTenGa()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase()) ||
                        AppUtils.removeVietnameseDiacritics(user.getTenGa()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase()) ||
                        user.getSKeys().toLowerCase().contains(constraint.toString().toLowerCase())){

                    filteredList.add(user);
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {

        // On an empty query this is stations itself, but the reorder below always leaves
        // filteredStations as a new list, so stations keeps its order.
        adapter.filteredStations = (List<Station>) filterResults.values;
        // stations HNO and SGO come first, the rest keep their order
        List<Station> tempStation = new ArrayList<>();
        for (int i = 0; i < adapter.filteredStations.size(); i++) {
            if (adapter.filteredStations.get(i).getMaGa().equalsIgnoreCase("HNO")||
                    adapter.filteredStations.get(i).getMaGa().equalsIgnoreCase("SGO"))
                tempStation.add(adapter.filteredStations.get(i));
        }
        for (int i = 0; i < adapter.filteredStations.size(); i++) {
            if (!adapter.filteredStations.get(i).getMaGa().equalsIgnoreCase("HNO")&&
                    !adapter.filteredStations.get(i).getMaGa().equalsIgnoreCase("SGO"))
                tempStation.add(adapter.filteredStations.get(i));

        }
        adapter.filteredStations = tempStation;

        // Without this call the list keeps drawing the previous rows and count.
        adapter.notifyDataSetChanged();
    }
}
