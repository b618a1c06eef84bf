/*
 * Shows a payment detail screen for an FE Credit customer, filled from a HomeItem, an
 * InquirePartnerResponse and a customer id passed as intent extras. onCreate parses the response's
 * options text and bill amount into labels. It then wires the amount field to a TextWatcher that
 * swaps the confirm button between a plain continue state and a confirm state showing the typed
 * amount. Every button state calls onContentChecking, which either shows an error dialog or starts
 * ActivityPaymentMethodSelection with fixed service values, the phone, the response and the parsed
 * amount.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fecreadit;

import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.listeners.NoopActionCallback;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class FECreditTransactionDetail extends BaseActivity {

    private static final int ZERO_INDEX = 0;

    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox moneyInput;
    public UIV3PaymentConfirmButton paymentConfirmButton;
    /**
     * Starts empty and is replaced by the customerId extra; getStringExtra gives null when that
     * extra is absent.
     */
    public String receivePhone = "";
    public HomeItem serviceItem;
    /**
     * The pattern has grouping and no fraction digits, so 1500000 is shown as 1,500,000 with the
     * default locale's grouping separator.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public InquirePartnerResponse partnerResponse;

    public ImageView iconImage;
    public UIV3TextView customerNameView;
    public UIV3TextView customerCmndView;
    public UIV3TextView customerIdView;
    public UIV3TextView debitAmountView;
    public UIV3TextView dateCheckOutView;
    public UIV3TextView minMaxRangeView;
    public UIV3TextView minAmountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fecredit_transaction_detail);

        // A failed cast leaves the fields not yet assigned at their defaults, and the later try
        // blocks swallow the null-pointer errors that follow.
        if (getIntent() != null) {
            try {
                serviceItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
                partnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                receivePhone = getIntent().getStringExtra("customerId");
            } catch (Exception ex) {
            }
        }

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("FE Credit");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iconImage = findViewById(R.id.image_icon);

        customerNameView = findViewById(R.id.customerName);
        customerCmndView = findViewById(R.id.customerCMND);
        minAmountView = findViewById(R.id.minAmount);

        customerIdView = findViewById(R.id.customerId);
        debitAmountView = findViewById(R.id.debitAmount);
        dateCheckOutView = findViewById(R.id.dateCheckOut);
        minMaxRangeView = findViewById(R.id.minMaxRange);

        // If serviceItem is null the exception is swallowed and the icon keeps what the layout
        // gives it; otherwise the placeholder covers the load time.
        try {
            String iconUrl = serviceItem.getImgUrl();

            Glide.with(this)
                    .load(iconUrl)
                    .placeholder(R.drawable.fenbeno_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(iconImage);
        } catch (Exception ex) {

        }

        customerIdView.setText(receivePhone);

        String customerName = "";
        String customerCMND = "";
        String dateCheckOut = "";
        int minAmount = 0;
        int maxAmount = 0;

        // The options text is split on " - " with spaces, so hyphens inside a value stay intact.
        // Each segment is read as "label:value", taking the text between the first colon and any
        // second colon. Segments are read in order and a failure keeps earlier values: with only
        // three segments, index 3 throws, so name, CMND and date are kept, minAmount stays 0 and
        // the range label is never set.
        try {
            String[] arrOptions = partnerResponse.getOptions().split(" - ");
            // This is parsed before any segment, so a non-numeric bill amount leaves every label
            // at its default and the debt shows as 0 đ.
            maxAmount = Integer.parseInt(partnerResponse.getBillAmount());

            customerName = arrOptions[ZERO_INDEX].trim().split(":")[1].trim();
            customerCMND = arrOptions[1].trim().split(":")[1].trim();
            // The replacement string is an escaped slash, so each hyphen in the date becomes "/".
            dateCheckOut = arrOptions[2].trim().split(":")[1].trim().replaceAll("-", "\\/");
            // Commas and the currency text are stripped before parsing, so "500,000 VND" becomes
            // 500000.
            minAmount = Integer.parseInt(arrOptions[3].trim().split(":")[1].trim().replaceAll(",", "").replaceAll("VND", "").trim());

            minMaxRangeView.setText("Số tiền từ " + moneyFormat.format(minAmount) + " đ đến " + moneyFormat.format(maxAmount) + " đ");
        } catch (Exception ex) {
            Log.e("===EXXX", ex.getMessage());
        }

        customerNameView.setText(customerName);
        customerCmndView.setText(customerCMND);
        dateCheckOutView.setText(dateCheckOut);
        // Zero means the minimum was missing or unparsable, so the label is cleared rather than
        // showing "0 đ".
        if (minAmount > 0) {
            minAmountView.setText(moneyFormat.format(minAmount) + " đ");
        } else {
            minAmountView.setText("");
        }


        debitAmountView.setText(moneyFormat.format(maxAmount) + " đ");

        moneyInput = findViewById(R.id.input_money);
        moneyInput.setTextTittle("Số tiền thanh toán");
        moneyInput.setHint("Nhập số tiền muốn nạp");
        moneyInput.setTittleColor(R.color.neural_900);
        // Up to 22 digits are accepted, more than an int holds, so long entries reach the
        // NumberFormatException branch in onContentChecking.
        moneyInput.setFilter(new InputFilter[]{new InputFilter.LengthFilter(22)});
        moneyInput.resetFocusStyle();
        moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER);


        paymentConfirmButton = findViewById(R.id.button_continue);

        paymentConfirmButton.toggleMoneyVisibility(true);

        // In the initial state the label is "Tiếp Tục", the amount text is empty and the flag is
        // false; a click still runs the validation, so an empty field gets the enter-amount
        // dialog.
        paymentConfirmButton.configureButton("Tiếp Tục", "", false, new ContinueClickListener());

        paymentConfirmButton.getButton().hideIcon();

        moneyInput.inputBox.setOnTextChangeListennerForMoney(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // "0" and "00" count as no amount, so a typed zero keeps the continue state; any
                // other text, including "000", switches to the confirm state.
                if (s.toString().length() > 0 &&
                        !s.toString().equalsIgnoreCase("0") &&
                        !s.toString().equalsIgnoreCase("00")) {
                    paymentConfirmButton.getButton().hideIcon();
                    // The button is reconfigured with a new listener on every qualifying change,
                    // so the shown amount follows the field as the user types.
                    paymentConfirmButton.configureButton("Xác Nhận Và Thanh Toán", moneyInput.getText() + " đ", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentChecking();
                        }
                    });

                    paymentConfirmButton.toggleMoneyVisibility(false);

                    paymentConfirmButton.getButton().setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_blue));
                } else {
                    paymentConfirmButton.toggleMoneyVisibility(true);
                    paymentConfirmButton.configureButton("Tiếp Tục", "", false, new ResetContinueClickListener());
                    paymentConfirmButton.getButton().hideIcon();


                }
            }

            // Behaves like ContinueClickListener; both only route the click to the validation.
            class ResetContinueClickListener implements View.OnClickListener {
                public void onClick(View view) {
                    onContentChecking();
                }
            }
        });

    }

    /**
     * Checks run in order: empty text, then a parsed value below 1,000, then text that does not
     * parse; only one message is kept. The minimum and maximum read in onCreate are only displayed
     * and are not compared here.
     */
    private void onContentChecking() {
        String msgErrorTitle = "";

        boolean isError = false;
        String moneyStr = "0";

        try {
            // Dots and commas are removed so grouped input parses: "12.500" becomes 12500. If
            // getText throws, moneyStr stays "0" and fails the 1,000 check.
            moneyStr = moneyInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        } catch (Exception ex) {
        }
        if (moneyStr != null && "".equalsIgnoreCase(moneyStr)) {
            isError = true;
            msgErrorTitle = "Vui lòng nhập số tiền.";
        } else {
            try {
                // For example "999" parses and is rejected as under the minimum, while "1000"
                // passes.
                if (Integer.parseInt(moneyStr) < 1000) {
                    isError = true;
                    msgErrorTitle = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
                }
            } catch (NumberFormatException ex) {
                isError = true;
                msgErrorTitle = "Số tiền thanh toán không hợp lệ. Vui lòng nhập lại.";
            }
        }

        if (isError) {
            MessageDialog messageDialog = new MessageDialog(FECreditTransactionDetail.this);
            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
            messageDialog.setTitleText(getString(R.string.error_dialog_title));
            messageDialog.setMessageText(msgErrorTitle);
            // The OK button is given a NoopActionCallback and no activity is started on this
            // branch, so the user stays on this screen to correct the amount.
            NoopActionCallback listener = new NoopActionCallback();
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, listener));
            messageDialog.showDialog();
        } else {
            // Service type, payment type and province id are fixed strings for this flow;
            // sumAmount is sent as an int parsed again from the string that just passed the
            // checks.
            Intent intent = new Intent(FECreditTransactionDetail.this, ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "32");
            intent.putExtra("paymentType", "FECREDIT");
            intent.putExtra("provinceId", "PFE");
            intent.putExtra("receivePhone", receivePhone);
            intent.putExtra("inquirePartnerResponse", partnerResponse);
            intent.putExtra("sumAmount", Integer.parseInt(moneyStr));
            startActivity(intent);
        }
    }

    private class ContinueClickListener implements View.OnClickListener {
        public void onClick(View view) {
            onContentChecking();
        }
    }

}
