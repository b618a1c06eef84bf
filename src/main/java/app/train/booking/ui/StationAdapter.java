/*
 * Backs a searchable station list. The full list stays in stations, while rows are drawn from
 * filteredStations, which both the constructor and StationFilter rebuild with HNO and SGO first.
 * getFilter hands out a StationFilter that reads stations, writes the matches back into
 * filteredStations and asks for a redraw. Each row shows the station name, with a check mark when
 * its code matches selectedStation's and an arrow otherwise.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class StationAdapter extends BaseAdapter implements Filterable {

    /**
     * The unfiltered source; each filter pass starts from this list.
     */
    public List<Station> stations;
    /**
     * Read by getCount, getItem and getView; it starts as stations and is replaced by a reordered
     * new list, so the order of stations itself is left as given.
     */
    public List<Station> filteredStations;
    public LayoutInflater inflater;
    public BaseActivity activity;
    public Station selectedStation;

    public StationAdapter(List<Station> stations, BaseActivity activity, Station selectedStation) {
        this.stations = stations;
        this.activity =activity;
        this.filteredStations = stations;
        this.selectedStation = selectedStation;

        // stations HNO and SGO come first, the rest keep their order
        List<Station> tempStation = new ArrayList<>();
        // Two passes keep the relative order within each group: [A, SGO, B, HNO] becomes [SGO,
        // HNO, A, B]. getMaGa is called on every station, so each needs a non-null code.
        for (int i = 0; i < filteredStations.size(); i++) {
            if (filteredStations.get(i).getMaGa().equalsIgnoreCase("HNO")||
                    filteredStations.get(i).getMaGa().equalsIgnoreCase("SGO"))
                tempStation.add(filteredStations.get(i));
        }
        for (int i = 0; i < filteredStations.size(); i++) {
            if (!filteredStations.get(i).getMaGa().equalsIgnoreCase("HNO")&&
                    !filteredStations.get(i).getMaGa().equalsIgnoreCase("SGO"))
                tempStation.add(filteredStations.get(i));

        }
        filteredStations = tempStation;

    }

    @Override
    public int getCount() {
        return filteredStations.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredStations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the current filtered list, so it changes when the filter
        // changes.
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on first use and kept.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused; the name and icon are both set on every call, so nothing from
        // an earlier station stays.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.view_item_train_dest, null);

        Station station= filteredStations.get(pos);

        ImageView ivNext= convertView.findViewById(R.id.ivNext);
        TextView tv= convertView.findViewById(R.id.waterCompanyName);
        tv.setText(station.getTenGa());

        // The codes are compared ignoring case; with no selected station, or one without a code,
        // every row shows the arrow.
        if (selectedStation!=null&&selectedStation.getMaGa()!=null&&selectedStation.getMaGa().equalsIgnoreCase(station.getMaGa()))
            ivNext.setImageResource(R.drawable.checkbox_on_background);
        else
            ivNext.setImageResource(R.drawable.arrow_right);


        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter is made per call, and each one works on this adapter's lists.
        return new StationFilter(this);
    }

}
