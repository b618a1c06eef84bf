/*
 * Shows the details of one bus booking looked up by its booking code. onCreate reads the launch
 * intent extras, binds the text views and builds a promotion message dialog whose body and button
 * depend on whether the session is logged in. If a booking code was passed, it sends a
 * VXR_GET_BOOKING_INFO request through AppUtils.getCommon with the code wrapped in JSON. The
 * callback fills the bound views from the first entry of the response data list, or shows a
 * one-button dialog whose button calls onBackPressed when the data is missing or the request
 * fails. The continue button leaves for ActivityHome.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.GetBookingInfoData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.GetBookingInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.util2.AppUtils;
import app.session.SessionManager;
import app.wallet.network.GetCommonCallback;
import app.ui.dialog.OneButtonDialog;
import app.sdk.pay.core.main.util.ErrorMessages;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UIV3BusHistoryDetailActivity extends BaseActivity {

    /**
     * Groups thousands with the default locale's separator, so 350000 formats as "350,000" in an
     * English locale; only the amount view uses it.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public SessionManager sessionManager;
    public MessageDialog dialog;
    /**
     * Set from the "bookingCode" extra; getStringExtra returns null when the extra is absent,
     * which skips the lookup, while the "" default survives only if an earlier extra read throws.
     */
    public String order_id = "";

    /**
     * Filled only inside the booking-info success callback; until then they show whatever the
     * layout holds.
     */
    public TextView tv_company_name, tv_departure, tv_arrival, tv_time, tv_ticket_code, tv_seat_code, tv_start_place,
            tv_end_place, tv_ticket_nummber, tv_customer_name, tv_phone, tv_email, tv_amount, tv_ticket_code_title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the status bar icons dark so they stay readable on a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_payment_information_bus);
        UIV3NavigationBar nb = findViewById(R.id.nbTitle);
        nb.setTittle("Thông Tin Chuyến Xe");

        nb.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sessionManager = SessionManager.getInstance(this);
        sessionManager.getUsername();
        sessionManager.getPhone();
        sessionManager.getAddress();
        sessionManager.getIdNumber();

        BookingBusSuccess bookingBusSuccess = null;
        String bankCode = "";
        String merchantOrderId = "";
        int sumAmountGiftCard = 0;
        // One try covers all the extra reads, so a failure such as a failed cast on
        // bookingBusSuccess skips the reads after it; order_id then stays "" and the request at
        // the end still runs with an empty booking code.
        try {
            bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            bankCode = getIntent().getStringExtra("bankCode");
            sumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");
            order_id = getIntent().getStringExtra("bookingCode");
        } catch (Exception ex) {

        }
        tv_company_name = findViewById(R.id.busCompanyName);
        tv_departure = findViewById(R.id.departurePlace);
        tv_arrival = findViewById(R.id.arrivalPlace);
        // This id comes from another library's R class; findViewById returns null if the inflated
        // layout has no such view, and the later setText on it would then throw inside the success
        // handler's catch.
        tv_time = findViewById(com.telviren.idg.sdk.R.id.time);
        TextView tv_ticket_price = findViewById(R.id.routeName);

        tv_ticket_code = findViewById(R.id.busTicketCode);
        tv_ticket_code_title = findViewById(R.id.busTicketCodeTitle);
        // The ticket code and its title are forced visible here, whatever visibility the layout
        // gives them.
        tv_ticket_code.setVisibility(View.VISIBLE);
        tv_ticket_code_title.setVisibility(View.VISIBLE);

        tv_seat_code = findViewById(R.id.seatCode);
        tv_start_place = findViewById(R.id.startPlace);
        tv_end_place = findViewById(R.id.endPlace);
        TextView tv_total_amount = findViewById(R.id.busType);
        tv_ticket_nummber = findViewById(R.id.numberTicket);
        tv_customer_name = findViewById(R.id.customerName);
        tv_phone = findViewById(R.id.phoneNumber);
        tv_email = findViewById(R.id.email);
        tv_amount = findViewById(R.id.amount);

        Button btnContinue = findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes activities above an existing ActivityHome in the task, and
                // finish() then drops this screen as well.
                Intent intent = new Intent(UIV3BusHistoryDetailActivity.this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Each setter returns BaseDialog<MessageDialog>, so the result is cast back and reassigned
        // to keep using MessageDialog members such as button.
        dialog = new MessageDialog(UIV3BusHistoryDetailActivity.this);

        BaseDialog<MessageDialog> baseDialog = dialog.setTitle(getString(R.string.lucky_draw_poup_title));
        dialog = (MessageDialog) baseDialog;
        dialog.setImage(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a button that opens PromotionActivity; others get an OK button whose
        // callback does nothing.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            BaseDialog<MessageDialog> baseDialog1 = dialog.setBody(getString(R.string.lucky_draw_poup_body_logged_in));
            dialog = (MessageDialog) baseDialog1;
            baseDialog1 = dialog.setButtonText(getString(R.string.view_detail));
            dialog = (MessageDialog) baseDialog1;
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(UIV3BusHistoryDetailActivity.this, PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            BaseDialog<MessageDialog> baseDialog1 = dialog.setBody(getString(R.string.lucky_draw_poup_body));
            dialog = (MessageDialog) baseDialog1;
            baseDialog1 = dialog.setButtonText(getString(R.string.dialog_ok_button));
            dialog = (MessageDialog) baseDialog1;
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyDismissListener()));
        }

        // A null booking code means no request is sent and the views keep their layout contents.
        if (order_id != null) {
            // The request body is {"booking_code": "<code>"}; if put throws, the exception is
            // printed and the empty object "{}" is sent instead.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("booking_code", order_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String mDataInput = jsonObject.toString();
            // The JSON body is passed as the eighth constructor argument; the other literals are
            // fixed values for this service call.
            GetCommonRequest getCommonRequest = new GetCommonRequest("VXR_GET_BOOKING_INFO", "2643", "39", "VEXERE", "", "", "1.0.6", mDataInput, "");
            AppUtils.getCommon(getCommonRequest, this, new GetCommonCallback() {
                @Override
                public void onSuccess(GetCommonResponse getCommonResponse) {

                    // A null or empty dataOutput ends the handler with no dialog, and a null
                    // response makes the getter throw, which is caught and also just returns.
                    try {
                        if (TextUtils.isEmpty(getCommonResponse.getDataOutput())) return;
                    } catch (Exception e) {
                        return;
                    }

                    try {
                        // Malformed JSON makes Gson throw, which lands in the catch below and is
                        // only logged; a dataOutput of the JSON literal null parses to null and
                        // reaches the check below.
                        GetBookingInfoResponse getBookingInfoResponse = new Gson().fromJson(getCommonResponse.getDataOutput(), GetBookingInfoResponse.class);

                        if (getBookingInfoResponse == null) {
                            // This local dialog shadows the activity's promotion dialog field.
                            OneButtonDialog dialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            // messageView is checked for null before use, so the dialog can still
                            // show with only its title.
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Không tìm thấy thông tin.");
                            View.OnClickListener clickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIV3BusHistoryDetailActivity.this.onBackPressed();
                                }
                            };
                            // PositiveClickListener is given the dialog together with a listener
                            // that calls onBackPressed.
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
                            dialog.setPositiveText(getString(R.string.dialog_ok_button));
                            dialog.show();

                            return;
                        }

                        // If the data list is missing or empty, a message is shown and its OK
                        // button leaves the screen.
                        if (getBookingInfoResponse.getData() == null || getBookingInfoResponse.getData().isEmpty()) {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            if (dialog.messageView != null)
                                dialog.messageView.setText("Không tìm thấy thông tin danh sách ghế.");
                            View.OnClickListener clickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIV3BusHistoryDetailActivity.this.onBackPressed();
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
                            dialog.setPositiveText(getString(R.string.dialog_ok_button));
                            dialog.show();

                            return;
                        }
                        // get(0) is safe here because the checks above already returned on a null
                        // or empty list.
                        List<GetBookingInfoData> getBookingInfoDataList = getBookingInfoResponse.getData();
                        // Only the first booking entry is shown.
                        GetBookingInfoData data = getBookingInfoDataList.get(0);

                        // A null first entry leaves every view untouched and shows no message.
                        if (data != null) {
                            tv_company_name.setText(data.getCompany());
                            tv_departure.setText(data.getFrom());
                            tv_arrival.setText(data.getTo());
                            tv_time.setText(data.getTrip_date());
                            // A null ticket throws here and jumps to the outer catch, so views set
                            // above keep their new text and the ones below are not filled; the
                            // customer lookups further down behave the same way.
                            tv_ticket_code.setText(data.getTicket().getCode());

                            // Seat codes joined with " | "
                            String seat = "";
                            try {
                                if (data.getSeat_codes() != null) {
                                    // The first code is added bare and each later one with a
                                    // separator, so ["A1", "A2", "B3"] becomes "A1 | A2 | B3"; a
                                    // null array leaves the seat view empty.
                                    for (int i = 0; i < data.getSeat_codes().length; i++) {
                                        seat = i == 0 ? seat + data.getSeat_codes()[i] : seat + " | " + data.getSeat_codes()[i];
                                    }
                                }
                            } catch (Exception ex) {

                            }
                            tv_seat_code.setText(seat);
                            tv_start_place.setText(data.getFrom());
                            tv_end_place.setText(data.getTo());
                            // Prefixing "" turns the seat count into text; if getSeats returns an
                            // int, passing it alone would pick setText(int), which treats the
                            // number as a string resource id.
                            tv_ticket_nummber.setText("" + data.getSeats());

                            tv_customer_name.setText(data.getCustomer().getName());

                            tv_phone.setText(data.getCustomer().getPhone());
                            tv_email.setText(data.getCustomer().getEmail());
                            // An amount of 350000 shows as "350,000Đ" in an English locale.
                            tv_amount.setText(df.format(data.getAmount()) + "Đ");
                        }


                    } catch (Exception e) {
                        try {
                            // e.getMessage() can be null and Log.e rejects a null message, so the
                            // log call has its own try.
                            Log.e("-----LOI: ", e.getMessage());
                        } catch (Exception ignored) {

                        }
                    }
                }

                @Override
                public void onFailure(GetCommonResponse getCommonResponse) {
                    try {
                        String phone_msg;
                        // A transport error arrives with a null response and gets the generic
                        // busy message. Otherwise the text for the error code in errorMessageMap
                        // comes first. If it is empty, the server description is used, then the
                        // generic busy message.
                        phone_msg = getCommonResponse == null ? "Hệ thống đang bận, vui lòng thử lại!" : TextUtils.isEmpty(ErrorMessages.errorMessageMap.get(getCommonResponse.getErrorCode())) ? (!TextUtils.isEmpty(getCommonResponse.getErrorDescription()) ? getCommonResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!") : ErrorMessages.errorMessageMap.get(getCommonResponse.getErrorCode());

                        // The failure dialog uses a red button with the localized "Bỏ qua" label,
                        // and pressing it calls onBackPressed.
                        OneButtonDialog dialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(phone_msg);
                        dialog.positiveButton.setText(app.text.LocalizedText.localize("Bỏ qua"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIV3BusHistoryDetailActivity.this.onBackPressed();
                            }
                        };
                        // Any exception while building or showing this dialog is swallowed,
                        // leaving the screen with no message about the failure.
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListener));
                        dialog.show();
                    } catch (Exception e) {
                        //Ignore
                    }
                }

                @Override
                public void onError(String s) {
                    // Only the session codes 111, 112 and 900 arrive here.
                    Utility.showSessionExpiredDialog(UIV3BusHistoryDetailActivity.this, s);
                }
            });
        }

    }

}
