/*
 * Builds the film booking receipt screen from the serialized order request, confirmation response
 * and top-up result passed in the fragment arguments. onCreateView reads those arguments first and
 * then fills the ticket code, film, session time, seats, cinema, customer and total amount views
 * from them. The back arrow and the continue button both restart the app at the home screen. A
 * lucky-draw message dialog is also prepared, and its text and button action depend on whether the
 * session is logged in.
 */
package app.film.booking;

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

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PaymentSuccessFragment extends Fragment {

    /**
     * Log tag passed to PaymentHelper when reading the arguments fails.
     */
    public static final String TAG = PaymentSuccessFragment.class.getName();
    public CreateOrderFilmRequest orderRequest;
    public ConfirmOrderFilmResponse confirmResponse;
    public MessageDialog dialog;

    /**
     * Starts as an empty object, but the argument read below replaces it with whatever the bundle
     * holds under "topupSuccess".
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.film_fragment_payment_success, container, false);

        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getPhone();

        ImageView ivBack = (ImageView) root_view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to
                // drop the booking screens from the back stack.
                Intent itemsIntent = new Intent(getActivity(), ActivityHome.class);
                //Clear all activities and start new task
                itemsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(itemsIntent);
            }
        });

        // If this block throws, for example because there is no arguments bundle, the exception is
        // only logged, and any field not yet assigned keeps its earlier value.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getLong("sumAmount");
            orderRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            confirmResponse = (ConfirmOrderFilmResponse) getArguments().getSerializable("confirmOrderFilmResponse");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("====ex"), TAG, Log.DEBUG);
        }

        ConfirmOrderFilmResult result = new ConfirmOrderFilmResult(); // nullpointexception protect
        if (confirmResponse != null) {
            result = confirmResponse.getResult();
        }

        ((TextView) root_view.findViewById(R.id.tvTicketCode)).setText(result.getTicket_code());
        ((TextView) root_view.findViewById(R.id.tvFilmName)).setText(orderRequest.getCreateOrderInput().getFilm_name());
        TextView tvTime = (TextView) root_view.findViewById(R.id.tvTime);

        try {
            // The session time is split on the space into a date part and a clock part, so
            // "yyyy-MM-dd HH:mm:ss" gives time[0] as the date and time[1] as the clock.
            String[] time = orderRequest.getCreateOrderInput().getSession_time().trim().split(" ");
            String date = AppUtils.formatDate(AppUtils.normalizeDate(new SimpleDateFormat("yyyy-MM-dd").parse(time[0]))).replaceAll("/", ".");
            // Cuts at the last colon to drop the seconds, so "19:30:00" becomes "19:30", and the
            // formatted date with dots is appended after a space.
            String strRemain = time[1].substring(0, time[1].lastIndexOf(":"));

            strRemain += " " + date;

            tvTime.setText(strRemain);
        } catch (Exception e) {
            // the time stays empty when the session time can't be parsed
        }

        // Joins the seat codes with commas and then removes the trailing comma, so seats A1 and A2
        // give "A1,A2," and then "A1,A2".
        String seat = "";
        List<SeatOrderInput> seats = orderRequest.getCreateOrderInput().getBooking_data().getSeats();
        if (seats != null) {
            for (SeatOrderInput seatBill : seats) {
                seat += seatBill.getCode() + ",";
            }
            seat = seat.substring(0, seat.length() - 1);
        }

        ((TextView) root_view.findViewById(R.id.tvSeatId)).setText(seat);
        ((TextView) root_view.findViewById(R.id.tvTicketCount)).setText(seats != null ? seats.size() + "" : "0");
        ((TextView) root_view.findViewById(R.id.tvCinemaName)).setText(orderRequest.getCreateOrderInput().getCinema_name());
        ((TextView) root_view.findViewById(R.id.tvCinemaAddress)).setText(orderRequest.getCreateOrderInput().getCinema_address());
        ((TextView) root_view.findViewById(R.id.tvCustomerName)).setText(orderRequest.getCreateOrderInput().getCustomer_name());
        ((TextView) root_view.findViewById(R.id.tvPhoneNumber)).setText(orderRequest.getCreateOrderInput().getCustomer_phone());
        ((TextView) root_view.findViewById(R.id.tvEmail)).setText(orderRequest.getCreateOrderInput().getCustomer_email());

        // The grouping pattern gives 150000 as "150,000" in a locale that uses commas, and
        // PaymentHelper builds the label with the "đ" symbol.
        DecimalFormat formatter = new DecimalFormat("###,###");
        ((TextView) root_view.findViewById(R.id.tvSumAmount)).setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));


        Button mButton = (Button) root_view.findViewById(R.id.continue_button);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the back arrow, returning to home in a fresh task.
                Intent itemsIntent = new Intent(getActivity(), ActivityHome.class);
                //Clear all activities and start new task
                itemsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(itemsIntent);
            }
        });
        mButton.setClickable(true);

        dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.lucky_draw_poup_title));
        dialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

        // Logged-in users get a view-detail button that opens PromotionActivity, and guests get an
        // OK button whose callback does nothing.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            dialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            dialog.setButtonText(getString(R.string.view_detail));
            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog,
                    new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent itemsIntent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(itemsIntent);
                        }
            }));
        } else {
            dialog.setMessage(getString(R.string.lucky_draw_poup_body));
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new DialogOkAction()));
        }

        return  root_view;
    }
}
