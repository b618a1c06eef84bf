/*
 * Opens a BusTicketSheet bottom sheet for the tapped route row, passing that route plus the
 * fragment's current request, date and place labels as its arguments.
 */
package app.booking.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

public class RouteItemClickListener implements AdapterView.OnItemClickListener {
    public final RouteResponseCallback parent;

    public RouteItemClickListener(RouteResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position is looked up in routeAdapter, the same adapter that
        // RouteResponseCallback installed on this list.
        SearchRouteData searchRouteData = parent.owner.routeAdapter.getItem(position);
        BusTicketSheet fragment = new BusTicketSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datum", searchRouteData);
        bundle.putString("fromPlace", parent.owner.fromText.getText().toString());
        bundle.putString("toPlace", parent.owner.toText.getText().toString());
        bundle.putSerializable("getCommonRequest", parent.owner.commonRequest);
        bundle.putSerializable("dateRoute", parent.owner.dateText.getText().toString());
        fragment.setArguments(bundle);
        // getActivity must be non-null here, so the tap has to happen while the fragment is
        // attached.
        fragment.show(parent.owner.getActivity().getSupportFragmentManager(), "bookingBusDetailBottomSheet");
    }
}
