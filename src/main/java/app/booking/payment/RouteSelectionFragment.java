/*
 * Shows the bus routes found for one search. onCreateView fills the date and place labels from the
 * fragment arguments, reads the search request from the activity intent and starts the call, and
 * RouteResponseCallback later fills the list fields declared here. onActivityResult applies the
 * filter selections returned with request code 1: it rebuilds filteredRoutes from allRoutes and
 * pushes the result into the adapter's list. The public fields are shared state that the callback
 * and listener classes in this package read and write, so their names and types are how these
 * classes connect.
 */
package app.booking.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.network.ApiClient;
import g.u.a.a.a.a.route.BusRouteAdapter;

import java.util.ArrayList;
import java.util.List;

public class RouteSelectionFragment extends Fragment implements View.OnClickListener {
    public GetCommonRequest commonRequest;
    public TextView routeCountText;
    public TextView dateText;
    public TextView fromText;
    public TextView toText;
    public ListView routeList;
    public BusRouteAdapter routeAdapter;
    /**
     * allRoutes holds the full search result, and every filter pass starts from it; filteredRoutes
     * holds the last result shown.
     */
    public List<SearchRouteData> allRoutes;
    public List<SearchRouteData> filteredRoutes;
    /**
     * These four lists hold the values last returned by the filter screen; an absent extra leaves
     * its field null.
     */
    public ArrayList<String> selectedBrands;
    public ArrayList<String> selectedDepartures;
    public ArrayList<String> selectedArrivals;
    public ArrayList<String> selectedBusTypes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_bus_ticket_selection_fragment, container, false);

        // Both lists start empty each time the view is created, so a filter result that arrives
        // before the search response matches nothing and changes no views.
        allRoutes = new ArrayList<>();
        filteredRoutes = new ArrayList<>();

        (view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon hands control to the activity's back handling rather than popping
                // this fragment itself.
                RouteSelectionFragment.this.getActivity().onBackPressed();
            }
        });

        routeList = view.findViewById(R.id.listRoute);
        routeCountText = view.findViewById(R.id.numberRoute);
        dateText = view.findViewById(R.id.dateRoute);
        fromText = view.findViewById(R.id.fromPlace);
        toText = view.findViewById(R.id.toPlace);

        // Arguments are optional; without them the three labels keep their inflated text.
        if (getArguments() != null) {
            dateText.setText(getArguments().getString("dateRoute"));
            fromText.setText(getArguments().getString("fromPlace"));
            toText.setText(getArguments().getString("toPlace"));
        }

        // The request is read from the activity's intent extras, not from the arguments, so an
        // intent without extras throws here.
        commonRequest = (GetCommonRequest) getActivity().getIntent().getExtras().getSerializable("getCommonRequest");

        (view.findViewById(R.id.sortTimeUp)).setOnClickListener(this);
        (view.findViewById(R.id.sortTimeDown)).setOnClickListener(this);
        (view.findViewById(R.id.sortPriceDown)).setOnClickListener(this);
        (view.findViewById(R.id.sortPriceUp)).setOnClickListener(this);
        (view.findViewById(R.id.filter)).setOnClickListener(this);

        // Without a request no search runs, and the list and both route lists stay empty.
        if(commonRequest != null) {
            ApiClient.getCommon(commonRequest, getActivity(), new RouteResponseCallback(this));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled, and in that case data must be
        // non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            selectedBrands = data.getStringArrayListExtra("brandSelected");
            selectedDepartures = data.getStringArrayListExtra("departSelected");
            selectedArrivals = data.getStringArrayListExtra("arrivalSelected");
            selectedBusTypes = data.getStringArrayListExtra("busTypeSelected");

            // Each selected value adds its own predicate, so choosing two brands and one bus type
            // gives three predicates.
            ArrayList<Predicate<SearchRouteData>> arrayList = new ArrayList<>();

            if (selectedBrands != null && selectedBrands.size() > 0) {
                for (int i = 0; i < selectedBrands.size(); i++) {
                    String selectedBrand = selectedBrands.get(i);
                    arrayList.add(new Predicate<SearchRouteData>() {
                        @Override
                        public boolean apply(@Nullable SearchRouteData input) {
                            // Matching ignores case, so a selected brand name in lower case still
                            // keeps a route whose brand name is capitalised.
                            return input.getExtend().getBrandName().equalsIgnoreCase(selectedBrand);
                        }
                    });
                }
            }

            if (selectedDepartures != null && selectedDepartures.size() > 0) {
                for (int i = 0; i < selectedDepartures.size(); i++) {
                    String selectedDeparture = selectedDepartures.get(i);
                    arrayList.add(new Predicate<SearchRouteData>() {
                        @Override
                        public boolean apply(@Nullable SearchRouteData input) {
                            return input.getDepStationName().equalsIgnoreCase(selectedDeparture);
                        }
                    });
                }
            }

            if (selectedArrivals != null && selectedArrivals.size() > 0) {
                for (int i = 0; i < selectedArrivals.size(); i++) {
                    String selectedArrival = selectedArrivals.get(i);
                    arrayList.add(new Predicate<SearchRouteData>() {
                        @Override
                        public boolean apply(@Nullable SearchRouteData input) {
                            return input.getArrivalStationName().equalsIgnoreCase(selectedArrival);
                        }
                    });
                }
            }

            if (selectedBusTypes != null && selectedBusTypes.size() > 0) {
                for (int i = 0; i < selectedBusTypes.size(); i++) {
                    String selectedBusType = selectedBusTypes.get(i);
                    arrayList.add(new Predicate<SearchRouteData>() {
                        @Override
                        public boolean apply(@Nullable SearchRouteData input) {
                            return input.getExtend().getBusTypeName().equalsIgnoreCase(selectedBusType);
                        }
                    });
                }
            }

            // A route is kept when it matches any of the selected filters
            if (arrayList.size() > 0) {
                ArrayList<SearchRouteData> filterResult = new ArrayList<>();
                // Predicates.or keeps a route when any predicate is true, across categories as
                // well: with brand A and departure B selected, a brand A route from any station
                // stays. Collections2.filter returns a live view of allRoutes, so its contents are
                // copied into a new list.
                filterResult.addAll(Collections2.filter(allRoutes, Predicates.or(arrayList)));
                filteredRoutes = filterResult;
            } else {
                // With no selections every route is shown again, and filteredRoutes then refers to
                // the allRoutes list itself.
                filteredRoutes = allRoutes;
            }

            // An empty result leaves the list and the count as they were, so a filter that matches
            // nothing does not clear the screen.
            if (filteredRoutes != null && filteredRoutes.size() > 0) {
                // routeAdapter must exist at this point, which holds because allRoutes is only
                // non-empty after the search response has created the adapter.
                List<SearchRouteData> adapterRoutes = routeAdapter.routes;
                if (adapterRoutes != null) {
                    // The adapter's list is cleared and refilled in place, so the adapter already
                    // set on routeList stays and only needs notifyDataSetChanged.
                    adapterRoutes.clear();
                    routeAdapter.routes.addAll(filteredRoutes);
                }
                routeAdapter.notifyDataSetChanged();
                // The count shows the filtered size, so keeping 3 of 10 routes displays 3.
                routeCountText.setText(getResources().getString(R.string.number_route, filteredRoutes.size()));
            }
        }
    }

    @Override
    public void onClick(View view) {
    }
}
