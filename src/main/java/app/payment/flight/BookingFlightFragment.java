/*
 * Shows the saved flight tickets in a list and checks a booking code through two background
 * lookups in a chain before payment. AddInfoTask fetches add-info for the code and parses the JSON
 * reply. Only response code "101" stores holdId and transId in the fragment and starts a
 * BookingStatusTask. That task's callback branches on the hold status: "3" builds a Bundle from
 * the status reply, the stored ids and the JSON kept in bookingData, then swaps in
 * PaymentFragment, while each other status and each failure ends in a MessageDialog. One
 * LoadingDialog, shown before the first lookup, is shared by both tasks.
 */
package app.payment.flight;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.PaymentLogger;
import app.database.AirTicket;
import app.flight.ticket.FlightTicketAdapter;
import app.payment.checkout2.PaymentFragment;
import app.flight.BookingStatusTask;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderFlyNowResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;

/**
 * Lists the tickets from FlightServiceCommon.getAllAirTicket24h. AddInfoTask checks a booking code
 * and, when the held booking qualifies, replaces this screen with PaymentFragment.
 */
public class BookingFlightFragment extends Fragment implements View.OnClickListener {

    /**
     * Fully qualified class name, used as the tag for the debug logging in AddInfoTask.
     */
    public static final String TAG = BookingFlightFragment.class.getName();


    /**
     * Assigned in onCreateView to the list that shows the tickets from getAllAirTicket24h.
     */
    public ListView listView;



    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay even though it is empty.
     */
    public BookingFlightFragment() {
    }


    /**
     * AddInfoTask sets this back to null both when it finishes and when it is cancelled, on every
     * path.
     */
    public AddInfoTask addInfoTask = null;
    /**
     * Created fresh in each AddInfoTask.onPreExecute and shared with the status lookup's callback,
     * which hides it. Reading it before the first task starts finds null.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Both ids are copied from a "101" add-info reply before the status lookup starts. The
     * lookup's callback reads them back for the payment code and the transaction request id, so
     * they hold the values of the latest such reply.
     */
    public String holdId = "";
    public String transId = "";

    /**
     * Kept in a field so onDestroy can cancel a lookup that is still out; each "101" add-info
     * reply replaces it.
     */
    public BookingStatusTask bookingStatusTask = null;


    /**
     * Starts as an empty AirTicket rather than null; Gson parses its JSON string fields when the
     * hold status is "3".
     */
    public AirTicket bookingData = new AirTicket();

    /** Listener of the ticket list: the adapter's checkout button reaches this fragment through it. */
    public class PaymentFlightListener implements FlightTicketAdapter.TicketActionListener {
        /**
         * Handle on the enclosing fragment for code that holds only the listener.
         */
        public final BookingFlightFragment owner = BookingFlightFragment.this;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View viewRoot = inflater.inflate(
                R.layout.booking_flight_main_fragment,
                container,
                false
        );

