/*
 * Shows a train booking for final confirmation, builds the save-booking payload from it, and posts
 * that payload to a payment gateway before handing off to payment method selection. onCreate
 * decodes the SearchTrain JSON from the intent and fills the outbound journey header, plus the
 * return header for round trips. It then builds one VimoHanhKhach per passenger and direction into
 * bookingData, summing totalAmount as it goes, and inflates one TrainPersonDetailView card per
 * seat. A CountdownRunnable posted on handler3 updates the continue button every second and, once
 * ten minutes have passed since the hold started, sends the user back to the search screen.
 * Tapping continue with the agreement box ticked serialises bookingData and runs InquireTask,
 * whose result either opens payment selection or shows a message through the shared dialog field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.FenbeNoApiClient;
import app.context.WalletApplication;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.train.booking.ui.NoOpCancelListener;
import app.train.booking.ui.NoOpDismissListener;
import app.train.seatmap.TrainPersonDetailView;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Every field is public and shared between onCreate, the inner task, the checkbox listener and the
 * countdown runnable. The dialog field in particular is replaced by several of them, so later
 * messages go to whichever instance was assigned last.
 */
public class TrainBookingInformationConfirmActivity extends BaseActivity {

    /**
     * Log tag used by InquireTask when it logs exceptions and the raw server output.
     */
    public static final String TAG9 = TrainBookingInformationConfirmActivity.class.getName();
    /**
     * Decoded from the search_train_data extra in onCreate, and almost every later step
     * dereferences it. InquireTask later stores the save-booking result on it and forwards it to
     * the payment screen.
     */
    public SearchTrain searchTrain;
    public LinearLayout goContent, backContent;
    public TextView goName, goTime, goStartTime, goEndTime, goMovingTime, goStartPlace, goEndPlace;
    public TextView backName, backTime, backStartTime, backEndTime, backMovingTime, backStartPlace, backEndPlace;
    public View backLayout;

    public TextView passengerName, bookingDetail, emailText, phoneText, totalSumText;
    public TextView continueText;
    public CheckBox agreeCheckBox;

    /**
     * Shared message dialog. It is created with an OK button in onCreate, then replaced by the
     * unchecked-agreement prompt, the save-booking error dialog and the timeout notice. The
     * empty-response path in onPostExecute reuses whichever instance is current.
     */
    public MessageDialog dialog;

    /**
     * Grand-total pattern: digits are grouped by three and no decimals are shown, using the
     * default locale's separator.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * The same CountdownRunnable instance is posted first and then re-posted by itself, so
     * onDestroy can remove it by this reference.
     */
    public Runnable countdownTask;
    public Handler handler3 = new Handler();
    /**
     * Sum of getTienThu over every passenger in both directions, in the unscaled unit stored on
     * the models. The total display multiplies it by 1000.
     */
    public int totalAmount = 0;

