/*
 * Shows the details of one train booking, fetched from the server using a '#'-separated record
 * passed in the HISTORY_DETAIL extra. onCreate binds the views and takes the booking code, mobile
 * and email from fields 1 to 3 of that record. It wraps them in a GetBookingDetailInfo request and
 * starts FetchBookingDetailTask. On response code "00", the task decodes the nested JSON into
 * bookingDetail and calls populateBookingDetail. That method uses the ticket ids and time strings
 * in the later fields to fill the outbound and return sections. Most failure paths reuse the one
 * shared MessageDialog with a different button callback.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInforRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.config.FenbeNoApiClient;
import app.train.booking.ui.ActivityCloseCallback;
import app.train.booking.ui.ActivityFinishCallback;
import app.train.booking.ui.TicketInfoMissingFinishCallback;
import app.train.booking.ui.FinishActivityCallback;
import app.train.booking.ui.PdfOpenListener;
import app.train.booking.ui.PdfViewerOpener;
import app.train.seatmap.TrainPersonHistoryView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BookingTrainHistoryDetailActivity extends BaseActivity {

    /**
     * Tag passed with Log.DEBUG to the PaymentHelper logging calls in the fetch task.
     */
    public static final String TAG7 = BookingTrainHistoryDetailActivity.class.getName();
    /**
     * Raw HISTORY_DETAIL record. It is split on '#' and read by index both in onCreate and in
     * populateBookingDetail.
     */
    public String historyDetail;
    /**
     * Null until onPostExecute decodes a successful reply. populateBookingDetail reads it
     * directly, so it cannot run before that.
     */
    public BookingDetailInfor bookingDetail;
    /**
     * Shared by onCreate and the fetch task. Its message and button listener are replaced before
     * each show, so the callback set last decides what OK does.
     */
    public MessageDialog dialog;

    public View holderLayout;
    public View holderDetailLayout;
    public ImageView holderArrow;
    public TextView bookingCode;
    public TextView holderName;
    public TextView holderEmail;
    public TextView holderPhone;
    public TextView holderDocument;

    public View goLayout;
    public TextView goName;
    public TextView goDate;
    public TextView goStartTime;
    public TextView goEndTime;
    public TextView goMovingTime;
    public TextView goStartStation;
    public TextView goEndStation;
    public LinearLayout goContent;

    public View backLayout;
    public TextView backName;
    public TextView backDate;
    public TextView backStartTime;
    public TextView backEndTime;
    public TextView backMovingTime;
    public TextView backStartStation;
    public TextView backEndStation;
    public LinearLayout backContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_booking_train_history_detail);

        this.historyDetail = this.getIntent().getStringExtra("HISTORY_DETAIL");

        MessageDialog popupDialog = new MessageDialog(this);
        popupDialog.setButtonText(getString(R.string.dialog_ok_button));

        if (popupDialog.titleView != null) {
            popupDialog.titleView.setText("Thông Báo");
        }

        // Until an error path replaces it, the OK button is paired with EmptyDismissCallback,
        // whose onAction does nothing.
        popupDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(popupDialog, new EmptyDismissCallback()));

        this.dialog = popupDialog;


        View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.goLayout = findViewById(R.id.llGo);
        this.bookingCode = findViewById(R.id.tvBookingCode);
        this.holderLayout = findViewById(R.id.llHolder);
        this.holderDetailLayout = findViewById(R.id.llHolderDetail);
        // Toggles the holder detail panel and flips the arrow icon. holderArrow is assigned only a
        // few lines below; this works because the listener reads it at click time, after onCreate
        // has finished.
        this.holderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderDetailLayout.getVisibility() == View.VISIBLE) {
                    holderDetailLayout.setVisibility(View.GONE);
                    holderArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    holderDetailLayout.setVisibility(View.VISIBLE);
                    holderArrow.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
        this.holderArrow = findViewById(R.id.ivHolder);
        this.holderName = findViewById(R.id.tvName);
        this.holderDocument = findViewById(R.id.tvDetail);
        this.holderEmail = findViewById(R.id.tvEmail);
        this.holderPhone = findViewById(R.id.tvPhone);
        this.goName = findViewById(R.id.tvGoName);
        this.goDate = findViewById(R.id.tvGoTime);
        this.goStartTime = findViewById(R.id.tvGoStartTime);
        this.goEndTime = findViewById(R.id.tvGoEndTime);
        this.goMovingTime = findViewById(R.id.tvGoMovingTime);
        this.goStartStation = findViewById(R.id.tvGoStartPalace);
        this.goEndStation = findViewById(R.id.tvGoEndPalace);
        this.goContent = findViewById(R.id.llGoContent);
        this.backLayout = findViewById(R.id.llBack);
        this.backName = findViewById(R.id.tvBackName);
        this.backDate = findViewById(R.id.tvBackTime);
        this.backStartTime = findViewById(R.id.tvBackStartTime);
        this.backEndTime = findViewById(R.id.tvBackEndTime);
        this.backMovingTime = findViewById(R.id.tvBackMovingTime);
        this.backStartStation = findViewById(R.id.tvBackStartPalace);
        this.backEndStation = findViewById(R.id.tvBackEndPalace);
        this.backContent = findViewById(R.id.llBackContent);

        // HISTORY_DETAIL must be present and hold at least four '#' fields. Otherwise this split
        // or the index reads below throw.
        String[] arr = this.historyDetail.split("#");

        Gson jsonParser = new Gson();
        BookingDetailInforRequest infoRequest = new BookingDetailInforRequest();
        infoRequest.BookingCode = arr[1];
        infoRequest.Mobile = arr[2];
        infoRequest.Email = arr[3];

        // The booking lookup is serialized to JSON and carried as a string inside the outer
        // request, which is then serialized again. The request id comes from
        // PaymentHelper.uuidWithSuffix.
        TrainBookingInfoRequest request = new TrainBookingInfoRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), "GetBookingDetailInfo",
                jsonParser.toJson(infoRequest), "VNR", "TICKET_TRAIN");
        // The JSON travels through the constructor, so execute() gets no arguments and
        // doInBackground ignores its varargs.
        new FetchBookingDetailTask(jsonParser.toJson(request)).execute();

    }

    /**
     * Tickets are grouped by matching the ids in record field 6 (outbound) and the optional field
     * 7 (return) against TicketId in bookingDetail.BookingInfos. A direction with no matches is
     * hidden. Each shown direction takes its train, date and stations from its first matched
     * ticket and its times from field 4 or 5. It then adds a spacer and a TrainPersonHistoryView
     * for each ticket.
     */
    public static void populateBookingDetail(BookingTrainHistoryDetailActivity activity) {
        String[] array = activity.historyDetail.split("#");
        // The displayed booking code comes from the record, not from the server reply.
        activity.bookingCode.setText(array[1]);
        activity.holderName.setText(activity.bookingDetail.BookingPerson.HoTen);
        activity.holderDocument.setText(activity.bookingDetail.BookingPerson.SoGiayTo);
        activity.holderEmail.setText(activity.bookingDetail.BookingPerson.Email);
        activity.holderPhone.setText(activity.bookingDetail.BookingPerson.Mobile);

        ArrayList<BookingInfo> goList = new ArrayList<>();
        ArrayList<BookingInfo> backList = new ArrayList<>();

        // Ids are '|'-separated, and empty pieces are skipped. Each id is checked against every
        // booking entry, so a repeated id adds its ticket twice and an unknown id adds nothing. A
        // non-numeric id makes Long.valueOf throw, and onPostExecute's catch block logs it.
        if (!array[6].isEmpty()) {
            for (String ticketId : array[6].split("\\|")) {
                if (!TextUtils.isEmpty(ticketId)) {
                    for (BookingInfo info : activity.bookingDetail.BookingInfos) {
                        if (info.TicketId == Long.valueOf(ticketId).longValue()) {
                            goList.add(info);
                        }
                    }
                }
            }
        }

        if (array.length >= 8) {
            if (!array[7].isEmpty()) {
                for (String ticketId : array[7].split("\\|")) {
                    if (!TextUtils.isEmpty(ticketId)) {
                        for (BookingInfo info : activity.bookingDetail.BookingInfos) {
                            if (info.TicketId == Long.valueOf(ticketId).longValue()) {
                                backList.add(info);
                            }
                        }
                    }
                }
            }
        }

        // One formatter serves both directions and shows departure dates as day/month/four-digit
        // year.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        if (backList.isEmpty()) {
            activity.backLayout.setVisibility(View.GONE);
        } else {
            activity.backLayout.setVisibility(View.VISIBLE);
            // Field 5 holds start time, end time and travel time separated by '|'. For example,
            // 08:00|14:30|6h30 fills the three views in that order; fewer than three pieces
            // throws.
            String[] optArr = array[5].split("\\|");

            // Only the first return ticket supplies the heading's train number, date and station
            // names.
            BookingInfo firstInfo = backList.get(0);
            activity.backName.setText(PaymentHelper.newBuilderFrom("Chiều về: Tàu ").append(firstInfo.MacTau).toString());
            activity.backDate.setText(PaymentHelper.newBuilderFrom("Khởi hành: ").append(format.format(firstInfo.NgayDi.getTime())).toString());

            activity.backStartTime.setText(optArr[0]);
            activity.backEndTime.setText(optArr[1]);
            activity.backMovingTime.setText(optArr[2]);

            activity.backStartStation.setText(firstInfo.TenGaDi);
            activity.backEndStation.setText(firstInfo.TenGaDen);

            for (BookingInfo info : backList) {
                View sepView = new View(activity);
                // A 5-pixel transparent spacer (LayoutParams sizes are in pixels) goes before each
                // passenger view.
                sepView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));


                sepView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.backContent.addView(sepView);

                TrainPersonHistoryView personView = new TrainPersonHistoryView(activity);

                activity.backContent.addView(personView);



                // Return tickets bind with a PdfViewerOpener and true; outbound tickets below bind
                // with a PdfOpenListener and false.
                personView.bind(info, new PdfViewerOpener(activity), true);
            }
        }

        // Mirrors the return section, using goList and field 4 for the times.
        if (goList.isEmpty()) {
            activity.goLayout.setVisibility(View.GONE);
        } else {
            activity.goLayout.setVisibility(View.VISIBLE);
            String[] optArr = array[4].split("\\|");

            BookingInfo firstInfo = goList.get(0);
            activity.goName.setText(PaymentHelper.newBuilderFrom("Chiều đi: Tàu ").append(firstInfo.MacTau).toString());
            activity.goDate.setText(PaymentHelper.newBuilderFrom("Khởi hành: ").append(format.format(firstInfo.NgayDi.getTime())).toString());

            activity.goStartTime.setText(optArr[0]);
            activity.goEndTime.setText(optArr[1]);
            activity.goMovingTime.setText(optArr[2]);

            activity.goStartStation.setText(firstInfo.TenGaDi);
            activity.goEndStation.setText(firstInfo.TenGaDen);


            for (BookingInfo info : goList) {
                View sepView = new View(activity);
                sepView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));


                sepView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.goContent.addView(sepView);

                TrainPersonHistoryView personView = new TrainPersonHistoryView(activity);

                activity.goContent.addView(personView);

                personView.bind(info, new PdfOpenListener(activity), false);
            }
        }
    }

    /**
     * Sends the booking detail request off the main thread. onPreExecute shows a loading dialog,
     * and doInBackground returns the raw reply from FenbeNoApiClient. onPostExecute or onCancelled
     * then dismisses the loading dialog before showing the booking or an error.
     */
    public class FetchBookingDetailTask extends AsyncTask<String, Void, String> {

        public final BookingTrainHistoryDetailActivity activity = BookingTrainHistoryDetailActivity.this;

        public final LoadingDialog loadingDialog = new LoadingDialog(BookingTrainHistoryDetailActivity.this);

        public FetchBookingDetailTask(String request) {
            this.request = request;
        }

        public final String request;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // The reply is returned unchanged after being passed with TAG7 to
            // PaymentHelper.logCodedConcat.
            String ret = FenbeNoApiClient.inquireBillForMnp(this.request, "VIMO", "54", "");
            PaymentHelper.logCodedConcat("------OUT = ", ret, TAG7, Log.DEBUG);
            return ret;
        }

        /**
         * When the task is cancelled, onPostExecute does not run. This shows the error with a
         * button callback that calls finish().
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            this.loadingDialog.dismiss();

            dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");

            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    finish();
                }
            }));
            dialog.show();
        }


        @Override
        public void onPostExecute(String s) {
            this.loadingDialog.dismiss();
            // A null or empty reply goes to the error dialog at the end. Any other reply is
            // decoded inside the try block.
            if (s != null && !"".equalsIgnoreCase(s)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(s, InquirePartnerElectricResponse.class);

                    if (response == null) {
                        dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActivityFinishCallback(this)));
                        dialog.show();
                        return;
                    }

                    String responseCode = response.getResponseCode();
                    // A reply without a response code returns without any dialog, leaving the
                    // screen without booking data.
                    if (responseCode == null) {
                        return;
                    }

                    // Only "00" counts as success. The booking sits two JSON layers deep: the
                    // options string decodes to ListStations, and its data string decodes to
                    // BookingDetailInfor.
                    if (responseCode.equalsIgnoreCase("00")) {
                        ListStations toDataObject = null;

                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            toDataObject = new Gson().fromJson(response.getOptions(), ListStations.class);
                        }
                        if (toDataObject != null) {
                            if (toDataObject.getData() != null && !"".equalsIgnoreCase(toDataObject.getData())) {
                                Gson parser = new Gson();
                                bookingDetail = new BookingDetailInfor();
                                // The field must be set before populateBookingDetail runs, since
                                // that method reads it directly.
                                BookingTrainHistoryDetailActivity.this.bookingDetail = parser.fromJson(toDataObject.getData(), BookingDetailInfor.class);

                                populateBookingDetail(BookingTrainHistoryDetailActivity.this);
                            } else {
                                dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TicketInfoMissingFinishCallback(this)));
                                dialog.show();
                            }

                        } else {
                            dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new TicketInfoMissingFinishCallback(this)));
                            dialog.show();

                        }
                    }
                    else {
                        // Any other response code shows the error with an ActivityCloseCallback.
                        dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActivityCloseCallback(this)));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Exceptions from decoding or from populateBookingDetail are only passed to
                    // PaymentHelper.logExceptionCoded. The loading dialog is already gone, and no
                    // error dialog appears.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), TAG7, Log.DEBUG);


                }

            } else {

                dialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new FinishActivityCallback(this)));
                dialog.show();
            }

        }
    }
}