        ImageView imBack = (ImageView) viewRoot.findViewById(R.id.ivBack);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over to the activity's own back handling, so the arrow behaves like the
                // system Back key.
                getActivity().onBackPressed();
            }
        });

        listView = (ListView) viewRoot.findViewById(R.id.listView);
        // The ticket list is read once here, so tickets that change later appear only when the
        // view is created again.
        FlightTicketAdapter flightTicketAdapter = new FlightTicketAdapter(getActivity(),
                FlightServiceCommon.getAllAirTicket24h(getActivity()),
                new PaymentFlightListener());
        listView.setAdapter(flightTicketAdapter);

        RelativeLayout relativeLayout = (RelativeLayout) viewRoot.findViewById(R.id.addingNewTicketCode);
        // This fragment is the click listener for both layouts, so clicks on either one arrive in
        // its single onClick.
        relativeLayout.setOnClickListener(this);

        RelativeLayout bookingFlightLayout = (RelativeLayout) viewRoot.findViewById(R.id.bookingFlightLayout);
        bookingFlightLayout.setOnClickListener(this);


        return viewRoot;

    }

    @Override
    public void onClick(View v) {

    }

    /** A status lookup still out when the screen goes is dropped: its answer would come to no screen. */
    @Override
    public void onDestroy() {
        if (bookingStatusTask != null) {
            // With cancel(true) the worker thread may be interrupted, and AsyncTask then calls
            // onCancelled in place of onPostExecute. The status callback, with its dialogs and
            // navigation, therefore does not run.
            bookingStatusTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Fetches add-info for a booking code in the background. It then chains a booking-status
     * lookup, also in the background, and branches on its result. Each outcome ends in either a
     * dialog or navigation to payment.
     */
    public class AddInfoTask extends AsyncTask<String, String, String> {

        /**
         * Fixed at construction and sent unchanged in doInBackground; the String params given to
         * execute are not read.
         */
        public final GetAddInfoIssueTicketFlyNowRequest request;

        public AddInfoTask(GetAddInfoIssueTicketFlyNowRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Show loading dialog
            loadingDialog = new LoadingDialog(getActivity());
            // Every exit of onPostExecute (for code "101", of the status lookup's) hides this
            // spinner, and so does onCancelled. A new exit path must hide it too.
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the worker thread and returns the raw reply text as it is. It may be null or
            // empty, which onPostExecute checks first.
            String response = FlightServiceCommon.getAddInfoTicket(request);
            PaymentLogger.debug(TAG, Log.DEBUG, "------OUT = " + response);
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            MessageDialog mMessageDialog;
            // Cleared before any branch, so the field is null again whatever the reply turns out
            // to be.
            addInfoTask = null;
            // Both operands of & are evaluated, and "".equalsIgnoreCase(null) is false, so a null
            // reply does not throw. Trace: null gives !(false & true), which is true, and shows
            // the dialog. "" gives !(true & false), which is true, and shows the dialog. Any
            // non-empty text gives !(true & true), which is false, and goes on to parsing.
            if (!(response != null & !"".equalsIgnoreCase(response))) {
                loadingDialog.hideLoading();
                mMessageDialog = new MessageDialog(getActivity());
                mMessageDialog.setButtonText(
                        getString(R.string.dialog_ok_button));
                mMessageDialog.setTitleText(
                        getString(R.string.phone_ban_dialog_title));
                mMessageDialog.setMessageText("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");

                mMessageDialog.button.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                mMessageDialog,
                                new InvalidBookingCodeAction()));
                mMessageDialog.showDialog();
                return;
            }
            GetAddInfoIssueTicketFlyNowResponse getAddInfoIssueTicketFlyNowResponse =
                    null;
            // A parse failure is only logged. The response object stays null and falls through to
            // the last else branch's dialog, not the one above.
            ObjectMapper jsonMapper = new ObjectMapper();
            try {
                getAddInfoIssueTicketFlyNowResponse =
                        jsonMapper.readValue(
                                response,
                                GetAddInfoIssueTicketFlyNowResponse.class);
            } catch (IOException e) {
                PaymentLogger.log(TAG, Log.DEBUG,
                        "exception = " + e.getMessage());
            }
            if (getAddInfoIssueTicketFlyNowResponse != null) {
                // Only response code "101" goes on to the status lookup. Any other code shows the
                // reply's description, or a fixed text when the reply has none.
                if (getAddInfoIssueTicketFlyNowResponse.getResponseCode().equalsIgnoreCase("101")) {
                    holdId = getAddInfoIssueTicketFlyNowResponse.getHoldId();
                    transId = getAddInfoIssueTicketFlyNowResponse.getTransId();
                    // Same value as transId, kept in a local so the status callback uses the id
                    // from this reply even if the field changes meanwhile.
                    String transactionId = getAddInfoIssueTicketFlyNowResponse.getTransId();

                    // Current time in milliseconds as decimal text, sent with the status request.
                    String timestampCurrent =
                            "" + System.currentTimeMillis();

                    // The action name, version and the two numeric codes are fixed as they stand;
                    // only the trans id, hold id and timestamp change from call to call.
                    GetBookingStatusRequest statusRequest = new GetBookingStatusRequest("get_booking_status",
                            "1.0.6", getAddInfoIssueTicketFlyNowResponse.getTransId(),
                            "2380",    "38",
                            getAddInfoIssueTicketFlyNowResponse.getHoldId(),
                            timestampCurrent, "");
                    // The lookup runs in the background and its result is handled when it comes,
                    // so the screen is not held while the booking server answers.
                    bookingStatusTask = new BookingStatusTask(statusRequest) {
                        @Override
                        public void onPostExecute(GetBookingStatusResponse bookingStatus) {
                            MessageDialog mMessageDialog;
                            // Hidden once before any branching, so each outcome of the status
                            // lookup clears the spinner that was started for the add-info step.
                            loadingDialog.hideLoading();
                            // Reached when the status reply is empty or unreadable.
                            if (bookingStatus == null) {
                                MessageDialog messageDialog = new MessageDialog(getActivity());
                                // The button is relabelled and made visible only when the dialog
                                // has one.
                                if (messageDialog.button != null) {
                                    messageDialog.button.setText("Bỏ qua");
                                    messageDialog.button.setVisibility(View.VISIBLE);
                                }
                                messageDialog.setTitleText(
                                        getString(R.string.phone_ban_dialog_title));
                                messageDialog.setMessageText("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");

                                messageDialog.button.setOnClickListener(
                                        new MessageDialog.DialogButtonListener(
                                                messageDialog,
                                                new BookingStatusUnavailableAction()));
                                messageDialog.showDialog();
                            } else if (!bookingStatus.getResponseCode().
                                    equalsIgnoreCase("101")) {
                                mMessageDialog = new MessageDialog(getActivity());
                                mMessageDialog.setButtonText(
                                        getString(R.string.dialog_ok_button));
                                mMessageDialog.setTitleText(
                                        getString(R.string.phone_ban_dialog_title));
                                mMessageDialog.setMessageText(bookingStatus.getDescription() != null ?
                                        bookingStatus.getDescription() : "Có lỗi xảy ra trong quá trình đặt vé. " +
                                        "Xin bạn vui lòng thử lại.");

                                mMessageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(
                                        mMessageDialog, new BookingStatusErrorAction()));
                                mMessageDialog.showDialog();
                                return;
                            } else {
                                // Status "3" continues to payment; the other statuses only show a message
                                if (bookingStatus.getHoldBookingStatus().equalsIgnoreCase("3")) {
                                    // Fields map as follows: the airline goes to options, holdId
                                    // to payment code, the price to bill amount, transId to
                                    // request id and the booking code to response id. The response
                                    // id later becomes the bookingCode extra on the success
                                    // screen.
                                    InquirePartnerResponse partnerResponse = new InquirePartnerResponse();
                                    partnerResponse.setOptions(bookingStatus.getAirline() );
                                    partnerResponse.setPaymentCode(holdId);
                                    partnerResponse.setBillAmount(bookingStatus.getPrice() + "");
                                    partnerResponse.setTransRequestId(transId + "");
                                    partnerResponse.setTransResponseId(bookingStatus.getBookingCode() + "");
                                    Bundle bundle = new Bundle();
                                    // The price text is parsed as a whole number, so "1250000"
                                    // gives 1250000. Text with a decimal point or letters throws
                                    // NumberFormatException at this point.
                                    bundle.putInt("sumAmount", Integer.parseInt(bookingStatus.getPrice()));
                                    bundle.putString("paymentType", "FLYNOW");
                                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                                    // These two fixed strings match what WalletPaymentCallback
                                    // later puts in as provinceId and serviceType.
                                    bundle.putString("provinceId", "FLYNOW");
                                    bundle.putString("serviceType", "38");
                                    if(bookingData != null) {
                                        // The ticket's stored JSON is turned back into the
                                        // request, search and flight objects saved with it, and
                                        // each object goes into the bundle as a Serializable.
                                        CreateOrderRequest createOrderRequest = new Gson().
                                                fromJson(bookingData.createOrderJson, CreateOrderRequest.class);
                                        SearchFlyRequest searchFlyRequest = new Gson().
                                                fromJson(bookingData.searchRequestJson, SearchFlyRequest.class);
                                        OutboundObject outboundObject = new Gson().
                                                fromJson(bookingData.outboundJson, OutboundObject.class);
                                        InboundObject inboundObject =
                                                new Gson().
                                                fromJson(bookingData.inboundJson, InboundObject.class);
                                        // Only the hold id and transaction id from this lookup are
                                        // set on the order response; its other fields keep their
                                        // defaults.
                                        CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                                        try {
                                            CreateOrderFlyNowResponse data = new CreateOrderFlyNowResponse();
                                            data.setHoldId(holdId);
                                            createOrderResponse.setData(data);
                                            createOrderResponse.setTransactionId(transactionId);
                                        } catch (Exception e) {

                                        }


                                        bundle.putSerializable("createOrderRequest", createOrderRequest);
                                        bundle.putSerializable("createOrderResponse", createOrderResponse);
                                        bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                        bundle.putSerializable("outboundObject", outboundObject);
                                        bundle.putSerializable("inboundObject", inboundObject);
                                        bundle.putString("departTime", bookingData.departTime);
                                        bundle.putString("returnTime", bookingData.returnTime);
                                    }
                                    PaymentFragment fragment = new PaymentFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // The back stack entry lets Back pop the payment screen and
                                    // bring back this ticket list.
                                    transaction.addToBackStack(null);
                                    // Replaces whatever sits in the activity's container
                                    // R.id.fragment, so the hosting layout must have that
                                    // container.
                                    transaction.replace(R.id.fragment, fragment, null);
                                    transaction.commit();
                                } else if (bookingStatus.getHoldBookingStatus().equalsIgnoreCase("113")) {
                                    MessageDialog messageDialog = new MessageDialog(getActivity());
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Bỏ qua");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.setTitleText(
                                            getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText("Mã đặt chỗ đã được thanh toán. Vui lòng thanh toán mã vé đặt chỗ khác.");

                                    messageDialog.button.setOnClickListener(
                                            new MessageDialog.DialogButtonListener(
                                                    messageDialog,
                                                    new BookingAlreadyPaidAction()));
                                    messageDialog.showDialog();
                                } else if (bookingStatus.getHoldBookingStatus().equalsIgnoreCase("5")) {
                                    MessageDialog messageDialog = new MessageDialog(getActivity());
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Bỏ qua");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.setTitleText(
                                            getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText(bookingStatus.getDescription() != null ?
                                            bookingStatus.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH FenbeNo.");

                                    messageDialog.button.setOnClickListener(
                                            new MessageDialog.DialogButtonListener(
                                                    messageDialog,
                                                    new BookingFailedAction()));
                                    messageDialog.showDialog();
                                } else {
                                    // Any status not matched above, including one never seen
                                    // before, lands here.
                                    MessageDialog messageDialog =
                                            new MessageDialog(getActivity());
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Bỏ qua");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.setTitleText(
                                            getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText(bookingStatus.getDescription() != null ?
                                            bookingStatus.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH FenbeNo.");

                                    messageDialog.button.setOnClickListener(
                                            new MessageDialog.DialogButtonListener(
                                                    messageDialog,
                                                    new BookingPendingAction()));
                                    messageDialog.showDialog();
                                }
                            }
                        }
                    };
                    // Takes no params because the request was already passed to the constructor.
                    bookingStatusTask.execute(new String[0]);
                } else {
                    // A non-"101" add-info reply never starts the status lookup, so the spinner
                    // has to be hidden here.
                    loadingDialog.hideLoading();
                    mMessageDialog = new MessageDialog(getActivity());
                    mMessageDialog.setButtonText(
                            getString(R.string.dialog_ok_button));
                    mMessageDialog.setTitleText(
                            getString(R.string.phone_ban_dialog_title));
                    mMessageDialog.setMessageText(getAddInfoIssueTicketFlyNowResponse.getDescription() != null ?
                            getAddInfoIssueTicketFlyNowResponse.getDescription() :
                            "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.");

                    mMessageDialog.button.setOnClickListener(
                            new MessageDialog.DialogButtonListener(
                                    mMessageDialog,
                                    new AddInfoErrorAction()));
                    mMessageDialog.showDialog();
                }
            } else {
                // Reached when parsing failed or produced no object.
                loadingDialog.hideLoading();

                mMessageDialog = new MessageDialog(getActivity());

                mMessageDialog.setButtonText(
                        getString(R.string.dialog_ok_button));
                mMessageDialog.setTitleText(
                        getString(R.string.phone_ban_dialog_title));
                mMessageDialog.setMessageText("Không tìm thấy mã đặt chỗ.");

                mMessageDialog.button.setOnClickListener(
                        new MessageDialog.DialogButtonListener(
                                mMessageDialog,
                                new NoOpDialogCallback()));
                mMessageDialog.showDialog();
            }

        }

        @Override
        public void onCancelled() {
            // AsyncTask calls onCancelled in place of onPostExecute, so for a cancelled lookup
            // this is the only place that clears the field and hides the spinner.
            addInfoTask = null;
            loadingDialog.hideLoading();
        }
    }
}
