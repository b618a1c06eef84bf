/*
 * Builds a read-only review screen from a VietNamAirlineData object read once in onCreate, and
 * fills three sections from it: the flight legs, a numbered passenger list and a price breakdown.
 * The shared state is data, confirmed and continueButton. The check icon flips confirmed and sets
 * the button's enabled state to match. The continue handler then reads data and the price captured
 * in onCreate to build the payment intent. All wiring happens in onCreate, so these fields are set
 * before any click can reach them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VNAPriceResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentFlightDetailView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentMoneyDetailView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.ui.vna.passengerinfo.PassengerDetailView;
import app.util2.AppUtils;

/**
 * Review of a booked flight before payment: the legs, the passengers and the price of the booking
 * result held in the "data" extra (VietNamAirlineData JSON). Continue, enabled once the terms check
 * is ticked, opens payment selection for the booking's total amount.
 */
public class UIV3VNAPaymentInformationActivity extends BaseActivity {
    public VietNamAirlineData data;
    public UIV3Button continueButton;
    public boolean confirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_payment_information_vna);
        // Gson returns null for a null string, and the lines below call methods on data without a
        // null check. The "data" extra must therefore always be present.
        data = new Gson().fromJson(getIntent().getStringExtra("data"), VietNamAirlineData.class);

        UIV3NavigationBar appBar = findViewById(R.id.nbTitle);
        appBar.setTittle("Thông Tin Thanh Toán");
        appBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_warning).setVisibility(View.GONE);

        // One listener serves both legs; tapping either leg opens a sheet with that leg's ticket.
        UIV3VNAPaymentFlightDetailView.FlightTicketListener ticketListener = new UIV3VNAPaymentFlightDetailView.FlightTicketListener() {
            @Override
            public void onTicketSelected(VietnamAirlineFlightTicket ticket) {
                AppUtils.showFlightInfoSheet(UIV3VNAPaymentInformationActivity.this, ticket);
            }
        };
        ((UIV3VNAPaymentFlightDetailView) findViewById(R.id.pvGo)).bindTicket(data, true, ticketListener);
        UIV3VNAPaymentFlightDetailView returnView = findViewById(R.id.pvBack);
        // A one-way booking hides the return view and never binds it, so no return-leg data is
        // read.
        if (data.isOneWay()) {
            returnView.setVisibility(View.GONE);
        } else {
            returnView.bindTicket(data, false, ticketListener);
        }

        LinearLayout passengerContainer = findViewById(R.id.llPerson);
        // Each passenger type keeps its own counter, so labels number within the type. For
        // example, adult, child, adult gives Người lớn 1, Trẻ em 1, Người lớn 2.
        int adults = 0, children = 0, infants = 0;
        // A null list leaves the passenger container empty instead of failing.
        if (data.getPassengerArrayList() != null) {
            for (VietnamAirlinePassenger passenger : data.getPassengerArrayList()) {
                // String concatenation turns a null part into the text "null" rather than
                // throwing.
                String name = passenger.getTittle() + " " + passenger.getSurname() + " " + passenger.getGivenName();
                // Any value other than M, compared ignoring case and including null, shows as Nữ.
                String gender = "M".equalsIgnoreCase(passenger.getGender()) ? "Nam" : "Nữ";
                PassengerDetailView view = new PassengerDetailView(this);
                // Only adults get the contact rows for phone and email. Type codes are compared
                // ignoring case.
                if ("ADT".equalsIgnoreCase(passenger.getPassengerType())) {
                    view.setPassengerInfoWithContact("Người lớn " + (++adults), name, gender, passenger.getDateOfBirth(), passenger.getPhoneNumber(), passenger.getEmailAddress());
                } else if ("CNN".equalsIgnoreCase(passenger.getPassengerType())) {
                    view.setPassengerInfo("Trẻ em " + (++children), name, gender, passenger.getDateOfBirth());
                } else if ("INF".equalsIgnoreCase(passenger.getPassengerType())) {
                    view.setPassengerInfo("Trẻ em (dưới 2 tuổi) " + (++infants), name, gender, passenger.getDateOfBirth());
                } else {
                    // An unknown type adds no view and bumps no counter, so it leaves the other
                    // labels' numbering unchanged.
                    continue;
                }
                passengerContainer.addView(view);
            }
        }

        // Checks each link of the booking chain for null. A null price hides the money section,
        // and the continue handler then sends a sum of 0.
        final VNAPriceResult price = data.getBookingResult() == null || data.getBookingResult().getBookingRS() == null
                ? null : data.getBookingResult().getBookingRS().getAirPriceResult();
        UIV3VNAPaymentMoneyDetailView moneyView = findViewById(R.id.money_detail_view);
        if (price != null) {
            moneyView.setData(price);
        } else {
            moneyView.setVisibility(View.GONE);
        }

        continueButton = findViewById(R.id.btnContinue);
        // Starts disabled, matching confirmed being false and the unchecked icon set just below.
        continueButton.setEnabledState(false, false);
        final ImageView check = findViewById(R.id.ivCheck);
        check.setImageResource(R.drawable.ic_history_uncheck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first, then applies it to both the icon and the button, so all
                // three stay in step on every tap.
                confirmed = !confirmed;
                check.setImageResource(confirmed ? R.drawable.ic_history_checked : R.drawable.ic_history_uncheck);
                continueButton.setEnabledState(confirmed, confirmed);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3VNAPaymentInformationActivity.this, PaymentMethodSelectionActivity.class);
                intent.putExtra("serviceType", "104");
                intent.putExtra("paymentType", "VNA");
                intent.putExtra("vietNamAirlineData", data);
                // The int cast drops any fraction, so a total of "1250000.9" is sent as 1250000.
                intent.putExtra("sumAmount", price == null ? 0 : (int) Double.parseDouble(price.getTotalAmount()));
                startActivity(intent);
            }
        });
    }
}
