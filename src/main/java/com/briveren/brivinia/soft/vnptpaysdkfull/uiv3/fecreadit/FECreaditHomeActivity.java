/*
 * Lets the user enter a contract number, asks the finance service for its debt and acts on the
 * reply. Typed text is filtered to letters and digits, upper-cased and capped at 22 characters,
 * and any edit enables the continue button. A tap checks connectivity and that the box is not
 * empty, then runs InquireTask. InquireTask shows the loading dialog, calls
 * FinanceServiceCommon.inquireFinance on a background thread and parses the JSON reply with
 * Jackson into an InquirePartnerResponse. Depending on the response code and bill amount, it opens
 * FECreditTransactionDetail or shows one of several one-button dialogs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fecreadit;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.wallet.sdk.client.core.ui.listeners.BusyErrorClickListener;
import app.wallet.sdk.client.core.ui.listeners.InvalidContractClickListener;
import app.electric.payment.NoDebtClickListener;
import app.text.LocalizedText;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

public class FECreaditHomeActivity extends BaseActivity {
    
    /**
     * The fully qualified class name, used as the log tag for the raw service output and for
     * exceptions in InquireTask.
     */
    public static final String TAG = FECreaditHomeActivity.class.getName();

    public ImageView iconImage;
    public UIV3EditTextBox editTextBox;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public RelativeLayout recentContainer;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;
    public HomeItem serviceItem;
    ArrayList<String> listDropHint = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SET LIGHT STATUS BAR
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fecreadit_home);

        // REGISTER NAVIGATION BAR
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("FE Credit");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar's back button finishes the activity directly, without going through
                // onBackPressed.
                FECreaditHomeActivity.this.finish();
            }
        });

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button stays disabled until the first text change in the box enables it.
        continueButton.setEnabledState(false, false);
        editTextBox = (UIV3EditTextBox) findViewById(R.id.edit_text_box);
        editTextBox.setTextTittle("Số hợp đồng");
        // A later setHint call with a string resource replaces this hint, because the last call
        // wins.
        editTextBox.setHint("Nhập số hợp đồng");
        loadingDialog = new LoadingDialog(this);
        recyclerView = findViewById(R.id.recycle);
        recentContainer = findViewById(R.id.recentContainer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        Drawable drawable = getResources().getDrawable(R.drawable.bkg_divide, null);
        ((DividerItemDecoration) itemDecoration).setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recentContainer.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);



        iconImage = findViewById(R.id.image_icon);

        // INIT EDIT TEXT BOX
        editTextBox.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        editTextBox.setTittleColor(R.color.neural_900);
        editTextBox.resetFocusStyle();

        editTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The filters run in order: letters-or-digits first, then upper-casing, then the
        // 22-character cap. For example, pasting "ab-12 c" becomes "ab12c", then "AB12C". The
        // inputFilter field is set when the instance is constructed, so it is ready here even
        // though it is declared below.
        editTextBox.setFilter(new InputFilter[]{inputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22) });
        editTextBox.inputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.toString().length();
                // Any edit enables the button, even one that empties the box. The emptiness check
                // is done in the click handler instead.
                continueButton.setEnabledState(true, true);
            }
        });



        // RECEIVE DATA FROM INTENT
        if (getIntent() != null) {
            // serviceItem stays null when the extra is missing. In that case the icon is not
            // loaded, and null is passed on to the detail screen.
            serviceItem =(HomeItem) getIntent().getSerializableExtra("serviceItem");
        }
        if (serviceItem != null) {
            final String linkImage = serviceItem.getImgUrl();
            // Glide shows the placeholder drawable while the image URL is loading.
            Glide.with(this).load(linkImage).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(iconImage);
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(FECreaditHomeActivity.this)) {
                    // With an empty contract number the tap does nothing and shows no message.
                    if (!TextUtils.isEmpty(editTextBox.getText().toString())) {
                        // Only the entered contract number changes between requests; every other
                        // argument is a fixed value.
                        InquirePartnerFinanceRequest inquirePartnerFinanceRequest = new InquirePartnerFinanceRequest("INQUIRE", "1.0.6", "2380", "32", "FEC", editTextBox.getText().toString(), "FEC", "1", "", PaymentHelper.buildString(new StringBuilder(), ""), PaymentHelper.buildString(new StringBuilder(), ""), "");

                        // A new task is created for each tap, because an AsyncTask instance can
                        // only be executed once.
                        new InquireTask(inquirePartnerFinanceRequest).execute();
                    }
                } else {
                    // Without a connection no request is sent. A dialog explains this, and its
                    // button only closes it.
                    OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(getString(R.string.str_network));

                    // Button:
                    dialog.positiveButton.setText(LocalizedText.of("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new BaseDialog.OnPositiveClickListener<OneButtonDialog>() {
                        @Override
                        public void onPositiveClick(OneButtonDialog helper) {
                            helper.close();
                        }
                    }));
                    dialog.display();
                }
            }
        });
    }

    /**
     *  CHUỖI CHỨA KÝ TỰ CHỈ BAO GỒM CHỮ HOẶC SỐ
     */
    public final InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // builder collects only the letters and digits from the inserted range start..end of
            // source.
            StringBuilder builder = new StringBuilder(end - start);
            boolean onlyLetterOrDigits = true;
            char character;
            for (int i = start; i < end; i++) {
                character = source.charAt(i);

                // Character.isLetterOrDigit accepts Unicode letters, so accented Vietnamese
                // letters pass, while spaces, hyphens and punctuation are dropped. For typed
                // "ab-1" the builder holds "ab1" and onlyLetterOrDigits becomes false. For "ab1"
                // it stays true and null is returned, which keeps the input unchanged.
                if (Character.isLetterOrDigit(character)) {
                    builder.append(character);
                } else {
                    onlyLetterOrDigits = false;
                }
            }
            // If all characters are valid, return null, otherwise only return the filtered characters
            if (onlyLetterOrDigits) {
                return null;
            } else {
                // For styled input, the kept characters are wrapped in a SpannableString so the
                // source's spans can be copied onto them. Plain input returns the builder itself,
                // which replaces the inserted range.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null,
                            sp, 0);
                    return sp;
                } else {
                    return builder;
                }
            }
        }
    };

    /**
     * Runs one inquiry in three steps: it shows the loading dialog on the main thread, makes the
     * network call on a background thread, then handles the reply back on the main thread. The
     * String parameters of execute are ignored; the request comes from the constructor.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {

        public InquirePartnerFinanceRequest request;

        public InquireTask(InquirePartnerFinanceRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... strings) {
            // This is a blocking call. Its raw string result is logged at debug level and handed
            // to onPostExecute.
            String result = FinanceServiceCommon.inquireFinance(request);
            PaymentHelper.logValue("------OUT = ", result, TAG, Log.DEBUG);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // The loading dialog is hidden before any branch runs, so it closes even when the
            // reply is empty or handling it throws.
            loadingDialog.hideLoading();
            // A null or empty result ends here with no message. For null, equalsIgnoreCase(null)
            // returns false, so the test fails without throwing even though the single & evaluates
            // both sides.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    InquirePartnerResponse inquirePartnerResponse = null;
                    ObjectMapper jsonMapper = new ObjectMapper();
                    try {
                        // A parse error is logged and leaves the response null, which leads to the
                        // system-busy dialog below.
                        inquirePartnerResponse = jsonMapper.readValue(result, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    Intent intent;

                    // A null response means the JSON could not be read, so the user sees a
                    // system-busy message whose button is handled by BusyErrorClickListener.
                    if (inquirePartnerResponse == null) {
                        OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                        dialog.setTitleText("Thông Báo");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại");
                        }

                        // Button:
                        dialog.positiveButton.setText(LocalizedText.of("OK"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new BusyErrorClickListener()));

                        dialog.display();
                    } else {
                        // A reply without a response code is dropped silently, with no dialog.
                        if (inquirePartnerResponse.getResponseCode() == null) {
                            return;
                        }
                        // Code "00" means success and is compared ignoring case.
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {

                            // Only the exact string "0" counts as no debt. A null amount or any
                            // other text, such as "150000" or "0.00", opens the detail screen.
                            if (inquirePartnerResponse.getBillAmount() == null || !inquirePartnerResponse.getBillAmount().equals("0")) {
                                intent = new Intent(FECreaditHomeActivity.this, FECreditTransactionDetail.class);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("serviceItem", serviceItem);
                                // customerId is added only when the box still has text. The
                                // response and serviceItem are passed along in every case.
                                if (editTextBox != null && !TextUtils.isEmpty(editTextBox.getText().toString())) {
                                    intent.putExtra("customerId", editTextBox.getText().toString());
                                }
                                startActivity(intent);
                            } else {
                            /*
                            Nếu billAmount=0 thì hiển thị popup thông báo KH hết nợ
                             */
                                OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                                dialog.setTitleText("Thông Báo");

                                // Message content:
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Khách hàng hết nợ");
                                }
                                // Button:
                                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                                dialog.positiveButton.setText(LocalizedText.of("OK"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoDebtClickListener()));

                                dialog.display();
                            }
                        } else {
                            String message = null;
                            // For code -99 the server's own description is shown. Other codes are
                            // looked up in ApiConstants.serviceMessages, falling back to an
                            // invalid-contract message when a code has no entry.
                            if (inquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = inquirePartnerResponse.getDescription();
                            } else {
                                message = ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Số hợp đồng không hợp lệ. Vui lòng nhập lại" : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                            }
                            OneButtonDialog dialog = new OneButtonDialog(FECreaditHomeActivity.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(message);
                            dialog.positiveButton.setText(LocalizedText.of("OK"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            // InvalidContractClickListener handles the button for every
                            // non-success code, including -99.
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new InvalidContractClickListener()));

                            dialog.display();
                        }

                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is only logged, and the user sees no
                    // dialog.
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), TAG, Log.DEBUG);
                }

            }


        }
    }
}
