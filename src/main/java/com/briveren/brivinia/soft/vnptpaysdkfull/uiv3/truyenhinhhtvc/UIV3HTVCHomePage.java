/*
 * Takes a customer or card code, runs a bill inquiry in the background, and sends the result
 * either to UIV3HTVCConstractList or to a one-button dialog. AlphanumericInputFilter limits typing
 * to letters and digits, and the submit button is enabled whenever the box holds text. InquiryTask
 * shows the loading dialog first and calls FenbeNoApiClient.inquireBillForMnp off the main thread.
 * Back on the main thread, it parses the JSON with Gson and branches on the response code and bill
 * amount. A floating guide button hides the keyboard and opens a GuideDialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.raldador.contract.CancelClickListener;
import app.raldador.contract.CloseClickListener;
import app.raldador.contract.ConfirmClickListener;
import app.raldador.contract.ContinueClickListener;
import app.raldador.contract.DismissClickListener;
import app.raldador.contract.OkClickListener;
import app.raldador.contract.RetryClickListener;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import com.bumptech.glide.Glide;
import ui.guide.listeners.FloatingGuideButton;
import com.google.gson.Gson;

public class UIV3HTVCHomePage extends BaseActivity {

    public static final String TAG22 = UIV3HTVCHomePage.class.getName();
    public LoadingDialog progressDialog;

    public HomeItem homeItem;
    public UIV3Button submitButton;
    public UIV3EditTextBox inputBox;
    public ImageView iconView;
    public GuideDialog guideFragment;
    public ViewGroup rootView;
    public UIV3NavigationBar navigationBar;
    /**
     * Set from the response only on the path that opens the list screen, where it is also passed
     * as billingInquireResponse.
     */
    public String inquireId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_htvc_home_page);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình HVTC");

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3HTVCHomePage.this.finish();
            }
        });

        // The intent must carry a HomeItem under DATA; without extras getExtras() is null, and
        // without the item the image load below throws.
        homeItem = (HomeItem) getIntent().getExtras().getSerializable("DATA");
        submitButton = (UIV3Button) findViewById(R.id.button_continue);
        submitButton.setEnabledState(false, false);
        inputBox = (UIV3EditTextBox) findViewById(R.id.edit_text_box);
        iconView = (ImageView) findViewById(R.id.image_icon);
        Glide.with(this).load(homeItem.getImgUrl()).into(iconView);
        inputBox.setTextTittle("Mã khách hàng/mã thẻ");
        inputBox.setHint("Nhập mã khách hàng/mã thẻ");
        progressDialog = new LoadingDialog(this);
        inputBox.setTittleColor(R.color.neural_900);
        this.inputBox.resetFocusStyle();
        inputBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new AlphanumericInputFilter();
        // Replaces the box's filters with the single alphanumeric filter, so symbols are dropped
        // before afterTextChanged sees the text.
        inputBox.setFilter(filterArray);
        inputBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button; the filter is the only format check.
                if (editable.toString().length() > 0) {
                    submitButton.setEnabledState(true, true);
                } else {
                    submitButton.setEnabledState(false, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is built for every tap because an AsyncTask instance can run only
                // once; the service code and payment type are fixed literals.
                new InquiryTask(inputBox.getText().toString(), "223", "HTVC").execute();
            }
        });

        rootView = (ViewGroup) findViewById(R.id.root);
        FloatingGuideButton fab = new FloatingGuideButton(this);
        // Hides the keyboard from the focused view before opening the guide dialog, so the dialog
        // isn't covered.
        fab.show(rootView, v ->  {
            Utility.hideKeyboard(this, getCurrentFocus());
            guideFragment = new GuideDialog();
            Bundle bun = PaymentHelper.newBundle("service", "Truyền hình K+");
            guideFragment.setArguments(bun);
            guideFragment.show(getSupportFragmentManager(), "guideFragment");
        });
    }

    /**
     * Carries the entered code plus the fixed service code and payment type; doInBackground
     * ignores its varargs and uses these fields.
     */
    public class InquiryTask extends AsyncTask<String, Void, String> {
        public String customerId, serviceCode, paymentType;


        public InquiryTask(String customerId, String serviceCode, String paymentType) {
            this.customerId = customerId;
            this.serviceCode = serviceCode;
            this.paymentType = paymentType;
        }

        @Override
        public String doInBackground(String... args) {
            // The last argument is an empty string. The raw reply is logged at debug level and
            // passed unchanged to onPostExecute.
            String response = FenbeNoApiClient.inquireBillForMnp(customerId, paymentType, serviceCode, "");
            PaymentHelper.log("------OUT = ", response, TAG22, Log.DEBUG);
            return response;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String output) {
            // Runs before any branch, so every outcome, errors included, hides the loading dialog.
            progressDialog.dismiss();
            // A null or empty reply means there is nothing to parse, so the generic system error
            // dialog is shown.
            if (output == null || "".equalsIgnoreCase(output)) {
                OneButtonDialog unexpectedErrorDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                unexpectedErrorDialog.setTitle("Thông Báo");
                unexpectedErrorDialog.setMessage(UIV3HTVCHomePage.this.getString(R.string.text_alert_system_error));
                unexpectedErrorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                unexpectedErrorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(unexpectedErrorDialog, new ContinueClickListener()));
                unexpectedErrorDialog.show();
                return;
            }

            try {
                InquirePartnerElectricResponse inquirePartnerElectricResponse = new Gson().fromJson(output, InquirePartnerElectricResponse.class);
                // Gson can return null, for example for the JSON literal null; that case gets the
                // same message as an incorrect code.
                if (inquirePartnerElectricResponse == null) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                    oneButtonDialog.setTitle("Thông Báo");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new RetryClickListener()));
                    oneButtonDialog.show();
                    return;
                }

                // getResponseCode() must be non-null here; a null code throws, and the catch below
                // shows the system error dialog.
                if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                    if (inquirePartnerElectricResponse.getBillAmount() != null) {
                        // Only a non-null amount other than the exact string "0" continues. For
                        // example, "150000" opens the list screen, while "0" shows the no-debt
                        // message below.
                        if (!inquirePartnerElectricResponse.getBillAmount().equalsIgnoreCase("0")) {
                            UIV3HTVCHomePage.this.progressDialog.dismiss();
                            inquireId = inquirePartnerElectricResponse.getInquireId();

                            // Passes the entered code, the whole parsed response, the inquire id
                            // and the HomeItem; the list screen reads customerId, response and
                            // DATA.
                            Intent receiptTvcPaymentIntent = new Intent(UIV3HTVCHomePage.this, UIV3HTVCConstractList.class);
                            receiptTvcPaymentIntent.putExtra("customerId", customerId);
                            receiptTvcPaymentIntent.putExtra("response", inquirePartnerElectricResponse);
                            receiptTvcPaymentIntent.putExtra("billingInquireResponse", inquireId);
                            receiptTvcPaymentIntent.putExtra("DATA", homeItem);

                            startActivity(receiptTvcPaymentIntent);
                            return;
                        }

                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                        oneButtonDialog.setTitle("Thông Báo");
                        if (oneButtonDialog.messageText != null) {
                            oneButtonDialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                        }
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new CancelClickListener()));
                        oneButtonDialog.show();
                        return;
                    }

                    // Reached when the code is "00" but the bill amount is null; it is handled the
                    // same way as an incorrect code.
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                    oneButtonDialog.setTitle("Thông Báo");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new ConfirmClickListener()));
                    oneButtonDialog.show();
                    return;
                }

                // Code "08" shows the same no-debt message as a zero amount, but with a different
                // button listener.
                if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                    oneButtonDialog.setTitle("Thông Báo");
                    if (oneButtonDialog.messageText != null) {
                        oneButtonDialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new OkClickListener()));
                    oneButtonDialog.show();
                } else {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                    oneButtonDialog.setTitle("Thông Báo");

                    // Any other code looks up its message in ApiConstants.serviceMessages and
                    // falls back to the incorrect-code text when there is no entry.
                    oneButtonDialog.setMessage(ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) != null ?
                                ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) : "Mã bạn nhập không chính xác. Vui lòng kiểm tra lại.");

                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new CloseClickListener()));
                    oneButtonDialog.show();
                }
            } catch (Exception unused) {
                OneButtonDialog unexpectedErrorDialog = new OneButtonDialog(UIV3HTVCHomePage.this);
                unexpectedErrorDialog.setTitle("Thông Báo");
                unexpectedErrorDialog.setMessage(UIV3HTVCHomePage.this.getString(R.string.text_alert_system_error));
                unexpectedErrorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                unexpectedErrorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(unexpectedErrorDialog, new DismissClickListener()));
                unexpectedErrorDialog.show();
            }

        }

    }

}
