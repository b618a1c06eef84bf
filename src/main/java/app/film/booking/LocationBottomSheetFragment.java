/*
 * Shows the static city list in a vertical RecyclerView with dividers and leaves tap handling to
 * LocationAdapter. The adapter reads locationListener and context from this class on every tap, so
 * those statics must stay set while the sheet is open.
 */
package app.film.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Bottom sheet listing cities. The static filmLocations, context and locationListener must be set before it is
 * shown.
 */
public class LocationBottomSheetFragment extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public LocationAdapter adapter;
    /**
     * LocationAdapter calls only the two-argument onChooseLocation.
     */
    public interface LocationListener2 {
        void onChooseLocation(FilmLocation location);

        void onChooseLocation(int position, FilmLocation location);

        void onRestoreLocation();
    }
    /**
     * Static, so the last values assigned are shared by every instance. LocationAdapter reads
     * locationListener directly on each tap.
     */
    public static ArrayList<FilmLocation> filmLocations;
    public static Context context;
    public static LocationListener2 locationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.film_location_bottom_sheet_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty listener is non-null, which is what lets LocationAdapter run its hand-off when
        // a row is tapped.
        adapter = new LocationAdapter(filmLocations, new LocationAdapter.LocationSelectListener() {
        });
        recyclerView.setAdapter(adapter);
        // The divider drawable comes from the static context, which must be set before this view
        // is created.
        DividerItemDecoration simpleDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        simpleDividerItemDecoration.setDrawable(context.getDrawable(R.drawable.winset_list_divider));
        recyclerView.addItemDecoration(simpleDividerItemDecoration);
        return rootView;
    }
}
