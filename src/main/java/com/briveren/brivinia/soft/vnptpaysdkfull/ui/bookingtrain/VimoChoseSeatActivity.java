/*
 * Lets the user pick train seats, wagon by wagon, for one leg of a trip and reserves them on the
 * server. onCreate reads the trip from the intent, and loadSeats sends one seat-search request per
 * wagon; the zipped outcome fills the wagon list. selectToa then loads one wagon's seats into a
 * seat-map view chosen by the wagon's layout code. Seat taps reach onSeatSeclected, which toggles
 * or offers a seat and keeps tickets and selectedSeats aligned by index. Continue sends
 * AddListTicket, whose reply either releases the seats again, searches the return trains, or opens
 * the confirmation screen. Four AsyncTasks make the same request call and differ only in which
 * process method reads the reply.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatByWagonObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrainRequestContent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicketResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoAddedTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;

import com.google.gson.Gson;
import wallet.api.ElectricBillApi;
import wallet.api.RetrofitFactory2;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.train.booking.ui.AllSeatsClickListener;
import app.train.booking.ui.SheetCloseClickListener;
import app.train.booking.ui.ExtraSeatClickListener;
import app.train.booking.ui.FourSeatClickListener;
import app.train.booking.ui.HardSeatClickListener;
import app.train.booking.ui.BottomSheetShowListener;
import app.train.booking.ui.SheetDismissClickListener;
import app.train.booking.ui.Seat6ClickListener;
import app.train.booking.ui.SeatSearchAction;
import app.train.booking.ui.SeatSelectClickListener;
import app.train.booking.ui.SeatWagonErrorSubscriber;
import app.train.booking.ui.SeatWagonMapper;
import app.train.booking.ui.ToaFilter;
import app.train.booking.ui.SeatWagonSuccessSubscriber;
import app.train.booking.ui.SoftSeatClickListener;
import app.train.booking.ui.TrainToaAdapter;
import app.train.seatmap.BedWagonView;
import app.train.seatmap.SeatMapBase;
import app.train.seatmap.SeatWagonView;
import app.train.seatmap.WagonThreeSeatView;
import app.train.seatmap.SixteenSeatWagonView;
import app.train.seatmap.TrainWagonView;
import app.train.seatmap.WagonElevenSeatView;
import app.train.seatmap.WagonFifteenSeatView;
import app.train.seatmap.WagonFiveSeatView;
import app.train.seatmap.WagonFourSeatView;
import app.train.seatmap.WagonFourteenthSeatView;
import app.train.seatmap.WagonNineView;
import app.train.seatmap.WagonSeat24View;
import app.train.seatmap.WagonSeat25View;
import app.train.seatmap.WagonSeatMapView;
import app.train.seatmap.WagonSeatView;
import app.train.seatmap.WagonTwoSeatView;
import app.train.seatmap.WagonSeatView21;
import app.train.seatmap.WagonSeatView29;
import app.train.seatmap.WagonOneSeatView;
import app.train.seatmap.WagonSeventeenSeatView;
import app.train.seatmap.WagonSevenSeatView;
import app.train.seatmap.WagonTwentyEightSeatView;
import app.train.seatmap.WagonSixSeatView;
import app.train.seatmap.WagonTwelveView;
import app.train.seatmap.WagonTwentySeven;
import app.train.seatmap.WagonTwentyThree;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import shared.text.support.util.StringHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;


import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Passes itself to the wagon adapter, to the seat views through bindSeats, and to several listener
 * classes that are built with this activity, so most of its state is held in public fields.
 */
public class VimoChoseSeatActivity extends BaseActivity implements TrainToaAdapter.SeatPicker, OnSeatSeclected {
    public static final String TAG10 = VimoChoseSeatActivity.class.getName();
    /**
     * Trip state parsed from the intent. Its direction flag (isChieuDi) decides which leg's train,
     * header text and ticket direction are used, and it is handed on to the next screens as JSON.
     */
    public SearchTrain searchTrain;
    public TrainToaAdapter toaAdapter;
    /**
     * Train of the current leg, chosen in parseExtras; its wagons seed the per-wagon requests in
     * loadSeats, and its ids go into each new ticket.
     */
    public VimoTrain train;
    public RecyclerView trainRecycler;
    /**
     * Shared message dialog. Several methods replace it with a new one, so the busy-system message
     * in the process methods reuses whichever dialog was stored last.
     */
    public MessageDialog dialog;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Wagon list behind the adapter; loadSeats fills it with addAll, so entries are appended
     * rather than replaced.
     */
    public ArrayList<ToaXe> toaXes = new ArrayList<>();
    /**
     * Wagon currently shown; its id goes into new tickets and its layout code picks the seat view
     * in showSeatLayout.
     */
    public ToaXe selectedToa = new ToaXe();
    /**
     * Tickets the user has picked, sent in AddListTicket and DeleteListTicket requests; entries
     * are removed together with selectedSeats at the same index, so the two lists are treated as
     * parallel.
     */
    public ArrayList<VimoTicket> tickets = new ArrayList<>();
    /**
     * Per-ticket result of the last AddListTicket call; while it is non-empty, onResume sends
     * DeleteListTicket for the current tickets.
     */
    public ArrayList<VimoAddedTicket> addedTickets = new ArrayList<>();
    public CustomTextView headerText, toaNumberText, toaDescriptionText, customerOneText, customerTwoText, customerThreeText, customerFourText, totalMoneyText;
    public RelativeLayout seatLayoutContainer;
    public SearchTrainTask searchTrainTask;
    public RelativeLayout continueLayout;
    public SeatSearchTask seatSearchTask;
    public Gson gson = new Gson();
    public AlertDialog alertDialog;
    public ArrayList<Seat> selectedSeats = new ArrayList<>();
    /**
     * Wagon ids of the selected seats in selection order, rebuilt by updateSelectedSeats and read
     * by the seat chips' click handlers.
     */
    public ArrayList<Integer> seatIds;
    /**
     * Seats of the wagon loaded last; onSeatSeclected looks the tapped seat number up here.
     */
    public VimoSearchSeatByWagonResult seatByWagonResult;
    public PopupWindow filterPopup;
    public TextView seatKindText;
    /**
     * Groups thousands. Server prices are multiplied by 1000 before formatting, so 350 shows as
     * 350,000 in a locale that groups with commas.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * Loading dialog for the wagon load in loadSeats, separate from the loading dialog each task
     * creates.
     */
    public LoadingDialog progressDialog;

