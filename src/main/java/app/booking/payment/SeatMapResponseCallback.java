/*
 * Handles the seat-map response for one chosen route. It parses dataOutput into a seat map and,
 * when data is present, replaces the current screen with BusSeatMapFragment, passing the route,
 * the seat data and the search context taken from RouteSelectionFragment. A null parse or missing
 * seat data shows a one-button notice instead, and a failed call shows an error taken from the
 * shared message table, the server's description or a default. The fragment is reached through
 * itemListener.parent.owner, so that chain must still lead to an attached fragment when the
 * response arrives.
 */
package app.booking.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.wallet.network.GetCommonCallback;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentTransaction;

public class SeatMapResponseCallback implements GetCommonCallback {
    public final RouteItemActionListener itemListener;
    /**
     * The route the seat map was requested for; it is passed on unchanged under the key datum.
     */
    public final SearchRouteData route;

    public SeatMapResponseCallback(RouteItemActionListener itemListener, SearchRouteData route) {
        this.itemListener = itemListener;
        this.route = route;
    }

    @Override
    public void onSuccess(GetCommonResponse response) {
        try {
            // As in RouteResponseCallback, a null response or an empty dataOutput returns with no
            // dialog.
            if (TextUtils.isEmpty(response.getDataOutput())) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        try {
            // A literal null or whitespace-only payload parses to null and takes the not-found
            // branch below.
            GetSeatMapResponse getSeatMapResponse = new Gson().fromJson(response.getDataOutput(), GetSeatMapResponse.class);

            OneButtonDialog oneButtonDialog = null;

            if (getSeatMapResponse == null) {
                oneButtonDialog = new OneButtonDialog(itemListener.parent.owner.getActivity());
                oneButtonDialog.setTitle(itemListener.parent.owner.getString(R.string.phone_ban_dialog_title));

                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                }

                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new SeatMapNotFoundListener()));
                oneButtonDialog.setPositiveText(itemListener.parent.owner.getString(R.string.dialog_ok_button));
                oneButtonDialog.show();
                return;
            }

            // A parsed response without seat data gets its own message, about the seat list rather
            // than the trip.
            if (getSeatMapResponse.getData() == null || getSeatMapResponse.getData() == null) {
                oneButtonDialog = new OneButtonDialog(itemListener.parent.owner.getActivity());
                oneButtonDialog.setTitle(itemListener.parent.owner.getString(R.string.phone_ban_dialog_title));

                if (oneButtonDialog.messageText != null) {
                    oneButtonDialog.messageText.setText("Không tìm thấy thông tin danh sách ghế.");
                }

                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new SeatMapEmptyListener()));
                oneButtonDialog.setPositiveText(itemListener.parent.owner.getString(R.string.dialog_ok_button));
                oneButtonDialog.show();
                return;
            }

            // These keys match the ones RouteItemClickListener puts in its bundle, plus data for
            // the seat map; here the date and places all go in with putString.
            Bundle args = new Bundle();
            args.putSerializable("getCommonRequest", itemListener.parent.owner.commonRequest);
            args.putSerializable("datum", route);
            args.putSerializable("data", getSeatMapResponse.getData());
            args.putString("dateRoute", itemListener.parent.owner.dateText.getText().toString());
            args.putString("fromPlace", itemListener.parent.owner.fromText.getText().toString());
            args.putString("toPlace", itemListener.parent.owner.toText.getText().toString());

            Fragment busSeatMapFragment = new BusSeatMapFragment();
            busSeatMapFragment.setArguments(args);
            // The transaction runs on the manager that holds RouteSelectionFragment and swaps the
            // seat map into container R.id.fragment.
            FragmentManager fragmentManager = itemListener.parent.owner.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Adding the swap to the back stack lets Back return to the route list.
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, busSeatMapFragment, null);
            // commitAllowingStateLoss lets the switch happen even after the activity has saved its
            // state, but then the transaction is not restored with that state.
            transaction.commitAllowingStateLoss();


        } catch (Exception e) {
            try {
                // Log.e can throw on a null exception message, so the inner try keeps that from
                // escaping.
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
            String errMsg = "Hệ thống đang bận, vui lòng thử lại!";

            // Message priority is the mainMessages text for the error code, then the server's
            // description, then the default set above; a code mapped to a non-empty message wins
            // even when a description is also present.
            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode()))) {
                errMsg = ApiConstants.mainMessages.get(response.getErrorCode());
            } else if (!TextUtils.isEmpty(response.getErrorDescription())) {
                errMsg = response.getErrorDescription();
            }

            OneButtonDialog oneButton = new OneButtonDialog(itemListener.parent.owner.getActivity());
            oneButton.setTitle("Thông Báo");
            oneButton.setMessage(errMsg);
            // Only the button text is passed through LocalizedText.localize; the title and message
            // are used as given.
            oneButton.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            oneButton.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            oneButton.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButton, new SeatMapSkipListener()));
            oneButton.show();
        } catch (Exception e) {

        }
    }
}
