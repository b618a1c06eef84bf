/*
 * Lists cities in the location bottom sheet with a tick on the selected one. Each bind stores its
 * city on the holder. A tap on an unselected city clears every flag, selects that city, dismisses
 * FilmDetailActivity's location sheet and reports the index and city through the sheet's static
 * listener. The adapter works on the list it is given, so selection flags are written into the
 * caller's FilmLocation objects.
 */
package app.film.booking;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.util.PaymentHelper;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter {
    public ArrayList<FilmLocation> cities;
    public LocationSelectListener listener;
    /**
     * Index of the last tapped city. It starts at 0 and is found with indexOf, which returns the
     * first element equal to the city.
     */
    public int selectedIndex = 0;

    public LocationAdapter(ArrayList<FilmLocation> cities,
                         LocationSelectListener listener){
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PaymentHelper.inflateView(parent,R.layout.item_list_bottom_sheet_flight, parent,false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder keeps the bound city so its click handler acts on the row's current item.
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        FilmLocation city = cities.get(position);
        viewHolder.location = city;
        viewHolder.selectIcon.setVisibility(city.isSelected()? View.VISIBLE:View.GONE);
        viewHolder.cityNameText.setText(city.getCityName());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cityNameText;
        public ImageView selectIcon;
        public FilmLocation location;

        public LocationViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            selectIcon = (ImageView) itemView.findViewById(R.id.select);
            cityNameText = (TextView) itemView.findViewById(R.id.textView1);
            // The row's second text view is hidden, so only the city name shows.
            TextView priceText = (TextView) itemView.findViewById(R.id.textView2);
            priceText.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected city does nothing, so it cannot be deselected this way.
            if(location.isSelected()) {
                return;
            }
            for (FilmLocation city : cities) {
                city.setSelected(false);
            }
            selectedIndex = cities.indexOf(location);
            // The loop has just cleared this city, so the toggle always sets it to selected.
            location.setSelected(!location.isSelected());
            selectIcon.setVisibility(location.isSelected()? View.VISIBLE:View.GONE);
            notifyItemChanged(selectedIndex);
            // The hand-off and the full refresh happen only when a listener was given.
            if(listener != null) {
                // pass the chosen city on to the film detail screen and close its bottom sheet
                LocationBottomSheetFragment.LocationListener2 sheetListener = LocationBottomSheetFragment.locationListener;
                if (sheetListener != null) {
                    // The sheet's static context is the FilmDetailActivity that opened it; any
                    // other context throws ClassCastException here.
                    FilmDetailActivity activity = (FilmDetailActivity) LocationBottomSheetFragment.context;
                    PaymentLogger.log(FilmDetailActivity.TAG, Log.DEBUG, " location = " + location.getCityName());
                    BottomSheetDialogFragment locationSheet = activity.filmLocationSheet;
                    if (locationSheet != null) {
                        locationSheet.dismiss();
                    }
                    // The activity's listener shows the city and reloads the sessions for it.
                    sheetListener.onChooseLocation(selectedIndex, location);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Declares no methods; the adapter only checks whether one was passed.
     */
    public interface LocationSelectListener {

    }
}
