/*
 * Shows the confirmation screen after a bus ticket is booked. It inflates the success layout,
 * reads a serialized BookingBusSuccess from the fragment arguments under "bookingBusSuccess", and
 * copies its fields into the text views. The back arrow and the continue button both leave by
 * starting ActivityHome and finishing the host activity, each with different intent flags. It also
 * builds a MessageDialog whose message and button depend on whether the session is logged in. The
 * logged-in button launches PromotionActivity, and the other path hands LuckyDrawCallback to the
 * button listener.
 */
package app.booking.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import app.dialog.MessageDialog;

import java.text.DecimalFormat;

public class BookingSuccessFragment extends Fragment {

    public static final String TAG = BusPaymentDetailFragment.class.getName();
    public SessionManager session = null;
    public BookingBusSuccess booking = null;
    /**
     * Groups the integer part by thousands with no fraction digits, using the default locale's
     * grouping symbol, so 250000 becomes "250,000" under a comma-grouping locale.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * Created and configured in onCreateView; its title, image, message and button listener are
     * all set there.
     */
    public MessageDialog popupDialog;

    /**
     * These view fields are looked up in onCreateView and filled only when booking is non-null;
     * otherwise they keep whatever text the layout gives them.
     */
    public TextView busCompanyNameView;

    public TextView departurePlaceView;

    public TextView arrivalPlaceView;

    public TextView timeView;

    public TextView routeNameView;

    public TextView busTicketCodeView;

    public TextView busTicketCodeTitleView;

    public TextView seatCodeView;

    public TextView startPlaceView;

    public TextView endPlaceView;

    public TextView busTypeView;

    public TextView numberTicketView;

    public TextView customerNameView;

    public TextView phoneNumberView;

    public TextView emailView;

    public TextView amountView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.booking_bus_success, container, false);

        session = SessionManager.getInstance(getActivity());
        String name				= session.getUsername();
        String phone	 		= session.getPhone();
        String device_id 		= session.getDeviceId();
        String idCard 			= session.getIdNumber();

        // getArguments() is null when no bundle was supplied, and a wrong type under the key fails
        // the cast; either exception is logged and booking stays null, which skips the whole
        // fill-in block below.
        try {
            booking = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");

            String bankCode                    = getArguments().getString("bankCode");
            int sumAmountGiftCard 			= getArguments().getInt("sumAmountGiftCard");
            String merchantOrderId = getArguments().getString("merchantOrderId");
        } catch (Exception ex) {
            PaymentHelper.logException(ex, PaymentHelper.startBuilder("====ex"), TAG, Log.DEBUG);
        }

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // CLEAR_TASK with NEW_TASK wipes the existing task so ActivityHome starts as its
                // only activity; finish() then closes this fragment's host.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        busCompanyNameView = (TextView) rootView.findViewById(R.id.busCompanyName);
        departurePlaceView = (TextView) rootView.findViewById(R.id.departurePlace);
        arrivalPlaceView = (TextView) rootView.findViewById(R.id.arrivalPlace);
        timeView = (TextView) rootView.findViewById(R.id.time);
        routeNameView = (TextView) rootView.findViewById(R.id.routeName);
        busTicketCodeView = (TextView) rootView.findViewById(R.id.busTicketCode);
        busTicketCodeTitleView = (TextView) rootView.findViewById(R.id.busTicketCodeTitle);
        // Forces the ticket-code value and its title visible whatever visibility the layout
        // declares.
        busTicketCodeView.setVisibility(View.VISIBLE);
        busTicketCodeTitleView.setVisibility(View.VISIBLE);
        seatCodeView = (TextView) rootView.findViewById(R.id.seatCode);
        startPlaceView = (TextView) rootView.findViewById(R.id.startPlace);
        endPlaceView = (TextView) rootView.findViewById(R.id.endPlace);
        busTypeView = (TextView) rootView.findViewById(R.id.busType);
        numberTicketView = (TextView) rootView.findViewById(R.id.numberTicket);
        customerNameView = (TextView) rootView.findViewById(R.id.customerName);
        phoneNumberView = (TextView) rootView.findViewById(R.id.phoneNumber);
        emailView = (TextView) rootView.findViewById(R.id.email);
        amountView = (TextView) rootView.findViewById(R.id.amount);

        if (booking != null) {
            // Defaults to an empty string so a booking without a ticket code shows a blank value.
            String ticketCode = "";
            if (booking.getBusTicketCode() != null) {
                ticketCode = booking.getBusTicketCode();
            }

            busCompanyNameView.setText(booking.getBusCompanyName());
            departurePlaceView.setText(booking.getDeparturePlace());
            arrivalPlaceView.setText(booking.getArrivalPlace());
            timeView.setText(booking.getTime());
            routeNameView.setText(booking.getRouteName());
            busTicketCodeView.setText(ticketCode);
            seatCodeView.setText(booking.getSeatCode());
            startPlaceView.setText(booking.getStartPlace());
            endPlaceView.setText(booking.getEndPlace());
            busTypeView.setText(booking.getBusType());
            numberTicketView.setText(booking.getNumberTicket());
            customerNameView.setText(booking.getCustomerName());
            phoneNumberView.setText(booking.getPhoneNumber());
            emailView.setText(booking.getEmail());

            // The amount arrives as a string and is parsed with Integer.parseInt outside the try,
            // so a null, decimal or non-numeric amount throws NumberFormatException out of
            // onCreateView. For "250000" the formatter gets 250000 together with the suffix "Đ".
            amountView.setText(PaymentHelper.formatNumberToString(priceFormat, Integer.parseInt(booking.getAmount()), new StringBuilder(), "Đ"));

            Integer.parseInt(booking.getAmount());
        }

        Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TOP with NEW_TASK reuses an ActivityHome already in the task and removes
                // the activities above it, rather than clearing the whole task as the back arrow
                // does.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // A new dialog is built every time the view is created; only its content and button
        // handling are set here.
        popupDialog = new MessageDialog(getActivity());
        popupDialog.setTitle(getString(R.string.lucky_draw_poup_title));
        popupDialog.setImage(getResources().getDrawable(R.drawable.promotion2));

        // The login state alone picks the message, the button label and the action the button
        // triggers.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            popupDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            popupDialog.setButtonText(getString(R.string.view_detail));
            // The click goes through DialogButtonListener, which receives both the dialog and a
            // callback; here that callback starts PromotionActivity on top of the current
            // activity.
            popupDialog.actionButton.setOnClickListener(new DialogButtonListener(popupDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            popupDialog.setMessage(getString(R.string.lucky_draw_poup_body));
            popupDialog.setButtonText(getString(R.string.dialog_ok_button));
            // LuckyDrawCallback.onAction is empty, so on this path the callback contributes no
            // action of its own.
            popupDialog.actionButton.setOnClickListener(new DialogButtonListener(popupDialog, new LuckyDrawCallback()));
        }

        return rootView;
    }
}
