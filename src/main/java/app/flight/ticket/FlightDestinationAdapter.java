/*
 * Feeds a sectioned list of flight destinations, each section a header string paired with its
 * destinations, and narrows it by a typed prefix. Positions are flat across sections: getItem,
 * getSectionForPosition and getPositionForSection each walk filteredSections and add up section
 * sizes to map between a flat position and a section or offset. The filter reads the full sections
 * list and publishes a new filteredSections, after which notifyDataSetChanged makes the list query
 * counts, items and headers again. Until a filter runs, filteredSections is the same list object
 * as sections.
 */
package app.flight.ticket;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.route.BusSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlightDestinationAdapter extends BusSectionAdapter implements Filterable {

    public BaseActivity activity;
    public List<Pair<String, List<SearchFlightDestination>>> sections;
    /**
     * The list actually shown; every position lookup, count and header goes through this list, not
     * through sections.
     */
    public List<Pair<String, List<SearchFlightDestination>>> filteredSections;

    public FlightDestinationAdapter(List<Pair<String, List<SearchFlightDestination>>> sections, BaseActivity context) {
        super();
        this.sections = sections;
        this.activity = context;
        this.filteredSections = sections;
    }

    @Override
    public void bindView(View view, int position, boolean header) {
        // Header rows show the header block and divider with the section title; other rows hide
        // both so only the destination is visible.
        if (header) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.header).setVisibility(View.VISIBLE);
            TextView txtHeader = (TextView) view.findViewById(R.id.flightHeader);
            // position must be below getCount, because getSectionForPosition returns -1 past the
            // last item and that would index outside the header array.
            txtHeader.setText(getSections()[getSectionForPosition(position)]);
        } else {
            view.findViewById(R.id.header).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSectionHeader(View view, int position, int section) {
        LinearLayout layout = (LinearLayout) view;
        TextView txtHeader = (TextView) view.findViewById(R.id.flightHeader);
        txtHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given; a recycled view keeps its old texts if
            // getItem returns null.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_list_search_flight_destination, null);
        }
        TextView placeName = (TextView) convertView.findViewById(R.id.flightPlaceName);
        SearchFlightDestination dest = getItem(position);
        TextView codeName = (TextView) convertView.findViewById(R.id.flightCodeName);
        if (dest != null) {
            placeName.setText(dest.getName());
            codeName.setText(dest.getCodeName());
        }
        return convertView;
    }

    @Override
    public SearchFlightDestination getItem(int position) {
        // With section sizes 3 and 2, position 4 misses the first range 0..2, total becomes 3, and
        // the range 3..4 matches, so item 4-3=1 of the second section is returned; position 5 or
        // higher returns null.
        int total = 0;
        for (int i = 0; i < this.filteredSections.size(); i++) {
            if (position >= total && position < ((List) ((Pair) this.filteredSections.get(i)).second).size() + total) {
                return (SearchFlightDestination) ((List) ((Pair) this.filteredSections.get(i)).second).get(position - total);
            }
            total += ((List) ((Pair) this.filteredSections.get(i)).second).size();
        }
        return null;
    }

    @Override
    public String[] getSections() {
        // One title per filtered section, including sections the filter left empty, so indexes
        // match getSectionForPosition.
        String[] header = new String[filteredSections.size()];

        for (int i = 0; i < filteredSections.size(); i++) {
            header[i] = filteredSections.get(i).first;
        }
        return header;
    }

    @Override
    public int getCount() {

        int count = 0;

        if (filteredSections != null) {
            for (int i = 0; i < filteredSections.size(); i++) {
                // Sums destinations only; header rows are not counted as separate positions.
                count += filteredSections.get(i).second.size();
            }
        }
        return count;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter that holds this adapter and writes its filteredSections.
        return new FlightDestinationFilter(this);
    }

    public static class FlightDestinationFilter extends Filter {

        public final FlightDestinationAdapter outer;

        public FlightDestinationFilter(FlightDestinationAdapter outer) {
            super();
            this.outer = outer;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = this.outer.sections;
                // count here is the number of sections, not of destinations; publishResults reads
                // only values.
                results.count = this.outer.sections.size();
            } else {
                // We perform filtering operation
                List<Pair<String, List<SearchFlightDestination>>> filterSection = new ArrayList<Pair<String, List<SearchFlightDestination>>>();
                for (Pair<String, List<SearchFlightDestination>> section : this.outer.sections) {
                    List<SearchFlightDestination> fromList = new ArrayList<SearchFlightDestination>();
                    for (SearchFlightDestination flight : section.second) {
                        // A match is a case-insensitive prefix of either the name or the code
                        // name, so "ha" matches a name starting "Ha" but not one that only
                        // contains it later.
                        if (flight.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())
                                || flight.getCodeName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            fromList.add(flight);
                        }
                    }
                    // Every section is kept even when fromList is empty, so the section order and
                    // indexes stay the same as in the full list.
                    filterSection.add(new Pair(section.first, fromList));
                }


                results.values = filterSection;
                results.count = filterSection.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the reference rather than editing the list leaves sections whole, so the
            // next filter always starts from the complete data.
            this.outer.filteredSections = (List<Pair<String, List<SearchFlightDestination>>>) results.values;
            this.outer.notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // section is clamped into 0..size-1; 7 with three sections becomes 2. With no sections it
        // ends as -1, the loop does not run and 0 is returned.
        if (section < 0) {
            section = 0;
        }
        if (section >= this.filteredSections.size()) {
            section = this.filteredSections.size() - 1;
        }

        int c = 0;
        for (int i = 0; i < this.filteredSections.size(); i++) {
            if (section == i) {
                // Returns the flat position of the section's first item: with sizes 3 and 2,
                // section 1 gives 3.
                return c;
            }
            c += ((List) ((Pair) this.filteredSections.get(i)).second).size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int total = 0;
        for (int i = 0; i < this.filteredSections.size(); i++) {
            if (position >= total && position < ((List) ((Pair) this.filteredSections.get(i)).second).size() + total) {
                return i;
            }
            total += ((List) ((Pair) this.filteredSections.get(i)).second).size();
        }
        // -1 means the position lies beyond all filtered items.
        return -1;
    }
}
