/*
 * Handles the route search response for RouteSelectionFragment. It parses the JSON in dataOutput,
 * fills the fragment's route lists, builds and sorts the adapter and wires row taps, or shows a
 * one-button notice when no trips come back. On failure it picks an error text from the shared
 * message table, then the server description, then a default, and shows that text in a dialog.
 * Every step reads and writes the fragment's public fields directly, so onCreateView must have set
 * up the views before the response arrives.
 */
package app.booking.payment;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteDataOutputResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.route.BusRouteAdapter;
import app.config.ApiConstants;
import app.wallet.network.GetCommonCallback;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

import java.util.Collections;
import com.google.gson.Gson;

public class RouteResponseCallback implements GetCommonCallback {
    public final RouteSelectionFragment owner;

    public RouteResponseCallback(RouteSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetCommonResponse response) {
        try {
            // A null response or an empty dataOutput ends handling silently; the catch covers a
            // null response, so no dialog appears in either case.
            if (TextUtils.isEmpty(response.getDataOutput())) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        try {
            // Gson returns null for a literal null or a whitespace-only payload, and the next
            // check turns that into the not-found dialog.
            SearchRouteDataOutputResponse searchRouteDataOutputResponse = new Gson().fromJson(response.getDataOutput(), SearchRouteDataOutputResponse.class);

            OneButtonDialog oneButtonDialog = null;

            if (searchRouteDataOutputResponse == null) {
                oneButtonDialog = new OneButtonDialog(owner.getActivity());
                oneButtonDialog.setTitle(owner.getString(R.string.phone_ban_dialog_title));

                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                }

                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new RouteNotFoundListener()));
                oneButtonDialog.setPositiveText(owner.getString(R.string.dialog_ok_button));
                oneButtonDialog.show();
                return;
            }

            // A null data list throws here and ends in the catch, which only logs; an empty list
            // takes the else branch below.
            if (searchRouteDataOutputResponse.getData().size() > 0) {
                // allRoutes keeps the full result for later filtering in onActivityResult, while
                // filteredRoutes gets every route and is the list handed to the adapter.
                owner.allRoutes = searchRouteDataOutputResponse.getData();
                owner.filteredRoutes.addAll(owner.allRoutes);

                // The item listener carries this callback, so the seat-map step can later reach
                // the fragment through it.
                owner.routeAdapter = new BusRouteAdapter(owner.getActivity(), owner.filteredRoutes, new RouteItemActionListener(this));

                if (searchRouteDataOutputResponse.getData() != null) {
                    owner.routeCountText.setText(owner.getResources().getString(R.string.number_route, searchRouteDataOutputResponse.getData().size()));
                } else {
                    owner.routeCountText.setText(owner.getResources().getString(R.string.number_route, 0));
                }

                // Sorting the adapter's own routes list with BusRouteComparator sets the order
                // shown; notifyDataSetChanged then redraws it.
                Collections.sort(owner.routeAdapter.routes, new BusRouteComparator());
                owner.routeAdapter.notifyDataSetChanged();

                // The adapter is attached only after sorting, and row taps are sent to
                // RouteItemClickListener, which opens the ticket sheet.
                owner.routeList.setAdapter(owner.routeAdapter);
                owner.routeList.setOnItemClickListener(new RouteItemClickListener(this));
            } else {
                // An empty result shows a zero count and the same notice text as a null response,
                // with RouteEmptyListener wrapped as the button action.
                owner.routeCountText.setText(owner.getResources().getString(R.string.number_route, 0));

                oneButtonDialog = new OneButtonDialog(owner.getActivity());
                oneButtonDialog.setTitle(owner.getString(R.string.phone_ban_dialog_title));

                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                }

                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new RouteEmptyListener()));
                oneButtonDialog.setPositiveText(owner.getString(R.string.dialog_ok_button));
                oneButtonDialog.show();
            }
        } catch (Exception e) {
            try {
                // Log.e can throw on a null exception message, so the inner try stops that from
                // escaping the callback.
                Log.e("-----LOI: ", e.getMessage());

            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onFailure(GetCommonResponse response) {
        try {
            // Message priority is the mainMessages text for the error code, then the server's
            // description, then this default; for example, a code mapped to a non-empty message
            // wins even when a description is also present.
            String errMsg = "Hệ thống đang bận, vui lòng thử lại!";

            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode()))) {
                errMsg = ApiConstants.mainMessages.get(response.getErrorCode());
            } else if (!TextUtils.isEmpty(response.getErrorDescription())) {
                errMsg = response.getErrorDescription();
            }

            OneButtonDialog oneButton = new OneButtonDialog(owner.getActivity());
            oneButton.setTitle("Thông Báo");
            oneButton.setMessage(errMsg);
            // Only the button text goes through LocalizedText.localize; the title and message are
            // set exactly as given.
            oneButton.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            oneButton.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            oneButton.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButton, new RouteWarningSkipListener()));
            oneButton.show();
        } catch (Exception e) {

        }
    }
}