    /**
     * Payload sent on continue. It lists all outbound passengers first, then all return
     * passengers, followed by the booker and the payment gate.
     */
    public VimoSaveBookingData bookingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimo_train_booking_information_confirm);

        // The extra is read only if an intent exists. With no extra, searchTrain stays null and
        // the first dereference below throws.
        Intent intent = getIntent();
        String data = null;
        Gson gson = new Gson();
        if (intent != null) {
            data = intent.getStringExtra("search_train_data");
        }
        if (data != null) {
            searchTrain = gson.fromJson(data, SearchTrain.class);
        }
        // Default notice dialog with an OK button. It stays in the field until another path
        // replaces it.
        dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        if(dialog.titleView!=null){
            dialog.titleView.setText("Thông Báo");
        }
        // ConfirmDismissCallback has an empty onAction, so the OK button adds nothing beyond
        // DialogButtonListener's own handling.
        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ConfirmDismissCallback()));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //=======================================Inflate thông tin đi

        goName = findViewById(R.id.tvGoName);
        goTime = findViewById(R.id.tvGoTime);
        goStartTime = findViewById(R.id.tvGoStartTime);
        goEndTime = findViewById(R.id.tvGoEndTime);
        goMovingTime = findViewById(R.id.tvGoMovingTime);
        goStartPlace = findViewById(R.id.tvGoStartPalace);
        goEndPlace = findViewById(R.id.tvGoEndPalace);
        goContent = findViewById(R.id.llGoContent);

        // The heading is the weekday name of getStartDate1 followed by its formatted date. The
        // millis round trip through AppUtils produces the weekday index that dayOfWeekName turns
        // into text.
        goTime.setText("Khởi hành " + AppUtils.dayOfWeekName(AppUtils.dayOfWeek(AppUtils.dateFromMillis(searchTrain.getStartDate1().getTime()))) + ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        goName.setText("Chiều đi: Tàu " + searchTrain.getGoWay().getVimoTrain().getMacTau());

        goMovingTime.setText(searchTrain.getGoWay().getVimoTrain().getMovingTimeinMinute());
        goStartPlace.setText(searchTrain.getGoWay().getVimoTrain().getTenGaDi());
        goEndPlace.setText(searchTrain.getGoWay().getVimoTrain().getTenGaDen());
        // Keeps only the second space-separated token, so getNgayGioDi and getNgayGioDen must
        // contain a space. A value of the form '<date> <time>' shows just the time; one without a
        // space throws ArrayIndexOutOfBoundsException.
        goStartTime.setText(searchTrain.getGoWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
        goEndTime.setText(searchTrain.getGoWay().getVimoTrain().getNgayGioDen().split(" ")[1]);


        //=======================================Inflate thông tin về

        backLayout = findViewById(R.id.llBack);
        backName = findViewById(R.id.tvBackName);
        backTime = findViewById(R.id.tvBackTime);
        backStartTime = findViewById(R.id.tvBackStartTime);
        backEndTime = findViewById(R.id.tvBackEndTime);
        backMovingTime = findViewById(R.id.tvBackMovingTime);
        backStartPlace = findViewById(R.id.tvBackStartPalace);
        backEndPlace = findViewById(R.id.tvBackEndPalace);
        backContent = findViewById(R.id.llBackContent);

        // Return fields are filled only for round trips. For one-way trips the whole return block
        // is hidden instead, and its views keep their layout defaults.
        if(!searchTrain.isOneWay()){
            backTime.setText("Khởi hành " + AppUtils.dayOfWeekName(AppUtils.dayOfWeek(AppUtils.dateFromMillis(searchTrain.getStartDate2().getTime()))) + ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
            backMovingTime.setText(searchTrain.getBackWay().getVimoTrain().getMovingTimeinMinute());
            backStartPlace.setText(searchTrain.getBackWay().getVimoTrain().getTenGaDi());
            backEndPlace.setText(searchTrain.getBackWay().getVimoTrain().getTenGaDen());
            backStartTime.setText(searchTrain.getBackWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
            backEndTime.setText(searchTrain.getBackWay().getVimoTrain().getNgayGioDen().split(" ")[1]);
            backName.setText("Chiều về: Tàu " + searchTrain.getBackWay().getVimoTrain().getMacTau());
        }else{
            backLayout.setVisibility(View.GONE);
        }

        passengerName = findViewById(R.id.tvName);
        bookingDetail = findViewById(R.id.tvDetail);
        emailText = findViewById(R.id.tvEmail);
        phoneText = findViewById(R.id.tvPhone);
        totalSumText = findViewById(R.id.tvSumTotal);
        agreeCheckBox = findViewById(R.id.cbCheck);
        // LinkMovementMethod lets links embedded in the checkbox label receive taps.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener());
        // setChecked(false) notifies the listener only when the state actually changes, so an
        // already unchecked box keeps the continue button's layout background until the first
        // toggle.
        agreeCheckBox.setChecked(false);
        continueText = findViewById(R.id.text_continue);
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bookingData is built further down in onCreate. This handler runs only on a later
                // click, so the payload is complete by the time it is read here.
                if (agreeCheckBox.isChecked()) {

                    Gson gson = new Gson();

                    String busineData = gson.toJson(bookingData);
                    // Wraps the JSON of bookingData as the business data of a SaveBookings
                    // request. The whole wrapper is serialised again and becomes InquireTask's
                    // requestData.
                    TrainBookingInfoRequest bookingRequest = new TrainBookingInfoRequest("payco-" + "", "SaveBookings",
                            busineData, "VNR", "TICKET_TRAIN");

                    String jssonData = gson.toJson(bookingRequest);
                    InquireTask inquireTask = new InquireTask(jssonData);
                    // An AsyncTask instance can execute only once, so each tap creates a fresh
                    // task and sends its own request.
                    inquireTask.execute(new String[0]);
                } else {
                    // The unchecked path replaces the shared dialog with a prompt whose button
                    // ticks the box. Ticking it makes AgreeCheckListener switch the button to the
                    // enabled style, and the user must tap continue again to submit.
                    dialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setText("Đồng Ý");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    if(dialog.titleView!=null){
                        dialog.titleView.setText("Thông Báo");
                    }
                    dialog.setMessage("Bạn vui lòng kiểm tra lại thông tin đã khai báo và chắc chắn các thông tin trên là đúng!");
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            agreeCheckBox.setChecked(true);
                        }
                    }));
                    dialog.show();
                }
            }
        });

        // Xử lý bộ đếm thời gian
        countdownTask = new CountdownRunnable(searchTrain.getStartAddTicketTime());
        // getStartAddTicketTime is subtracted from System.currentTimeMillis on each tick, so it is
        // epoch milliseconds. post runs the first tick on a later main-loop pass, not inline.
        handler3.post(countdownTask);

        //==================Sendata  Request
        new Gson();
        // Builds the SaveBookings payload. Index i pairs the i-th passenger with the i-th outbound
        // seat and the i-th outbound promotion entry, so all three lists must hold at least
        // getNumberPassenger elements.
        bookingData = new VimoSaveBookingData();
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {

            VimoHanhKhach hanhkhach = new VimoHanhKhach();
            hanhkhach.setHoTen(searchTrain.getVimoHanhKhachArrayList().get(i).getHoTen());
            hanhkhach.setSoGiayTo(searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo());
            hanhkhach.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
            Seat seat = searchTrain.getGoWay().getSeatArrayList().get(i);
            hanhkhach.setTicketId(seat.getTicketId());
            // For round trips, each outbound ticket carries the matching return seat's ticket id
            // as its reference, and the return loop below does the reverse.
            if (!searchTrain.isOneWay()) {
                hanhkhach.setRefTicketID(searchTrain.getBackWay().getSeatArrayList().get(i).getTicketId());
            }
            hanhkhach.setVeChieuVe(false);
            hanhkhach.setGaDiKM(searchTrain.getGoWay().getVimoTrain().getGaDiKM());
            hanhkhach.setGaDenKM(searchTrain.getGoWay().getVimoTrain().getGaDenKM());
            hanhkhach.setNgay(searchTrain.getGoWay().getVimoTrain().getNgay());
            hanhkhach.setDMChoVLId(seat.getId());
            hanhkhach.setDMToaVLId(seat.getDMToaXeVatLyId());
            hanhkhach.setDMTauVLId(searchTrain.getGoWay().getVimoTrain().getDMTauVatLyId());
            hanhkhach.setDMTauId(searchTrain.getGoWay().getVimoTrain().getId());
            hanhkhach.setDMLoaiChoId(seat.getDMLoaiChoId());
            hanhkhach.setGiaVe(seat.getGiaVe());

            hanhkhach.setBaoHiem(seat.getBaoHiem());

            DoiTuongKH doiTuongKHChoose = new DoiTuongKH();
            // Finds the customer type whose getMaPT equals this passenger's, compared with ==.
            // With several matches the last one wins; with none, the fresh DoiTuongKH default is
            // used.
            for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                if (hanhkhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                    doiTuongKHChoose = searchTrain.getDoiTuongKHArrayList().get(j);
                }
            }
            // Discount is the share (100 - getTyLe) percent of getGiaVe, with 0.49 added before
            // truncation. For example, 500 at rate 75 gives 125.0 + 0.49 = 125.49, which becomes
            // 125. A fraction of .51 or more rounds up, e.g. 84.1 + 0.49 = 84.59 becomes 84, and
            // 83.6 + 0.49 = 84.09 becomes 84.
            int minusGiaVe = (int) ((float) hanhkhach.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49);
            hanhkhach.setGiamGiaPT(minusGiaVe);
            hanhkhach.setGiamGiaTG(0);

            // tienThu is getBaoHiem plus (getGiaVe minus the discount). Continuing the example
            // with getBaoHiem 1: 1 + (500 - 125) = 376.
            int tien = hanhkhach.getGiaVe() - hanhkhach.getGiamGiaPT();
            hanhkhach.setTienThu(hanhkhach.getBaoHiem() + tien);
            // A getKhuyenMaiNumber of -1 skips promotions. Otherwise it indexes
            // getCalcListKhuyenMai, and only an entry with a non-empty applied-ID list overrides
            // the locally computed amounts, signature and promotion list with its getCalcKhuyenMai
            // values.
            if (searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber() != -1) {
                VimoKhuyenMaiDataResult khuyenMai = searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber());
                if (khuyenMai != null) {
                    if (khuyenMai.getListKhuyenMaiIDApDung() != null) {
                        if (khuyenMai.getListKhuyenMaiIDApDung().size() > 0) {
                            hanhkhach.setTienThu(khuyenMai.getCalcKhuyenMai().getTienThu());
                            hanhkhach.setGiaVe(khuyenMai.getCalcKhuyenMai().getGiaVe());
                            hanhkhach.setBaoHiem(khuyenMai.getCalcKhuyenMai().getBaoHiem());
                            hanhkhach.setGiamGiaPT(khuyenMai.getCalcKhuyenMai().getGiamGiaPT());
                            hanhkhach.setGiamGiaTG(khuyenMai.getCalcKhuyenMai().getGiamGiaTG());
                            hanhkhach.setSignature(khuyenMai.getCalcKhuyenMai().getSignature());
                            ArrayList<String> stringArrayList = new ArrayList<>();
                            hanhkhach.setListKhuyenMai(khuyenMai.getListKhuyenMaiIDApDung());
                        }
                    }
                }
            }
            // The total is added after any promotion override, so it matches the per-passenger
            // getTienThu actually sent.
            totalAmount += hanhkhach.getTienThu();
            bookingData.getHanhKhachs().add(hanhkhach);
        }
        // These setters run between the two loops. Return passengers are only appended afterwards,
        // so this order does not change the list.
        bookingData.setCongTT("Partner");
        bookingData.setBookingPerson(searchTrain.getVimoBookingPersion());
        //Vé về
        if (!searchTrain.isOneWay()) {
            // Mirrors the outbound loop, using getBackWay seats and getKhuyenMaiChieuVeArrayList.
            // Tickets are marked with setVeChieuVe(true) and reference the outbound ticket id;
            // these entries follow all outbound ones in the list and also add to totalAmount.
            for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
                VimoHanhKhach hanhkhach = new VimoHanhKhach();
                hanhkhach.setHoTen(searchTrain.getVimoHanhKhachArrayList().get(i).getHoTen());
                hanhkhach.setSoGiayTo(searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo());
                hanhkhach.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
                Seat seat = searchTrain.getBackWay().getSeatArrayList().get(i);
                hanhkhach.setTicketId(seat.getTicketId());
                if (!searchTrain.isOneWay()) {
                    hanhkhach.setRefTicketID(searchTrain.getGoWay().getSeatArrayList().get(i).getTicketId());
                }
                hanhkhach.setVeChieuVe(true);
                hanhkhach.setGaDiKM(searchTrain.getBackWay().getVimoTrain().getGaDiKM());
                hanhkhach.setGaDenKM(searchTrain.getBackWay().getVimoTrain().getGaDenKM());
                hanhkhach.setNgay(searchTrain.getBackWay().getVimoTrain().getNgay());
                hanhkhach.setDMChoVLId(seat.getId());
                hanhkhach.setDMToaVLId(seat.getDMToaXeVatLyId());
                hanhkhach.setDMTauVLId(searchTrain.getBackWay().getVimoTrain().getDMTauVatLyId());
                hanhkhach.setDMTauId(searchTrain.getBackWay().getVimoTrain().getId());
                hanhkhach.setDMLoaiChoId(seat.getDMLoaiChoId());
                hanhkhach.setGiaVe(seat.getGiaVe());

                hanhkhach.setBaoHiem(seat.getBaoHiem());

                DoiTuongKH doiTuongKHChoose = new DoiTuongKH();
                for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                    if (hanhkhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                        doiTuongKHChoose = searchTrain.getDoiTuongKHArrayList().get(j);
                    }
                }
                // Same rounding as the outbound discount: 500 at rate 75 gives 125.
                int minusGiaVe = (int) ((float) hanhkhach.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49);
                hanhkhach.setGiamGiaPT(minusGiaVe);
                hanhkhach.setGiamGiaTG(0);

                int tien = hanhkhach.getGiaVe() - hanhkhach.getGiamGiaPT();
                hanhkhach.setTienThu(hanhkhach.getBaoHiem() + tien);

                // Same promotion rule as the outbound loop, indexed into the return-direction
                // list.
                if (searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber() != -1) {
                    VimoKhuyenMaiDataResult khuyenMai = searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber());
                    if (khuyenMai != null) {
                        if (khuyenMai.getListKhuyenMaiIDApDung() != null) {
                            if (khuyenMai.getListKhuyenMaiIDApDung().size() > 0) {
                                hanhkhach.setTienThu(khuyenMai.getCalcKhuyenMai().getTienThu());
                                hanhkhach.setGiaVe(khuyenMai.getCalcKhuyenMai().getGiaVe());
                                hanhkhach.setBaoHiem(khuyenMai.getCalcKhuyenMai().getBaoHiem());
                                hanhkhach.setGiamGiaPT(khuyenMai.getCalcKhuyenMai().getGiamGiaPT());
                                hanhkhach.setGiamGiaTG(khuyenMai.getCalcKhuyenMai().getGiamGiaTG());
                                hanhkhach.setSignature(khuyenMai.getCalcKhuyenMai().getSignature());
                                hanhkhach.setListKhuyenMai(khuyenMai.getListKhuyenMaiIDApDung());
                            }
                        }
                    }
                }
                totalAmount += hanhkhach.getTienThu();
                bookingData.getHanhKhachs().add(hanhkhach);
            }
        }
        TrainPersonDetailView ticketView;
        //Inflate seat
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {

            ticketView = new TrainPersonDetailView(this);
            Seat seat = searchTrain.getGoWay().getSeatArrayList().get(i);
            VimoHanhKhach hanhkhach = searchTrain.getVimoHanhKhachArrayList().get(i);
            // Base fare is getGiaVe scaled by 1000, so 500 is passed as 500000 with an ' đ'
            // suffix.
            ticketView.moneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * seat.getGiaVe(), new StringBuilder(), " đ"));
            ticketView.seatNumberText.setText(seat.getChoSo() + "");
            ticketView.toaText.setText(PaymentHelper.newBuilderFrom("Toa ").append(seat.getToaSo()).toString());

            DoiTuongKH doiTuongKHChoose = new DoiTuongKH();
            for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                if (hanhkhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                    doiTuongKHChoose = searchTrain.getDoiTuongKHArrayList().get(j);
                }
            }

            // A getTyLe below 100 adds the discount percentage to the type label, so rate 75 reads
            // as the name followed by '(Giảm 25%)'. A rate of 100 or more shows the name alone.
            if (doiTuongKHChoose.getTyLe() < 100) {
                ticketView.typeText.setText(doiTuongKHChoose.getTenPTOnline() + " (Giảm " + (100 - doiTuongKHChoose.getTyLe()) + "%)");
            } else {
                ticketView.typeText.setText(doiTuongKHChoose.getTenPTOnline());
            }
            ticketView.nameText.setText(hanhkhach.getHoTen());
            ticketView.detailText.setText(hanhkhach.getSoGiayTo());
            //Tính toán các mức giảm giá
            //Mức giảm giá theo  loại khách hàng
            if (doiTuongKHChoose.getTyLe() < 100) {
                // Uses the same rounding as the payload: 500 at rate 75 is shown as '- ' before
                // the formatted 125000.
                int minusGiaVeInflate = (int) ((float) seat.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49);
                ticketView.moneyPromotionTypeText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, minusGiaVeInflate * 1000, new StringBuilder().append("- "), "đ"));
            } else {
                ticketView.promotionTypeLayout.setVisibility(View.GONE);
            }

            //Mức giảm giá theo chương trình
            if (searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber() != -1) {
                VimoKhuyenMaiDataResult promotion = searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber());
                if (promotion != null) {
                    ticketView.moneyPromotionText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, promotion.getCalcKhuyenMai().getGiamGiaTG() * 1000, new StringBuilder().append("- "), "đ"));
                    ticketView.moneyTotalText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * promotion.getCalcKhuyenMai().getTienThu(), new StringBuilder(), "đ"));
                    ticketView.insuranceMoneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * promotion.getCalcKhuyenMai().getBaoHiem(), new StringBuilder(), "đ"));
                }
            } else {
                ticketView.promotionLayout.setVisibility(View.GONE);
                // Without a promotion, the total is recomputed inline as getGiaVe minus the type
                // discount plus getBaoHiem, then scaled. For 500, rate 75 and insurance 1 this
                // gives (500 - 125 + 1) * 1000 = 376000.
                ticketView.moneyTotalText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * (seat.getGiaVe() - (int) ((float) seat.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49) + seat.getBaoHiem()), new StringBuilder(), "đ"));
                ticketView.insuranceMoneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * seat.getBaoHiem(), new StringBuilder(), "đ"));
            }

            // Each ticket card is followed by a transparent spacer 5 pixels high, full width.
            goContent.addView(ticketView);
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 5));
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
            goContent.addView(view);
        }

        //Inflate seat
        if (!searchTrain.isOneWay()) {
            // Return cards use the same rules, with back-way seats and return promotions at the
            // same passenger index.
            for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {

                ticketView = new TrainPersonDetailView(this);
                Seat seat = searchTrain.getBackWay().getSeatArrayList().get(i);
                VimoHanhKhach hanhkhach = searchTrain.getVimoHanhKhachArrayList().get(i);
                ticketView.moneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * seat.getGiaVe(), new StringBuilder(), " đ"));
                ticketView.seatNumberText.setText(seat.getChoSo() + "");
                ticketView.toaText.setText(PaymentHelper.newBuilderFrom("Toa ").append(seat.getToaSo()).toString());
                // Return cards differ visually only in the green coach label and the swapped icon
                // background.
                ticketView.toaText.setTextColor(ticketView.getContext().getResources().getColor(R.color.green));
                ticketView.iconLayout.setBackgroundResource(R.drawable.vimo_background_swap_ticket_back);

                DoiTuongKH doiTuongKHChoose = new DoiTuongKH();
                for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                    if (hanhkhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                        doiTuongKHChoose = searchTrain.getDoiTuongKHArrayList().get(j);
                    }
                }
                if (doiTuongKHChoose.getTyLe() < 100) {
                    ticketView.typeText.setText(doiTuongKHChoose.getTenPTOnline() + " (Giảm " + (100 - doiTuongKHChoose.getTyLe()) + "%)");
                } else {
                    ticketView.typeText.setText(doiTuongKHChoose.getTenPTOnline());
                }
                ticketView.nameText.setText(hanhkhach.getHoTen());
                ticketView.detailText.setText(hanhkhach.getSoGiayTo());
                //Tính toán các mức giảm giá

                if (doiTuongKHChoose.getTyLe() < 100) {
                    int minusGiaVeInflate = (int) ((float) seat.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49);
                    ticketView.moneyPromotionTypeText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, minusGiaVeInflate * 1000, new StringBuilder().append("- "), "đ"));
                } else {
                    ticketView.promotionTypeLayout.setVisibility(View.GONE);
                }

                //Mức giảm giá theo chương trình
                if (searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber() != -1) {
                    VimoKhuyenMaiDataResult promotion = searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber());
                    if (promotion != null) {
                        ticketView.moneyPromotionText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, promotion.getCalcKhuyenMai().getGiamGiaTG() * 1000, new StringBuilder().append("- "), "đ"));
                        ticketView.moneyTotalText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, promotion.getCalcKhuyenMai().getTienThu() * 1000, new StringBuilder(), "đ"));
                        ticketView.insuranceMoneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, promotion.getCalcKhuyenMai().getBaoHiem() * 1000, new StringBuilder(), "đ"));
                    }
                } else {
                    ticketView.promotionLayout.setVisibility(View.GONE);
                    // Same inline total as the outbound card: (getGiaVe - discount + getBaoHiem) *
                    // 1000.
                    ticketView.moneyTotalText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, (seat.getGiaVe() - (int) ((float) seat.getGiaVe() * (100 - doiTuongKHChoose.getTyLe()) / 100.0F + 0.49) + seat.getBaoHiem()) * 1000, new StringBuilder(), "đ"));
                    ticketView.insuranceMoneyText.setText(PaymentHelper.formatNumberToString(ticketView.moneyFormat, 1000 * seat.getBaoHiem(), new StringBuilder(), "đ"));
                }

                backContent.addView(ticketView);
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 5));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                backContent.addView(view);
            }
        }

        // Booker details come from getVimoBookingPersion, which must be non-null.
        passengerName.setText(searchTrain.getVimoBookingPersion().getHoTen());
        bookingDetail.setText(searchTrain.getVimoBookingPersion().getSoGiayTo());
        emailText.setText(searchTrain.getVimoBookingPersion().getEmail());
        phoneText.setText(searchTrain.getVimoBookingPersion().getMobile());
        // The grand total is scaled like the cards, so two passengers at 376 each give 752, passed
        // as 752000 with priceFormat.
        totalSumText.setText(PaymentHelper.formatNumberToString(priceFormat, totalAmount * 1000, new StringBuilder(), " đ"));

        View billGroup = findViewById(R.id.llBill);

        // trim is called before the emptiness check, so getCongTy must be non-null. A blank
        // company hides the invoice block; otherwise name, tax code, phone and address are shown,
        // with the phone taken from searchTrain rather than the booker.
        if (TextUtils.isEmpty(searchTrain.getVimoBookingPersion().getCongTy().trim())) {
            billGroup.setVisibility(View.GONE);
        } else {
            billGroup.setVisibility(View.VISIBLE);
            TextView nameCom = findViewById(R.id.tvNameCom);
            nameCom.setText(searchTrain.getVimoBookingPersion().getCongTy());
            TextView taxCom = findViewById(R.id.tvTaxIdCom);
            taxCom.setText(searchTrain.getVimoBookingPersion().getMST());
            TextView mobileCom = findViewById(R.id.tvPhoneCom);
            mobileCom.setText(searchTrain.getPhoneCompany());
            TextView addCom = findViewById(R.id.tvAddressCom);
            addCom.setText(searchTrain.getVimoBookingPersion().getDiaChi());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from updating views or opening the timeout
        // dialog after the activity is destroyed.
        handler3.removeCallbacks(countdownTask);
    }

    /**
     * Raw AsyncTask. The request body comes from the constructor, doInBackground returns the
     * response text as an Object, and onPostExecute casts it back to String and works on the
     * activity's fields on the main thread.
     */
    public class InquireTask extends AsyncTask {

        /**
         * The loading dialog is created with the task, shown before the request and dismissed
         * first thing in onPostExecute.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(
                TrainBookingInformationConfirmActivity.this
        );
        public String requestData;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Object data) {
            String result = (String) data;
            progressDialog.dismiss();
            // xu ly ket qua tra ve tu server
            if (result == null || "".equalsIgnoreCase(result)) {
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
                return;
            }

            try {
                InquirePartnerElectricResponse inquireResponse = null;
                Gson gson = new Gson();
                inquireResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);
                MessageDialog resultDialog;
                // A null parse result reuses the shared dialog with the busy text, shown at the
                // end of the try block.
                if (inquireResponse == null) {
                    resultDialog = dialog;
                    resultDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                } else {
                    // A response without a code returns silently, leaving no dialog on screen.
                    if (inquireResponse.getResponseCode() == null) {
                        return;
                    }
                    // Code '00' unwraps two levels of embedded JSON: getOptions is parsed as
                    // ListStations, then its getData as VimoSaveBookingResult. A missing or empty
                    // level ends silently.
                    if (inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        ListStations trainBookingStep1Response = null;
                        if (inquireResponse.getOptions() != null && !"".equalsIgnoreCase(inquireResponse.getOptions())) {
                            trainBookingStep1Response = gson.fromJson(inquireResponse.getOptions(), ListStations.class);
                        }
                        if (trainBookingStep1Response == null || trainBookingStep1Response.getData() == null || "".equalsIgnoreCase(trainBookingStep1Response.getData())) {
                            return;
                        }
                        VimoSaveBookingResult vimoSaveBookingResult;
                        vimoSaveBookingResult = gson.fromJson(trainBookingStep1Response.getData(), VimoSaveBookingResult.class);
                        if (vimoSaveBookingResult == null) {
                            return;
                        }

                        // Status 1 stores the result on searchTrain, so the serialised copy
                        // carries it into PaymentMethodSelectionActivity. That copy goes with the
                        // fixed service and payment type extras and getTongTien as the amount;
                        // this activity stays on the back stack.
                        if (vimoSaveBookingResult.getStatus() == 1) {
                            searchTrain.setVimoSaveBookingResult(vimoSaveBookingResult);
                            String searchTrainString = gson.toJson(searchTrain);
                            Intent intent = new Intent(TrainBookingInformationConfirmActivity.this, PaymentMethodSelectionActivity.class);
                            intent.putExtra("serviceType", "54");
                            intent.putExtra("paymentType", "VIMO");
                            intent.putExtra("dataSeachTrain", searchTrainString);
                            intent.putExtra("sumAmount", searchTrain.getVimoSaveBookingResult().getTongTien());
                            startActivity(intent);
                            return;
                        }
                        // Any other status shows the server's getErrorMsg in a new OK dialog,
                        // which replaces the shared field.
                        dialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        if(dialog.titleView!=null){
                            dialog.titleView.setText("Thông Báo");
                        }
                        dialog.setMessage(vimoSaveBookingResult.getErrorMsg());
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpDismissListener()));
                        resultDialog = dialog;
                    } else {
                        // Non-'00' codes look up a message in ApiConstants.mainMessages by code. A
                        // generic busy text is used when the map has no entry for that code.
                        resultDialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                        if (resultDialog.actionButton != null) {
                            resultDialog.actionButton.setText("Bỏ qua");
                            resultDialog.actionButton.setVisibility(View.VISIBLE);
                        }
                        resultDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        String message = ApiConstants.mainMessages.get(inquireResponse.getResponseCode());
                        if (message == null) {
                            message = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                        resultDialog.setMessage(message);
                        resultDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new NoOpCancelListener()));
                    }
                }
                resultDialog.show();
            } catch (Exception e) {
                // Parse or UI errors are only logged. The loading dialog is already dismissed, and
                // no message is shown to the user.
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), TAG9, Log.DEBUG);
            } // end catch
        }

        @Override
        public Object doInBackground(Object[] data) {
            // The execute arguments are cast but not used further; the body comes from
            // requestData.
            String[] request = (String[]) data;
            String result = "";

            // Request metadata is fixed, except requestData and the transaction id produced by
            // uuidWithSuffix.
            InquireRequest inquireRequest = new InquireRequest(
                    "INQUIRE",
                    "1.0.6",
                    "2380",
                    "VIMO",
                    requestData,
                    "54",
                    "",
                    "1",
                    PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                    "",
                    ""
            );

            String currentDateTimeFormated = PaymentHelper.replaceAllPatterns("-", "", " ", "")
                    .replaceAll(":", "")
                    .trim();

            StringBuilder rawSecureCode = new StringBuilder();
            // The hash input joins action, version, customer id and service id with '|' and
            // appends a key-derived part. Only its SHA-256 hex is sent, and the transaction time
            // set afterwards is not part of it.
            rawSecureCode.append(inquireRequest.getAction())
                    .append("|")
                    .append(inquireRequest.getVersion())
                    .append("|")
                    .append(inquireRequest.getCustomer_id())
                    .append("|")
                    .append(inquireRequest.getService_id())
                    .append(PaymentHelper.newHidingUtilAppend(rawSecureCode, "|")
                            .decryptKey(new HidingUtil().getSecretKeyMas()));
            inquireRequest.setTrans_date_time(currentDateTimeFormated);

            inquireRequest.setSecure_code(DeviceUtils.sha256Hex(rawSecureCode.toString()));

            Log.d("----inquireRequest: ", "secure code set");

            try {
                BasicHttpParams params = new BasicHttpParams();
                // Connection and socket timeouts are both 30000 ms, so a stalled gateway fails
                // after at most 30 s per phase and ends in the catch.
                HttpConnectionParams.setConnectionTimeout(params, 30000);
                HttpConnectionParams.setSoTimeout(params, 30000);
                HttpClient httpclient = new DefaultHttpClient(params);
                HttpPost httppost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
                Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");

                SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext());
                String wallet_id = "";
                String phoneNumber = "";
                String email = "";
                // Phone, email and wallet id are filled only for a logged-in session; otherwise
                // they are sent as empty strings.
                if (sessionManager != null && sessionManager.isLoggedIn()) {
                    phoneNumber = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    wallet_id = sessionManager.getWalletId() + "";
                }

                JSONObject inquireRequestJson = new JSONObject();
                // Body keys are camelCase names mapped from the request getters. serviceProviderId
                // is written as a literal rather than read from the request.
                inquireRequestJson.put("action", inquireRequest.getAction());
                inquireRequestJson.put("version", inquireRequest.getVersion());
                inquireRequestJson.put("provinceId", inquireRequest.getProvince_id());
                inquireRequestJson.put("customerId", inquireRequest.getCustomer_id());
                inquireRequestJson.put("billMonth", inquireRequest.getBill_month());
                inquireRequestJson.put("channelId", inquireRequest.getChannel_id());
                inquireRequestJson.put("serviceId", inquireRequest.getService_id());
                inquireRequestJson.put("serviceProviderId", "VIMO");
                inquireRequestJson.put("transRequestId", inquireRequest.getTrans_request_id());
                inquireRequestJson.put("transDateTime", inquireRequest.getTrans_date_time());
                inquireRequestJson.put("phoneNumber", phoneNumber);
                inquireRequestJson.put("email", email);
                inquireRequestJson.put("walletId", wallet_id);
                inquireRequestJson.put("secureCode", inquireRequest.getSecure_code());

                String json = inquireRequestJson.toString();

                Log.d("JDOE", "====JSON built for action: " + inquireRequest.getAction());

                StringEntity entity = new StringEntity(json, "UTF-8");
                httppost.setEntity(entity);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
                // Device-Info carries the identifier from DeviceUtils.buildDeviceId alongside the
                // JSON headers.
                httppost.addHeader("Device-Info", DeviceUtils.buildDeviceId());

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();
                InputStream responseStream = httpEntity.getContent();

                // A null content stream yields fixed non-JSON text instead of an empty string.
                // That text passes the empty check in onPostExecute and goes on to parsing.
                if (responseStream != null)
                    result = FenbeNoApiClient.readStream(responseStream);
                else
                    result = "Did not work!";
            } // end try
            catch (Exception e) {
                // Any exception leaves result as the empty string set above, which onPostExecute
                // treats as busy.
                if (e.getMessage() != null)
                    Log.d("InputStream", e.getMessage());
            } // end catch

            // nhan du lieu tu server
            PaymentHelper.logCodedConcat("------OUT = ", result, TAG9, Log.DEBUG);
            return result;
        }

        /**
         * Holds the serialised SaveBookings wrapper until doInBackground runs.
         */
        public InquireTask(String data) {
            requestData = data;
        }
    }

    /**
     * Only restyles the continue button. Submission is gated separately by isChecked in the click
     * handler, which opens the agreement prompt instead when the box is unchecked.
     */
    class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
        AgreeCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                continueText.setBackgroundResource(R.drawable.vimo_bg_button_confirm_blue_bold_light);
            } else {
                continueText.setBackgroundResource(R.drawable.vimo_bg_button_confirm_gray_bold_light);
            }
        }
    }

    /**
     * Ticks on the main thread through handler3. Each tick re-posts itself one second later until
     * ten minutes have passed since millis; it then shows the timeout dialog and posts no further
     * ticks.
     */
    public class CountdownRunnable implements Runnable {
        public long millis;

        @Override
        public void run() {
            // Elapsed time since the hold started. For example, a start 125300 ms ago gives s =
            // 125300.
            long s = System.currentTimeMillis() - millis;

            // Thời gian giữ vé là 10 phút
            if (s > 600000) {
                // On timeout the shared dialog is replaced. It is not re-posted, so it appears
                // once.
                dialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                if(dialog.titleView!=null){
                    dialog.titleView.setText("Thông Báo");
                }
                dialog.setMessage("Thời gian đặt vé đã hết xin vui lòng chọn lại");
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        // OK restarts BookingTrainTicketActivity in a cleared task. Only the
                        // stations, route info and trip type are copied into a fresh SearchTrain,
                        // so chosen seats, passengers and promotions are dropped, and
                        // setChieuDi(true) starts again from the outbound leg.
                        Intent intent = new Intent(TrainBookingInformationConfirmActivity.this, BookingTrainTicketActivity.class);
                        SearchTrain data = new SearchTrain();

                        data.setTenGaDen(searchTrain.getTenGaDen());
                        data.setTenGaDi(searchTrain.getTenGaDi());
                        data.setStartStation(searchTrain.getStartStation());
                        data.setEndStation(searchTrain.getEndStation());
                        data.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                        data.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                        data.setOneWay(searchTrain.isOneWay());
                        data.setChieuDi(true);

                        Gson gson = new Gson();

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("search_train_data", gson.toJson(data));

                        startActivity(intent);
                        finish();
                    }
                }));
                dialog.show();

            } else {
                // Remaining whole seconds: with s = 125300, (600000 - 125300) / 1000 = 474. That
                // gives minutes 7 and secondsLeft 54, shown as 'Thanh toán - 07:54'.
                int seconds = (int) (600000 - s) / 1000;
                int minutes = seconds / 60;
                int secondsLeft = seconds % 60;
                StringBuilder minuteText = new StringBuilder();
                // Minutes and seconds are both zero-padded to two digits, so 9 seconds reads '09'.
                if (minutes < 10) {
                    minuteText.append("0");
                }
                continueText.setText(PaymentHelper.newBuilderFrom("Thanh toán - ").append(minuteText.append(minutes).append("").toString() + ":"
                        + (secondsLeft >= 10 ? "" + secondsLeft : "0" + secondsLeft + "")).toString());
                // Re-posts through the field rather than this, which works because countdownTask
                // is this same instance; onDestroy removes it by that reference.
                handler3.postDelayed(countdownTask, 1000);
            }
        }

        /**
         * l is the hold start in epoch milliseconds, compared against System.currentTimeMillis on
         * every tick.
         */
        public CountdownRunnable(long l) {
            millis = l;
        }

    }
}
