/*
 * Shows the confirmation screen after a flight booking is paid, and builds it in onCreateView from
 * the fragment arguments. The arguments supply several things: the outbound flight and an optional
 * return flight, the search request that tells one-way from round trip, the order request with the
 * contact details, the partner inquiry response with the transaction id, and the total. Each value
 * that is present fills its views, and each absent one leaves the inflated defaults. With an
 * inquiry response, the transaction id is also passed to
 * FlightServiceCommon.deleteAirTicketByCode. The continue button restarts at the home activity,
 * and a promotion dialog is prepared whose button depends on whether the user is logged in.
 */
package app.payment.flight;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import app.util.PaymentHelper;
import app.common.ui.PaymentLogger;
import app.session.SessionManager;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class FlightSuccessFragment extends Fragment {

    /**
     * Trip dates in yyyy-MM-dd form, replaced from the arguments. getString yields null for an
     * absent key, and parsing null then fails inside the try blocks below.
     */
    public String departTime = "";
    public String returnTime = "";
    public SessionManager authSessionManager;

    public OutboundObject outboundObject;
    public InboundObject inboundObject;

    public CustomTextView departFromPlaceView;
    public CustomTextView departToPlaceView;

    public CustomTextView arrivalFromPlaceView;
    public CustomTextView arrivalToPlaceView;

    public CustomTextView departTitleView;

    public CustomTextView departTimeView;
    public CustomTextView arrivalTimeView;

    public CustomTextView departAirTicketCodeView;
    public CustomTextView arrivalAirTicketCodeView;

    public CustomTextView departSeatTypeView;
    public CustomTextView arrivalSeatTypeView;

    public CustomTextView departTicketCodeView;
    public CustomTextView arrivalTicketCodeView;

    public LinearLayout arrivalLayout;
    public LinearLayout departTitleLayout;

    public ImageView arrivalBrandImage;
    public ImageView departBrandImage;
    /**
     * Total shown on screen. It is read with getInt, so the sender must store it as an int, and an
     * absent key gives 0.
     */
    public long sumAmount = 0;
    /**
     * Picks the booking-code layout over the regular one, and decides whether the transaction id
     * is first shown as the outbound code.
     */
    public boolean paidByCookingCode;

    /**
     * Maps a city code to its display name. A code missing from the map makes get return null, so
     * that place view shows no name.
     */
    public LinkedHashMap<String, String> cityNames;

    public SearchFlyRequest searchFlyRequest = null;

    public CreateOrderRequest createOrderRequest = null;

    public InquirePartnerResponse inquirePartnerResponse = null;

    public MessageDialog luckyDrawDialog;

    public static final String TAG = FlightSuccessFragment.class.getName();

    public FlightSuccessFragment() {
        cityNames = AppUtils.getCityCodes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Groups digits by thousands with no decimals. For example, 1500000 becomes 1,500,000
        // where the default locale uses commas.
        DecimalFormat numberFormat = new DecimalFormat("###,###");
        authSessionManager = SessionManager.getInstance(getActivity());
        authSessionManager.getUsername();
        authSessionManager.getPhone();
        authSessionManager.getAddress();
        authSessionManager.getIdNumber();
        // Without arguments, every flight field stays null and paidByCookingCode stays false. Only
        // the regular layout, its defaults and an amount of 0 are then shown.
        if (getArguments() != null) {
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            sumAmount = getArguments().getInt("sumAmount");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("merchantOrderId");
        }
        // Both layouts must define the ids looked up below, because most of the views found are
        // used without a null check.
        View rootView = inflater.inflate(paidByCookingCode ? R.layout.booking_code_flight_success : R.layout.booking_flight_success, container, false);

        departAirTicketCodeView = rootView.findViewById(R.id.departAirTicketCode);
        // With a booking-code payment, the transaction id becomes the outbound code. The outbound
        // block below replaces it with the flight number whenever an outbound flight was passed.
        if (paidByCookingCode && inquirePartnerResponse != null) {
            departAirTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());
        }
        departTitleView = rootView.findViewById(R.id.departTitle);

        arrivalLayout = rootView.findViewById(R.id.wholeArrivalLayout);
        departTitleLayout = rootView.findViewById(R.id.titleDepartLayout);
        arrivalBrandImage = rootView.findViewById(R.id.arrivalBrandImage);
        departBrandImage = rootView.findViewById(R.id.departBrandImage);

        departSeatTypeView = (CustomTextView) rootView.findViewById(R.id.departSeatType);
        // Only the first segment is read, so a connecting trip shows its first leg's airline,
        // places, class and flight number. An empty segment list throws here, outside any try.
        if (outboundObject != null) {
            // Airline codes are compared ignoring case. VJ, VN, and BL or JQ each pick a logo,
            // while QH and any other code keep the layout's default image.
            if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
            }
            departFromPlaceView = (CustomTextView) rootView.findViewById(R.id.departFromPlace);
            departToPlaceView = (CustomTextView) rootView.findViewById(R.id.departToPlace);

            // Place names are looked up in the city map by the first segment's departure and
            // arrival city codes.
            departFromPlaceView.setText(cityNames.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
            departToPlaceView.setText(cityNames.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));

            departSeatTypeView.setText(outboundObject.getSegments().get(0).getTicketClass());

            departAirTicketCodeView.setText(outboundObject.getSegments().get(0).getFlightNo());
        }
        // The date comes from departTime and the clock time from the segment's departureTime,
        // taking the text after T up to the last colon. T08:30:00 gives 08:30, but T08:30 would
        // give 08.
        departTimeView = (CustomTextView) rootView.findViewById(R.id.departTime);
        if (departTimeView != null) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = df.parse(departTime);

                departTimeView.setText(AppUtils.formatDate(AppUtils.toTimestamp(date)) + " " + outboundObject.getSegments().get(0).getDepartureTime().substring(outboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
            } catch (Exception ex) {
                // Any failure, such as an unparseable date or a missing outbound flight, is only
                // logged at debug level, and the view keeps its layout text.
                PaymentHelper.logException(ex, PaymentHelper.newBuilderFrom(" - exception = "), TAG, Log.DEBUG);
            }
        }

        // Without a search request the trip type is unknown, so the return section and the
        // outbound title both stay as inflated.
        if (searchFlyRequest != null) {
            // One-way trips hide the whole return section and the outbound title, since there is
            // only one leg to label.
            if (!searchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
                arrivalLayout.setVisibility(View.GONE);
                departTitleLayout.setVisibility(View.GONE);
            } else {
                departTitleView.setText("Chiều đi");
                // A round trip without an inbound object keeps the return section visible with its
                // layout defaults.
                if (inboundObject != null) {
                    if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                    }
                    arrivalFromPlaceView = (CustomTextView) rootView.findViewById(R.id.arrivalFromPlace);
                    arrivalToPlaceView = (CustomTextView) rootView.findViewById(R.id.arrivalToPlace);

                    arrivalSeatTypeView = (CustomTextView) rootView.findViewById(R.id.arrivalSeatType);

                    arrivalAirTicketCodeView = (CustomTextView) rootView.findViewById(R.id.arrivalAirTicketCode);

                    arrivalFromPlaceView.setText(cityNames.get(inboundObject.getSegments().get(0).getDeparture().getCityCode()));
                    arrivalToPlaceView.setText(cityNames.get(inboundObject.getSegments().get(0).getArrive().getCityCode()));

                    arrivalSeatTypeView.setText(inboundObject.getSegments().get(0).getTicketClass());

                    arrivalAirTicketCodeView.setText(inboundObject.getSegments().get(0).getFlightNo());
                    arrivalTimeView = (CustomTextView) rootView.findViewById(R.id.arrivalTime);
                    // Formatted like the outbound time, from returnTime and the first return
                    // segment's departure time, and failures are logged the same way.
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = df.parse(returnTime);

                        arrivalTimeView.setText(AppUtils.formatDate(AppUtils.toTimestamp(date)) + " " + inboundObject.getSegments().get(0).getDepartureTime().substring(inboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, inboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
                    } catch (Exception ex) {
                        PaymentHelper.logException(ex, PaymentHelper.newBuilderFrom(" - exception = "), TAG, Log.DEBUG);
                    }
                }
            }
        }


        // Passes sumAmount, the grouping format, a new builder and the đ suffix to
        // PaymentHelper.formatAmount.
        TextView amount = (CustomTextView) rootView.findViewById(R.id.amount);
        amount.setText(PaymentHelper.formatAmount(numberFormat, sumAmount, new StringBuilder(), "đ"));

        TextView contactNameView = (CustomTextView) rootView.findViewById(R.id.contactName);
        TextView contactPhoneView = (CustomTextView) rootView.findViewById(R.id.contactPhone);
        TextView contactEmailView = (CustomTextView) rootView.findViewById(R.id.contactEmail);


        departTicketCodeView = (CustomTextView) rootView.findViewById(R.id.departTicketCode);
        arrivalTicketCodeView = (CustomTextView) rootView.findViewById(R.id.arrivalTicketCode);
        // Contact details are filled only when an order request was passed, and both ticket codes
        // only when the partner inquiry response was passed as well. Both ticket fields show the
        // same transaction id.
        if (createOrderRequest != null) {
            contactNameView.setText(createOrderRequest.getData().getContactInfo().getName());
            contactPhoneView.setText(createOrderRequest.getData().getContactInfo().getPhone());
            contactEmailView.setText(createOrderRequest.getData().getContactInfo().getEmail());
            if (inquirePartnerResponse != null) {
                departTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());
                arrivalTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());
            }
        }


        // Runs on every onCreateView that has an inquiry response, including when the view is
        // recreated. Its int result is only logged.
        if (inquirePartnerResponse != null) {
            int result = FlightServiceCommon.deleteAirTicketByCode(getActivity(), inquirePartnerResponse.getTransResponseId());
            PaymentLogger.debug(TAG, Log.DEBUG, "result deleted = " + result);
        }

        Button okButton = rootView.findViewById(R.id.continue_button);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task before home
                // starts, so pressing back from home cannot return to the payment screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        luckyDrawDialog = new MessageDialog(getActivity());
        luckyDrawDialog.setTitle(getString(R.string.lucky_draw_poup_title));
        luckyDrawDialog.setIcon(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a view-detail button that opens PromotionActivity.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(R.string.view_detail));
            luckyDrawDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(i);
                }
            }));
        } else {
            // Logged-out users get an OK button whose callback has an empty onAction, so pressing
            // it does only what DialogButtonListener does itself.
            luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(R.string.dialog_ok_button));
            luckyDrawDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new FlightSuccessDialogCallback()));
        }
        return rootView;

    }
}
