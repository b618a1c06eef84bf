/*
 * Shows one area's locations as rows with the code and a "name, country" label, and narrows them
 * by a text query. The adapter keeps two lists: allLocations, which holds every location and is
 * not changed after construction, and filteredLocations, which the row count and the binding read.
 * LocationFilter builds a new list from allLocations, and publishResults swaps it in as
 * filteredLocations and redraws every row. A row click goes through LocationClickListener, which
 * reads the row position from the view tag and looks it up in filteredLocations, so a click picks
 * from the filtered rows at the last bind.
 */
package teltarel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class AirlineLocationAdapter extends RecyclerView.Adapter<AirlineLocationAdapter.LocationViewHolder> implements Filterable {

    /**
     * Each filter run replaces filteredLocations with a new list, while allLocations keeps the
     * full set for the next query.
     */
    public ArrayList<VietnamAirlineLocation> allLocations, filteredLocations;
    public VietnamAirlineArea area;

    public LayoutInflater inflater;


    public interface OnLocationSelectedListener {
        void onLocationSelected(VietnamAirlineArea area, VietnamAirlineLocation location);
    }

    public OnLocationSelectedListener listener;

    /**
     * Both lists start as separate ArrayLists holding the given locations, so the filter can
     * shrink filteredLocations while allLocations stays whole; locations must not be null, since
     * addAll throws on null.
     */
    public AirlineLocationAdapter(Context context, VietnamAirlineArea area, List<VietnamAirlineLocation> locations, OnLocationSelectedListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.allLocations = new ArrayList<>();
        this.filteredLocations = new ArrayList<>();
        this.allLocations.addAll(locations);
        this.filteredLocations.addAll(locations);

        this.area = area;
        this.listener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_vna_address_item, parent, false);
        return new LocationViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        final VietnamAirlineLocation location = filteredLocations.get(position);

        // The position is read back by the click listener
        holder.itemView.setTag(position);

        // A new listener is made on each bind; it holds only the adapter and takes the position
        // from the tag at click time.
        holder.itemView.setOnClickListener(new LocationClickListener(AirlineLocationAdapter.this));

        holder.codeView.setText(location.getCode_location());
        // For a name "A" and a country "B" the row shows "A, B".
        holder.nameView.setText(location.getName_location() + ", " + location.getCountry_location());
    }

    @Override
    public int getItemCount() {
        return filteredLocations.size();
    }

    @Override
    public Filter getFilter() {

        return new LocationFilter(AirlineLocationAdapter.this);
    }

    public static class LocationFilter extends Filter {


        public final AirlineLocationAdapter adapter;

        public LocationFilter(AirlineLocationAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // The constraint must not be null, because toString is called on it directly.
            final String filterPattern = constraint.toString();

            ArrayList<VietnamAirlineLocation> locations = new ArrayList<>();

            // An empty query gives a fresh list of all locations, which undoes any earlier
            // narrowing.
            if (filterPattern.isEmpty()) {
                locations.addAll(adapter.allLocations);
            } else {
                // Match on name or code, ignoring diacritics and case
                for (VietnamAirlineLocation location : adapter.allLocations) {
                    // Both the field and the query pass through the same AppUtils call and then
                    // toLowerCase, and the test is a substring match, so a query "NO" matches a
                    // name that contains "no". The || stops at the first match, so a location is
                    // added once even when both the name and the code match.
                    if (AppUtils.removeVietnameseDiacritics(location.getName_location()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())
                            || AppUtils.removeVietnameseDiacritics(location.getCode_location()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                        locations.add(location);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            // Only values is set; publishResults reads nothing else from the results.
            filterResults.values = locations;

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // This cast is safe only because performFiltering always stores an ArrayList of
            // locations in values.
            adapter.filteredLocations = (ArrayList<VietnamAirlineLocation>) results.values;

            // The whole list is redrawn because the row count can change.
            adapter.notifyDataSetChanged();
        }
    }

    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, codeView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            codeView = itemView.findViewById(R.id.tvCode);
        }
    }
}