    /**
     * Seat map currently displayed; it is kept between wagons, which matters for layout codes that
     * have no view in showSeatLayout.
     */
    public SeatMapBase seatLayoutView;
    /**
     * Set once the return-train list has been opened; onResume then turns the trip back to the
     * outbound leg.
     */
    public boolean shouldSwapDirection = false;
    /**
     * Set just before this activity starts another screen; the next DeleteListTicket reply clears
     * it instead of showing the seat-taken dialog.
     */
    public boolean isReturning = false;
    public View noTrainView;

    /**
     * Filters the wagon list shown by the adapter through ToaFilter, using the given seat-kind
     * text.
     */
    public static void filterSeats(VimoChoseSeatActivity activity, String s) {
        new ToaFilter(activity.toaAdapter).filter(s);
    }

    /**
     * Shows the message that the chosen seat is in another user's transaction, with
     * SeatSearchAction on its OK button, and stores the dialog as activity.dialog.
     * processCheckVisibility calls it after a successful DeleteListTicket when the user is not
     * returning from another screen.
     */
    public static void showSeatTakenDialog(VimoChoseSeatActivity activity) {
        MessageDialog msgDialog = new MessageDialog(activity);
        msgDialog.setButtonText(activity.getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
        if (msgDialog.titleView != null) {
            msgDialog.titleView.setText("Thông Báo");
        }
        SeatSearchAction callback = new SeatSearchAction(activity);
        msgDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, callback));
        activity.dialog = msgDialog;
        msgDialog.setMessage("Chỗ bạn chọn đang được người khác giao dịch. Vui lòng chọn ghế khác");
        activity.dialog.show();
    }

    /**
     * Selects the wagon with the given id in the filtered list; a wagon that the filter hides is
     * not found, and nothing happens. The seat chips use it to jump to a seat's wagon.
     */
    public void selectToaById(int id) {
        for (int i = 0; i < toaAdapter.filteredToaXe.size(); i++) {
            if (id == toaAdapter.filteredToaXe.get(i).getId()) {
                selectToa(i);
            }
        }
    }

    /**
     * Marks the wagon at this position of filteredToaXe, shows its number and description, then
     * requests its seats with LoaiCho left null. SeatSearchTask passes the reply to
     * processCheckWalletVisibility, which draws the seats. The position must be valid in the
     * filtered list.
     */
    public void selectToa(int toaPosition) {
        toaAdapter.selectedIndex = toaPosition;
        toaAdapter.notifyDataSetChanged();
        selectedToa = toaAdapter.filteredToaXe.get(toaPosition);
        toaNumberText.setText("Toa " + selectedToa.getToaSo());
        toaDescriptionText.setText(selectedToa.getToaXeDienGiai());

        Gson gson = new Gson();
        SearchSeatByWagonObject content = new SearchSeatByWagonObject();
        content.setDMTauId(train.getId());
        content.setBookingCode(searchTrain.getBookingCode());
        content.setDMToaVLId(selectedToa.getId());
        content.setLoaiCho(null);
        // The wagon query travels as the JSON content of a TrainBookingInfoRequest with a
        // generated request id, and the task posts this wrapper as JSON.
        TrainBookingInfoRequest request = new TrainBookingInfoRequest(StringHelper.appendRequestId(new StringBuilder(), ""), "SearchSeatByWagon", gson.toJson(content), "VNR", "TICKET_TRAIN");

        seatSearchTask = new SeatSearchTask(gson.toJson(request));
        seatSearchTask.execute();
    }

    /**
     * False until the first failed wagon load has been retried; once it is true, loadSeats no
     * longer shows the progress dialog.
     */
    public boolean seatRetried = false;

    /**
     * Requests the seats of the train's wagons together and waits for all replies through
     * Observable.zip, after which seatCallback builds the wagon list. A failed combined result is
     * retried once; a second failure falls back to the train's own wagon list.
     */
    public final void loadSeats() {
        if (!seatRetried) progressDialog.show();

        String bookingCode = searchTrain.getBookingCode();

        // Runs with the combined result. A success with wagons shows the list and selects the
        // first wagon; a success with none clears the seat area and shows the no-train view.
        SearchSeatWagonDialogCallback seatCallback = new SearchSeatWagonDialogCallback() {
            @Override
            public void onResponse(SearchSeatWagonResponse body) {
                if (!body.isSuccess) {
                    // The first failure triggers one more attempt; after that the train's own wagon list is used.
                    if (!seatRetried) {
                        loadSeats();
                        seatRetried = true;
                    } else {
                        // Fallback path: the train's own wagons fill the list, and the progress
                        // dialog is closed before selectToa(0) starts its own loading dialog.
                        toaXes.addAll(train.getToaXes());
                        toaAdapter = new TrainToaAdapter(VimoChoseSeatActivity.this, toaXes, 0, VimoChoseSeatActivity.this);
                        trainRecycler.setAdapter(toaAdapter);
                        progressDialog.dismiss();
                        selectToa(0);
                    }
                } else {
                    if (body.toaXes != null && body.toaXes.size() > 0) {
                        noTrainView.setVisibility(View.GONE);
                        toaXes.addAll(body.toaXes);
                        toaAdapter = new TrainToaAdapter(VimoChoseSeatActivity.this, toaXes, 0, VimoChoseSeatActivity.this);
                        trainRecycler.setAdapter(toaAdapter);
                        selectToa(0);
                    } else {
                        seatLayoutContainer.removeAllViews();
                        noTrainView.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                }
            }
        };

        // One Observable per wagon request, collected as a raw list because Observable.zip takes
        // an Iterable of sources.
        ArrayList observableRequests = new ArrayList<>();
        SessionManager session = SessionManager.getInstance(WalletApplication.getAppContext());

        // Each wagon gets its own request: a SearchSeatByWagon query wrapped in a
        // TrainBookingInfoRequest, which is wrapped again in an InquireRequest with the fixed
        // fields shown.
        for (ToaXe toaXe : train.getToaXes()) {

            Gson gsonInstance = new Gson();
            SearchSeatByWagonObject seatObject = new SearchSeatByWagonObject();
            seatObject.setDMTauId(train.getId());
            seatObject.setBookingCode(bookingCode);
            seatObject.setDMToaVLId(toaXe.getId());
            seatObject.setLoaiCho(null);

            String seatJson = gsonInstance.toJson(new TrainBookingInfoRequest(
                    StringHelper.appendRequestId(new StringBuilder(), ""),
                    "SearchSeatByWagon",
                    gsonInstance.toJson(seatObject),
                    "VNR",
                    "TICKET_TRAIN"
            ));

            // A transaction request id is generated separately for each wagon request.
            String transRequestId = StringHelper.appendTransRequestId(new StringBuilder(), "");
            InquireRequest req = new InquireRequest(
                    "INQUIRE",
                    "1.0.6",
                    "2380",
                    "VIMO",
                    seatJson,
                    "54",
                    "",
                    "1",
                    transRequestId,
                    "",
                    ""
            );

            // Timestamp with its colons removed; its exact form comes from
            // StringHelper.currentDateTime.
            String transDateTime = StringHelper.currentDateTime("-", "", " ", "").replaceAll(":", "").trim();
            // The secure code is derived from the action, version, customer id and service id
            // joined by '|'. A part added through StringHelper and a key from HidingUtil are
            // appended, and DeviceUtils.createSecureCode turns the whole string into the value
            // sent as secureCode.
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(req.getAction());
            keyBuilder.append("|");
            keyBuilder.append(req.getVersion());
            keyBuilder.append("|");
            keyBuilder.append(req.getCustomer_id());
            keyBuilder.append("|");
            keyBuilder.append(req.getService_id());
            String key = keyBuilder.append(StringHelper.appendSeparator(keyBuilder, "|").decryptKey(new HidingUtil().getSecretKeyMas())).toString();

            req.setTrans_date_time(transDateTime);
            req.setSecure_code(DeviceUtils.createSecureCode(key));

            // The JSON body mixes the request fields with the session's phone number, e-mail and
            // wallet id; serviceProviderId is written as a literal rather than read from the
            // request.
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("action", req.getAction());
                requestObject.put("version", req.getVersion());
                requestObject.put("provinceId", req.getProvince_id());
                requestObject.put("customerId", req.getCustomer_id());
                requestObject.put("billMonth", req.getBill_month());
                requestObject.put("channelId", req.getChannel_id());
                requestObject.put("serviceId", req.getService_id());
                requestObject.put("serviceProviderId", "VIMO");
                requestObject.put("transRequestId", req.getTrans_request_id());
                requestObject.put("transDateTime", req.getTrans_date_time());
                requestObject.put("phoneNumber", session.getPhoneNumber());
                requestObject.put("email", session.getEmail());
                requestObject.put("walletId", session.getWalletId());
                requestObject.put("secureCode", req.getSecure_code());
                String jsonString = requestObject.toString();
                // Each call is subscribed on the io scheduler, so zip runs the wagon requests
                // concurrently rather than one after another.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                observableRequests.add(RetrofitFactory2.createRetrofit().create(ElectricBillApi.class)
                        .inquireElectricBillRetry("Bearer YOUR_API_TOKEN", body).subscribeOn(Schedulers.io()));
            } catch (Exception e) {
                // a wagon whose request cannot be built is skipped
            }
        }

        // zip emits once, after each wagon request has produced a value, and SeatWagonMapper
        // combines the values using the train. Results are observed on the main thread, and both
        // subscribers are given seatCallback. An error from any single request ends the whole zip.
        Observable.zip(observableRequests, new SeatWagonMapper(train)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeatWagonSuccessSubscriber(seatCallback), new SeatWagonErrorSubscriber(seatCallback));
    }

    /**
     * Posts the AddListTicket request off the main thread while a loading dialog shows, then hands
     * the raw reply to processWalletMapVisibility on the main thread.
     */
    public class AddListTicketTask extends AsyncTask<String, String, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        public AddListTicketTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // The four tasks make this same call with the same fixed arguments; they differ only
            // in the request JSON and in the method that reads the reply.
            String responseString = PaymentApiClient.inquireBillForMnp(requestJson, "VIMO", "54", "");
            StringHelper.logMessage("------OUT = ", responseString, VimoChoseSeatActivity.TAG10, Log.DEBUG);
            return responseString;
        }

        @Override
        public void onPostExecute(final String result) {
            loadingDialog.dismiss();
            processWalletMapVisibility(result);
        }
    }

    /**
     * Fetches one wagon's seats for selectToa. On completion it clears the activity's reference to
     * the task and passes the reply to processCheckWalletVisibility.
     */
    public class SeatSearchTask extends AsyncTask<String, String, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        public SeatSearchTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String responseString = PaymentApiClient.inquireBillForMnp(requestJson, "VIMO", "54", "");
            StringHelper.logMessage("------OUT = ", responseString, VimoChoseSeatActivity.TAG10, Log.DEBUG);
            return responseString;
        }

        @Override
        public void onPostExecute(final String result) {
            loadingDialog.dismiss();
            VimoChoseSeatActivity.this.seatSearchTask = null;
            processCheckWalletVisibility(result);
        }
    }

    /**
     * Searches the return-leg trains after the outbound seats have been added; its reply goes to
     * processBillPaymentVisibility.
     */
    public class SearchTrainTask extends AsyncTask<String, String, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        public SearchTrainTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String responseString = PaymentApiClient.inquireBillForMnp(requestJson, "VIMO", "54", "");
            StringHelper.logMessage("------OUT = ", responseString, VimoChoseSeatActivity.TAG10, Log.DEBUG);
            return responseString;
        }

        @Override
        public void onPostExecute(final String result) {
            loadingDialog.dismiss();
            VimoChoseSeatActivity.this.searchTrainTask = null;
            processBillPaymentVisibility(result);
        }
    }

    /**
     * Sends DeleteListTicket for the listed tickets. Its reply goes to processCheckVisibility,
     * which decides whether to tell the user the seat is taken.
     */
    public class DeleteListTicketTask extends AsyncTask<String, String, String> {
        public final LoadingDialog loadingDialog = new LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        public DeleteListTicketTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String responseString = PaymentApiClient.inquireBillForMnp(requestJson, "VIMO", "54", "");
            StringHelper.logMessage("------OUT = ", responseString, VimoChoseSeatActivity.TAG10, Log.DEBUG);
            return responseString;
        }

        @Override
        public void onPostExecute(final String result) {
            loadingDialog.dismiss();
            processCheckVisibility(result);
        }
    }

    /**
     * Restores the trip from the "search_train_data" JSON extra. A one-way trip or the outbound
     * leg uses the go-way train, otherwise the back-way train. The trip's date is overwritten with
     * that train's date, so new tickets carry it.
     */
    private void parseExtras(Intent intent) {
        Gson gson = new Gson();
        String jsonData = intent.getStringExtra("search_train_data");
        searchTrain = gson.fromJson(jsonData, SearchTrain.class);

        train = searchTrain.isOneWay() || searchTrain.isChieuDi() ? searchTrain.getGoWay().getVimoTrain() : searchTrain.getBackWay().getVimoTrain();
        searchTrain.setNgay(train.getNgay());
    }

    /**
     * Prepares the shared dialog with a title and an OK button whose callback does nothing, so the
     * busy-system messages have a dialog before any other one is created.
     */
    private void initDialog() {
        MessageDialog msgDialog = new MessageDialog(this);
        msgDialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
        if (msgDialog.titleView != null) {
            msgDialog.titleView.setText("Thông Báo");
        }
        SeatTakenCallback callback = new SeatTakenCallback();
        msgDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(msgDialog, callback));

        dialog = msgDialog;
    }

    /**
     * Writes the header as direction, train code and travel time: the go-way train on the outbound
     * leg, or the back-way train on the return leg of a round trip. A one-way trip not marked
     * outbound gets no header text.
     */
    private void initFlightHeader() {
        headerText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_header);
        TextView view;
        StringBuilder headerTextStr;

        if (searchTrain.isChieuDi()) {
            headerText.setText("Chiều đi - Tàu " + searchTrain.getGoWay().getVimoTrain().getMacTau() + " - " + searchTrain.getGoWay().getVimoTrain().getMovingTimeinMinute());
        } else if (!searchTrain.isOneWay() && !searchTrain.isChieuDi()) {
            view = headerText;
            headerTextStr = new StringBuilder("Chiều về - Tàu ");
            headerTextStr.append(searchTrain.getBackWay().getVimoTrain().getMacTau());
            headerTextStr.append(" - ");
            headerTextStr.append(searchTrain.getBackWay().getVimoTrain().getMovingTimeinMinute());

            view.setText(headerTextStr.toString());
        }
    }

    /**
     * Looks up the views and wires the seat-kind filter popup, the help sheet and the continue
     * button. It hides the no-train view and ends with updateSelectedSeats, which hides the
     * continue bar while no ticket is picked.
     */
    private void initComponents() {
        toaNumberText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_number_toa);
        toaDescriptionText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_toa_xe_dien_giai);
        seatLayoutContainer = findViewById(com.brivinia.soft.vn.smartdealer.R.id.rela_seat_layout);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        continueLayout = findViewById(com.brivinia.soft.vn.smartdealer.R.id.relate_chose_seat_continue);
        customerOneText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_cuntomer_one);
        customerTwoText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_cuntomer_two);
        customerThreeText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_cuntomer_three);
        customerFourText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_cuntomer_four);
        CustomTextView continueText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_continue);
        continueText.setOnClickListener(new ContinueClickListener());
        totalMoneyText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_total_money);

        View popupView = findViewById(com.brivinia.soft.vn.smartdealer.R.id.rela_chose_seat_popup);
        seatKindText = findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_chose_seat_kind_of_seat);
        // Each tap inflates a new filter popup below the seat-kind label; the six options each get
        // their own listener built with this activity.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(VimoChoseSeatActivity.this);
                View filterView = inflater.inflate(com.brivinia.soft.vn.smartdealer.R.layout.view_filter_seat_type, null);

                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvAll).setOnClickListener(new AllSeatsClickListener(VimoChoseSeatActivity.this));
                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvOne).setOnClickListener(new SoftSeatClickListener(VimoChoseSeatActivity.this));
                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvTwo).setOnClickListener(new HardSeatClickListener(VimoChoseSeatActivity.this));
                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvThree).setOnClickListener(new FourSeatClickListener(VimoChoseSeatActivity.this));
                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvFour).setOnClickListener(new Seat6ClickListener(VimoChoseSeatActivity.this));
                filterView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvFive).setOnClickListener(new ExtraSeatClickListener(VimoChoseSeatActivity.this));

                // The popup is focusable and outside-touchable with a transparent background
                // drawable, so a tap outside it closes it.
                filterPopup = new PopupWindow(filterView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setFocusable(true);
                filterPopup.setElevation(20f);
                filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                filterPopup.showAsDropDown(seatKindText, 0, 0);
            }
        });

        // The help button opens a bottom sheet; in its two contact lines, only the text after the
        // label prefix is colored with the app's main color.
        findViewById(com.brivinia.soft.vn.smartdealer.R.id.ivHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bs_dialog = new BottomSheetDialog(VimoChoseSeatActivity.this, com.brivinia.soft.vn.smartdealer.R.style.AppBottomSheetDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(VimoChoseSeatActivity.this);

                View bs_content = inflater.inflate(com.brivinia.soft.vn.smartdealer.R.layout.view_train_helper_state, null);
                bs_content.findViewById(com.brivinia.soft.vn.smartdealer.R.id.ivClose).setOnClickListener(new SheetCloseClickListener(bs_dialog));
                TextView tvHotline = bs_content.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvHotline);
                String hotline = "Hotline tổng công ty Đường sắt Việt Nam: 1900 6469";
                SpannableString spannableString = new SpannableString(hotline);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(VimoChoseSeatActivity.this, com.brivinia.soft.vn.smartdealer.R.color.color_pvi_main));
                // The span starts at the length of the label prefix and runs to the end of the
                // line, so only the number part is colored.
                spannableString.setSpan(foregroundColorSpan, "Hotline tổng công ty Đường sắt Việt Nam: ".length(), hotline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHotline.setText(spannableString);
                TextView tvCSKH = bs_content.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvCSKh);
                String cskh = "CSKH Acme Wallet: 18000000 (nhánh 6)";
                spannableString = new SpannableString(cskh);
                foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(VimoChoseSeatActivity.this, com.brivinia.soft.vn.smartdealer.R.color.color_pvi_main));
                spannableString.setSpan(foregroundColorSpan, "CSKH Acme Wallet: ".length(), cskh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCSKH.setText(spannableString);

                Button btnOk = bs_content.findViewById(com.brivinia.soft.vn.smartdealer.R.id.btnOk);
                btnOk.setOnClickListener(new SheetDismissClickListener(bs_dialog));

                bs_dialog.setContentView(bs_content);
                bs_dialog.setOnShowListener(new BottomSheetShowListener(bs_dialog));
                bs_dialog.show();
            }
        });

        findViewById(com.brivinia.soft.vn.smartdealer.R.id.rela_chose_seat_layout);
        noTrainView = findViewById(com.brivinia.soft.vn.smartdealer.R.id.llNoTrain);
        noTrainView.setVisibility(View.GONE);

        updateSelectedSeats();
    }

    /**
     * Order matters here. The layout must be set before views are looked up. parseExtras must fill
     * searchTrain and train before the header and loadSeats read them. initComponents must find
     * the views that loadSeats' callback touches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> params = new HashMap<>();
        setContentView(com.brivinia.soft.vn.smartdealer.R.layout.activity_vimo_chose_seat);
        progressDialog = new LoadingDialog(this);

        Intent intent = getIntent();
        trainRecycler = findViewById(com.brivinia.soft.vn.smartdealer.R.id.recycle_train_draw);
        parseExtras(intent);

        trainRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        initDialog();
        initFlightHeader();
        initComponents();
        loadSeats();

        ImageView btnBack = findViewById(com.brivinia.soft.vn.smartdealer.R.id.image_chose_seat_back);
        // Leaving through the back icon sets the trip back to the outbound leg before the activity
        // finishes.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchTrain.isChieuDi()) {
                    searchTrain.setChieuDi(true);
                }
                finish();
            }
        });
    }

    @Override
    public void onSeatSeclected(int t, boolean state, View v) {
        // Looks the seat up by number: if several seats match, the last one wins, and if none
        // matches, theSeat stays the new empty Seat.
        Seat theSeat = new Seat();
        for (int i = 0; i < seatByWagonResult.getChoChinhs().size(); i++) {
            if (seatByWagonResult.getChoChinhs().get(i).getChoSo() == t) {
                theSeat = seatByWagonResult.getChoChinhs().get(i);
            }
        }

        if (theSeat.getStatus().Status == 3) { // status 3: the seat is free
            // A tap on a seat whose ticket is already in tickets removes it from both parallel
            // lists and refreshes the chips, which acts as a deselect.
            boolean unselect = true;
            for (int i = 0; i < tickets.size(); i++) {
                if (theSeat.getTicketId() == tickets.get(i).getTicketId()) {
                    tickets.remove(i);
                    selectedSeats.remove(i);
                    updateSelectedSeats();
                    unselect = false;
                }
            }
            if (!unselect) {
                return;
            }
            // Example: with 2 passengers and 1 ticket picked, a second free seat opens the popup;
            // with 2 already picked, the enough-seats message is shown instead.
            if (tickets.size() < searchTrain.getNumberPassenger()) {
                VimoTicket ticket = new VimoTicket();
                ticket.setNgay(searchTrain.getNgay());
                ticket.setTicketId(theSeat.getTicketId());
                ticket.setBookingCode(searchTrain.getBookingCode());
                // Direction code stored on the ticket: 0 on the outbound leg, 1 on the return leg.
                if (searchTrain.isChieuDi()) {
                    ticket.setChieuDi(0);
                } else {
                    ticket.setChieuDi(1);
                }
                ticket.setDMTauVLId(train.getDMTauVatLyId());
                ticket.setDMChoVLId(theSeat.getId());
                ticket.setDMToaVLId(selectedToa.getId());
                ticket.setDMTauId(train.getId());

                // The popup shows the seat number and its price times 1000. Its button's
                // SeatSelectClickListener receives the prepared ticket and seat; the ticket is not
                // added to tickets here.
                View popupView = getLayoutInflater().inflate(com.brivinia.soft.vn.smartdealer.R.layout.layout_chose_seat_popup_empty_seat, null);

                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1]
                        + v.getHeight());

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int popupHeight = popupView.getMeasuredHeight();
                int popupWidth = popupView.getMeasuredWidth();

                ((TextView) popupView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_popup_chose_seat_seat_number)).setText("Chỗ " + theSeat.ChoSo);
                ((TextView) popupView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.text_popup_chose_seat_price)).setText(priceFormat.format(theSeat.getGiaVe() * 1000) + " đ");
                ((Button) popupView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.button_chose_seat_popup_empty_seat)).setOnClickListener(new SeatSelectClickListener(this, ticket, theSeat));

                // Shown as an AlertDialog kept in alertDialog, which can be cancelled by back or
                // by a tap outside it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(VimoChoseSeatActivity.this, com.brivinia.soft.vn.smartdealer.R.style.MyAlertDialog);
                dialogBuilder.setView(popupView);
                this.alertDialog = dialogBuilder.create();
                this.alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setCancelable(true);
                alertDialog.show();
            } else {
                // Passenger count reached: the message tells the user that enough seats are
                // already chosen.
                MessageDialog msgDialog = new MessageDialog(this);
                msgDialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
                dialog = msgDialog;
                msgDialog.setMessage("Bạn đã chọn đủ số chỗ");
                FullSeatsCallback fullSeatsCallback = new FullSeatsCallback();
                MessageDialog.DialogButtonListener callback = new MessageDialog.DialogButtonListener(this.dialog, fullSeatsCallback);
                this.dialog.button.setOnClickListener(callback);

                this.dialog.show();
            }
        } else {
            // Seat not free (status other than 3): the message says that only empty seats can be
            // booked.
            MessageDialog msgDialog = new MessageDialog(this);
            msgDialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
            dialog = msgDialog;
            msgDialog.setMessage("Chỉ được chọn ghế trống để đặt chỗ");
            EmptySeatCallback emptySeatCallback = new EmptySeatCallback();
            MessageDialog.DialogButtonListener callback = new MessageDialog.DialogButtonListener(this.dialog, emptySeatCallback);
            this.dialog.button.setOnClickListener(callback);

            this.dialog.show();
        }
    }

    /**
     * Creates the seat-map view for the selected wagon's layout code, binds the seats with this
     * activity as the tap listener, marks the picked tickets and replaces the seat area's content.
     * Codes 8, 10, 20 and values outside 1 to 29 have no case: the previous wagon's view is then
     * kept and rebound to the new seats, or nothing is drawn if there was none.
     */
    public void showSeatLayout(ArrayList<Seat> seatList) {
        switch (selectedToa.getToaXeLayout()) {
            case 1:
                seatLayoutView = new WagonOneSeatView(this);
                break;
            case 2:
                seatLayoutView = new WagonTwoSeatView(this);
                break;
            case 3:
                seatLayoutView = new WagonThreeSeatView(this);
                break;
            case 4:
                seatLayoutView = new WagonFourSeatView(this);
                break;
            case 5:
                seatLayoutView = new WagonFiveSeatView(this);
                break;
            case 6:
                seatLayoutView = new WagonSixSeatView(this);
                break;
            case 7:
                seatLayoutView = new WagonSevenSeatView(this);
                break;
            case 9:
                seatLayoutView = new WagonNineView(this);
                break;
            case 11:
                seatLayoutView = new WagonElevenSeatView(this);
                break;
            case 12:
                seatLayoutView = new WagonTwelveView(this);
                break;
            case 13:
                seatLayoutView = new BedWagonView(this);
                break;
            case 14:
                seatLayoutView = new WagonFourteenthSeatView(this);
                break;
            case 15:
                seatLayoutView = new WagonFifteenSeatView(this);
                break;
            case 16:
                seatLayoutView = new SixteenSeatWagonView(this);
                break;
            case 17:
                seatLayoutView = new WagonSeventeenSeatView(this);
                break;
            case 18:
                seatLayoutView = new WagonSeatMapView(this);
                break;
            case 19:
                seatLayoutView = new TrainWagonView(this);
                break;
            case 21:
                seatLayoutView = new WagonSeatView21(this);
                break;
            case 22:
                seatLayoutView = new WagonSeatView(this);
                break;
            case 23:
                seatLayoutView = new WagonTwentyThree(this);
                break;
            case 24:
                seatLayoutView = new WagonSeat24View(this);
                break;
            case 25:
                seatLayoutView = new WagonSeat25View(this);
                break;
            case 26:
                seatLayoutView = new SeatWagonView(this);
                break;
            case 27:
                seatLayoutView = new WagonTwentySeven(this);
                break;
            case 28:
                seatLayoutView = new WagonTwentyEightSeatView(this);
                break;
            case 29:
                seatLayoutView = new WagonSeatView29(this);
                break;
        }
        if (seatLayoutView != null) {
            // setSelectList is given the tickets list, so seats already picked show as selected
            // when a wagon is drawn again.
            seatLayoutView.bindSeats(seatList, this);
            seatLayoutView.setSelectList(tickets);
            seatLayoutView.refreshSeats();

            // Old views are removed first, so the container holds just the one seat map.
            seatLayoutContainer.removeAllViews();
            seatLayoutContainer.addView(seatLayoutView, layoutParams);
        }

    }

    /**
     * Refreshes the continue bar from the selection. It is hidden when nothing is picked;
     * otherwise it shows up to four seat-number chips, each jumping to its seat's wagon, and the
     * total price. Example: seats priced 350 and 420 give two chips and a total of 770 times 1000,
     * shown as 770,000 đ.
     */
    public void updateSelectedSeats() {
        int totalPrice;
        // seatIds is rebuilt on each call, so the chip handlers read the wagon ids of the current
        // selection.
        seatIds = new ArrayList<>();

        if (tickets.size() <= 0) {
            continueLayout.setVisibility(View.GONE);
        } else {
            continueLayout.setVisibility(View.VISIBLE);
            // Chips are hidden first and shown again only for positions that hold a seat; a fifth
            // or later seat counts in the total but gets no chip.
            customerOneText.setVisibility(View.INVISIBLE);
            customerTwoText.setVisibility(View.INVISIBLE);
            customerThreeText.setVisibility(View.INVISIBLE);
            customerFourText.setVisibility(View.INVISIBLE);
            totalPrice = 0;
            for (int i = 0; i < selectedSeats.size(); i++) {
                seatIds.add(selectedSeats.get(i).getDMToaXeVatLyId());
                // Prices are summed in server units and multiplied by 1000 once, at the end.
                totalPrice += selectedSeats.get(i).getGiaVe();
                if (i == 0) {
                    customerOneText.setVisibility(View.VISIBLE);
                    customerOneText.setText(selectedSeats.get(i).getChoSo() + "");
                    customerOneText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from seatIds at tap time, not when the listener was
                            // set.
                            selectToaById(seatIds.get(0));
                        }
                    });
                }
                if (i == 1) {
                    customerTwoText.setVisibility(View.VISIBLE);
                    customerTwoText.setText(selectedSeats.get(i).getChoSo() + "");
                    customerTwoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectToaById(seatIds.get(1));
                        }
                    });
                }
                if (i == 2) {
                    customerThreeText.setVisibility(View.VISIBLE);
                    customerThreeText.setText(selectedSeats.get(i).getChoSo() + "");
                    customerThreeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectToaById(seatIds.get(2));
                        }
                    });
                }
                if (i == 3) {
                    customerFourText.setVisibility(View.VISIBLE);
                    customerFourText.setText(selectedSeats.get(i).getChoSo() + "");
                    customerFourText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectToaById(seatIds.get(3));
                        }
                    });
                }
            }
            totalMoneyText.setText(priceFormat.format(totalPrice * 1000) + " đ");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * When tickets are still held from an AddListTicket call (addedTickets non-empty), returning
     * to this screen releases the current tickets with DeleteListTicket; on first start the list
     * is empty, so nothing is sent. After the return-train list was shown, the trip is set back to
     * the outbound leg.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (addedTickets.size() > 0) {
            VimoAddListTicket ticket = new VimoAddListTicket();
            ticket.setListVe(tickets);
            TrainBookingInfoRequest request = new TrainBookingInfoRequest(StringHelper.appendRequestId(new StringBuilder("vnpt-"), ""), "DeleteListTicket", gson.toJson(ticket), "VNR", "TICKET_TRAIN");

            DeleteListTicketTask task = new DeleteListTicketTask(gson.toJson(request));
            task.execute();
        }

        if (shouldSwapDirection) {
            searchTrain.setChieuDi(true);
        }
    }

    /**
     * Handles the DeleteListTicket reply. The four task replies are read the same way: a null or
     * empty string shows the busy message; otherwise the JSON becomes an
     * InquirePartnerElectricResponse with "00" meaning success, its options JSON becomes a
     * ListStations, and that object's data string carries the payload. Here, a success with data
     * clears addedTickets and shows the seat-taken dialog unless the user is returning from
     * another screen.
     */
    private void processCheckVisibility(String result) {
        if (result == null || "".equalsIgnoreCase(result)) {
            // The message asks the user to try again because the system is busy.
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            dialog.show();
            return;
        }
        try {
            InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            if (response == null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
                return;
            }
            if (response.getResponseCode() != null) {
                if (response.getResponseCode().equalsIgnoreCase("00")) {
                    ListStations searchResult = null;
                    if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                        Gson gson = new Gson();
                        searchResult = gson.fromJson(response.getOptions(), ListStations.class);
                    }
                    if (searchResult != null && searchResult.getData() != null && !"".equalsIgnoreCase(searchResult.getData())) {
                        addedTickets = new ArrayList<>();
                        // isReturning is consumed here: the first release after coming back from
                        // another screen passes without a dialog and resets the flag.
                        if (!isReturning) {
                            showSeatTakenDialog(this);
                        } else {
                            isReturning = false;
                        }
                    }
                } else {
                    // Any other response code only shows a short toast with the code; a missing
                    // code does nothing.
                    Toast.makeText(this, "Error addticket" + response.getResponseCode(), Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            // Parse errors are logged and otherwise ignored, leaving the screen as it was.
            StringHelper.logException(e, new StringBuilder(" exception = "), VimoChoseSeatActivity.TAG10, Log.DEBUG);
        }
    }

    /**
     * Handles the AddListTicket reply. Tickets the server did not accept are dropped. If the rest
     * no longer cover the passengers, they are released again; otherwise the trip moves on.
     * One-way and return-leg trips open the confirmation screen, and the outbound leg of a round
     * trip searches for return trains.
     */
    private void processWalletMapVisibility(String result) {
        if (result == null || "".equalsIgnoreCase(result)) {
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            dialog.show();
            return;
        }
        try {
            InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            if (response == null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
                return;
            }
            if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                ListStations searchResult = null;
                if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(response.getOptions(), ListStations.class);
                }
                if (searchResult != null && searchResult.getData() != null && !"".equalsIgnoreCase(searchResult.getData())) {
                    Gson gson = new Gson();
                    VimoAddListTicketResult addlistResult = gson.fromJson(searchResult.getData(), VimoAddListTicketResult.class);
                    // When the result holds tickets, addedTickets becomes non-empty, so the next
                    // onResume releases the current tickets.
                    addedTickets = addlistResult.getResult();

                    // Tickets that could not be added are dropped from the selection.
                    for (VimoAddedTicket addedTicket : addedTickets) {
                        // Status 1 marks an accepted ticket. Any other status removes the matching
                        // ticket and seat at the same index and redraws the chips and the seat
                        // map.
                        if (addedTicket.getStatus() != 1) {
                            for (int j = 0; j < tickets.size(); j++) {
                                if (addedTicket.getTicketId() == tickets.get(j).getTicketId()) {
                                    tickets.remove(j);
                                    selectedSeats.remove(j);
                                    updateSelectedSeats();
                                    seatLayoutView.refreshSeats();
                                }

                            }
                        }
                    }

                    // Example: with 3 passengers and one of 3 tickets rejected, 2 remain, so those
                    // 2 are released with DeleteListTicket. Its handler then shows the seat-taken
                    // dialog unless isReturning is set.
                    if (tickets.size() < searchTrain.getNumberPassenger()) {
                        VimoAddListTicket sendTicket = new VimoAddListTicket();
                        sendTicket.setListVe(tickets);
                        TrainBookingInfoRequest deleteRequest = new TrainBookingInfoRequest(UUID.randomUUID().toString() + "", "DeleteListTicket", gson.toJson(sendTicket), "VNR", "TICKET_TRAIN");
                        DeleteListTicketTask deleteListTicketTask = new DeleteListTicketTask(gson.toJson(deleteRequest));
                        deleteListTicketTask.execute();
                    } else {
                        if (searchTrain.isOneWay()) {
                            // The time the tickets were added is stored on the trip before the
                            // trip is sent to the confirmation screen.
                            searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                            searchTrain.getGoWay().setSeatArrayList(selectedSeats);
                            Intent detailIntent = new Intent(this, TrainBookingInformationConfirmActivity.class);
                            detailIntent.putExtra("search_train_data", gson.toJson(searchTrain));
                            // isReturning is set before leaving, so the release that onResume
                            // sends on coming back shows no dialog.
                            isReturning = true;
                            startActivity(detailIntent);
                        } else {
                            if (searchTrain.isChieuDi()) {
                                // Outbound leg of a round trip: the seats are stored on the go
                                // way, and the return leg's trains are searched; the trip is
                                // switched to the return leg only once they are found. The return
                                // leg keeps this time stamp, since it is not set again there.
                                searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                                searchTrain.getGoWay().setSeatArrayList(selectedSeats);

                                // The return search swaps the stations: the old end station
                                // becomes the departure and the old start station the arrival, on
                                // the trip's end date.
                                SearchTrainRequestContent content = new SearchTrainRequestContent();
                                content.setMaGaDi(searchTrain.getEndStation());
                                content.setMaGaDen(searchTrain.getStartStation());
                                content.setNgayDi(searchTrain.getEndDateInFormat());
                                content.setBookingCode(searchTrain.getBookingCode());
                                TrainBookingInfoRequest bookingInfo = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "SearchTrain", gson.toJson(content), "VNR", "TICKET_TRAIN");

                                searchTrainTask = new SearchTrainTask(gson.toJson(bookingInfo));
                                searchTrainTask.execute();
                            } else {
                                // Return leg of a round trip: the seats are stored on the back
                                // way, and the whole trip goes to the confirmation screen.
                                searchTrain.getBackWay().setSeatArrayList(selectedSeats);

                                Intent detailIntent = new Intent(this, TrainBookingInformationConfirmActivity.class);
                                detailIntent.putExtra("search_train_data", gson.toJson(searchTrain));

                                isReturning = true;
                                startActivity(detailIntent);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            StringHelper.logException(e, new StringBuilder(" exception = "), VimoChoseSeatActivity.TAG10, Log.DEBUG);
        }
    }

    /**
     * Handles the SearchSeatByWagon reply from selectToa. The data string becomes the wagon's seat
     * result, kept in seatByWagonResult for seat taps, and its seats are drawn by showSeatLayout.
     * Other failures besides an empty reply leave the previous seat map in place.
     */
    private void processCheckWalletVisibility(String result) {
        if (result == null || "".equalsIgnoreCase(result)) {
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            dialog.show();
            return;
        }
        try {
            InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            if (response == null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
                return;
            }
            if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                ListStations searchResult = null;
                if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(response.getOptions(), ListStations.class);
                }
                if (searchResult != null && searchResult.getData() != null && !"".equalsIgnoreCase(searchResult.getData())) {
                    Gson gson = new Gson();
                    seatByWagonResult = new VimoSearchSeatByWagonResult();
                    seatByWagonResult = gson.fromJson(searchResult.getData(), VimoSearchSeatByWagonResult.class);

                    showSeatLayout(seatByWagonResult.getChoChinhs());
                }
            }
        } catch (Exception e) {
            StringHelper.logException(e, new StringBuilder(" exception = "), VimoChoseSeatActivity.TAG10, Log.DEBUG);
        }
    }

    /**
     * Handles the return-train search reply. With trains found, the trip is switched to the return
     * leg, and VimoChoseTrainActivity opens with the trip under "search_train_object" and the raw
     * train list JSON under "list_train_data". shouldSwapDirection makes onResume restore the
     * outbound leg on coming back, and isReturning keeps the release that follows silent.
     */
    private void processBillPaymentVisibility(String result) {
        if (result == null || "".equalsIgnoreCase(result)) {
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            dialog.show();
            return;
        }
        try {
            InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            if (response == null) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
                return;
            }
            if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                ListStations searchResult = null;
                if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(response.getOptions(), ListStations.class);
                }
                if (searchResult != null && searchResult.getData() != null && !"".equalsIgnoreCase(searchResult.getData())) {
                    searchTrain.setChieuDi(false);
                    Intent intent = new Intent(VimoChoseSeatActivity.this, VimoChoseTrainActivity.class);
                    intent.putExtra("search_train_object", new Gson().toJson(searchTrain));
                    intent.putExtra("list_train_data", searchResult.getData());
                    shouldSwapDirection = true;
                    isReturning = true;
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            StringHelper.logException(e, new StringBuilder(" exception = "), VimoChoseSeatActivity.TAG10, Log.DEBUG);
        }
    }

    /**
     * Continue checks that one ticket per passenger is picked. If so, it sends all tickets in one
     * AddListTicket request; otherwise it shows how many seats are needed. Example: 3 passengers
     * with 2 tickets shows the message asking for 3 seats.
     */
    public class ContinueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (tickets.size() < searchTrain.getNumberPassenger()) {
                MessageDialog msgDialog = new MessageDialog(VimoChoseSeatActivity.this);
                msgDialog.setButtonText(getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
                if (msgDialog.titleView != null) {
                    msgDialog.titleView.setText("Thông Báo");
                }
                msgDialog.setMessage("Bạn chưa chọn đủ " + searchTrain.getNumberPassenger() + " chỗ");
                IncompleteSelectionCallback incompleteCallback = new IncompleteSelectionCallback();
                MessageDialog.DialogButtonListener callback = new MessageDialog.DialogButtonListener(msgDialog, incompleteCallback);
                msgDialog.button.setOnClickListener(callback);
                dialog = msgDialog;

                VimoChoseSeatActivity.this.dialog.show();
            } else {
                VimoAddListTicket sendTicket = new VimoAddListTicket();
                sendTicket.setListVe(tickets);

                Gson gson = new Gson();
                TrainBookingInfoRequest request = new TrainBookingInfoRequest(StringHelper.appendRequestId(new StringBuilder("vnpt-"), ""), "AddListTicket", gson.toJson(sendTicket), "VNR", "TICKET_TRAIN");

                AddListTicketTask addListTicketTask = new AddListTicketTask(gson.toJson(request));
                addListTicketTask.execute();
            }

        }
    }

    /** Receives the wagon list of a seat search (loadSeats). */
    public interface SearchSeatWagonDialogCallback {
        /**
         * Called by the zip subscribers, which observe on the main thread, so implementations may
         * update views directly.
         */
        void onResponse(SearchSeatWagonResponse body);
    }
}
