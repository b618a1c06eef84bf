/*
 * Collects a contract number and a top-up amount for Shinhan Finance and enables Continue only
 * while both fields hold text. On Continue it stores the contract in the local customer database,
 * then opens ActivityPaymentMethodSelection with a locally built InquirePartnerResponse and fixed
 * payment extras. On the first onResume of a logged-in session it fetches the recent remind list
 * through RemindTask, keeps only items whose provider code contains KPLUS, and shows them in the
 * recent list. Both AsyncTasks are inner classes that share the activity's views. saveTask marks
 * the single running save and is cleared when that task finishes or is cancelled. Session-expired
 * error codes from the remind call log the user out and show a dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.home.reminder.RemindAdapter;
import app.session.SessionManager;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.OneButtonDialog;
import com.payment.mobile.soft.sdkfull.ui.bank.EmptyClickListener;
import com.payment.mobile.soft.sdkfull.ui.bank.ShinhanActivityClickListener;
import app.util.PaymentHelper;
import app.text.LocalizedText;
import ui.guide.listeners.FloatingGuideButton;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class UIV3ShinhanActivity extends BaseActivity {
    /**
     * Null until the guide button is first tapped; a new dialog is created on each tap and
     * dismissed before leaving for payment.
     */
    public GuideDialog guideFragment;
    public static final String TAG21 = UIV3ShinhanActivity.class.getName();
    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox contractBox, amountBox;
    public UIV3Button continueButton;
    public ViewGroup rootView;
    public LoadingDialog progressDialog;
    public RelativeLayout recentContainer;
    public RecyclerView recyclerView;

    // task
    public SaveInquiryTask saveTask = null;

    /**
     * Only RemindTask adds to this list, and it is never cleared, so every matching item stays for
     * the life of the activity.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Set true on the first onResume, before the login check, so the remind list is requested at
     * most once per activity instance, even if the user is logged out at that moment.
     */
    public boolean remindLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_shinhan);

        progressDialog = new LoadingDialog(this);

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Shinhan Finance");

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        contractBox = findViewById(R.id.edit_text_box);
        amountBox = findViewById(R.id.edit_text_box1);

        contractBox.setTextTittle("Số hợp đồng");
        contractBox.setHint("Nhập số hợp đồng");

        amountBox.setTextTittle("Số tiền muốn nạp");
        amountBox.setHint("Nhập số tiền muốn nạp");

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // Starts disabled; the two text watchers below are what enable it.
        continueButton.setEnabledState(false, false);

        recentContainer = findViewById(R.id.recentContainer);
        recentContainer.setVisibility(View.GONE);

        rootView = (ViewGroup) findViewById(R.id.root);

        FloatingGuideButton floatingGuideButton = new FloatingGuideButton(UIV3ShinhanActivity.this);
        floatingGuideButton.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(UIV3ShinhanActivity.this, getCurrentFocus());
                guideFragment = new GuideDialog();
                Bundle args = PaymentHelper.bundleOf("service", "Shinhan Finance");
                guideFragment.setArguments(args);
                guideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });

        recyclerView = findViewById(R.id.recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, 1);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setNestedScrollingEnabled(false);

        contractBox.setTittleColor(R.color.neural_900);
        contractBox.resetFocusStyle();
        // AlphanumericFilter removes any character other than ASCII letters and digits from each
        // edit to this box.
        contractBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        contractBox.setFilter(new InputFilter[]{new AlphanumericFilter()});
        contractBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own new text and the other box, so the button follows
                // both fields whichever one changes; for example, clearing the amount disables it
                // even while a contract number is present.
                if (s.toString().length() > 0 && amountBox.getText().length() > 0) {

                    continueButton.setEnabledState(true, true);
                } else {
                    continueButton.setEnabledState(false, false);
                }
            }
        });

        amountBox.setTittleColor(R.color.neural_900);
        amountBox.resetFocusStyle();
        amountBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountBox.inputBox.setOnTextChangeListennerForMoney(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && contractBox.getText().length() > 0) {

                    continueButton.setEnabledState(true, true);
                } else {
                    continueButton.setEnabledState(false, false);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contractNumber = contractBox.getText().toString();
                // Strips dot and comma grouping, so "1.500.000" becomes "1500000" and parses to
                // 1500000; the stripped string is also used as the bill amount.
                String amount = amountBox.getText().toString().replaceAll("\\.", "").replaceAll(",", "");
                int sumAmount;
                // Text above Integer.MAX_VALUE, such as 3,000,000,000, or any non-numeric text
                // makes parseInt throw; the click then does nothing at all, with no save and no
                // navigation.
                try {
                    sumAmount = Integer.parseInt(amount);
                } catch (NumberFormatException exception) {
                    return;
                }
                String providerCode = "6";
                if (saveTask == null) {
                    // Arguments go by position: the fixed "VNPT" lands in the task's
                    // contractNumber field, the typed contract number in amount, and "6" in
                    // providerCode.
                    saveTask = new SaveInquiryTask("VNPT", contractNumber, providerCode);
                    try {
                        // get() blocks this thread until doInBackground returns, so the database
                        // work ends before navigation; any failure is only logged, and navigation
                        // still proceeds.
                        saveTask.execute().get();

                    } catch (Exception exception) {
                        PaymentHelper.logExceptionCoded(exception, PaymentHelper.newBuilderFrom("insertSqlLite== "), TAG21, Log.DEBUG);

                    }

                }

                if (guideFragment != null) {
                    guideFragment.dismiss();
                }

                // Built locally rather than from a server inquiry: only the payment code and bill
                // amount carry data, and every other field is an empty string.
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(contractNumber);

                inquirePartnerResponse.setBillAmount(amount);
                inquirePartnerResponse.setTransResponseId("");
                inquirePartnerResponse.setResponseCode("");
                inquirePartnerResponse.setOptions("");
                inquirePartnerResponse.setTransRequestId("");
                inquirePartnerResponse.setServiceId("");
                inquirePartnerResponse.setDescription("");

                Intent mIntent = new Intent(UIV3ShinhanActivity.this, ActivityPaymentMethodSelection.class);
                mIntent.putExtra("sumAmount", sumAmount);
                mIntent.putExtra("paymentType", "PRUDENTIAL");
                mIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                mIntent.putExtra("provinceId", "PFE");
                mIntent.putExtra("serviceType", "32");
                UIV3ShinhanActivity.this.startActivity(mIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (!remindLoaded) {
            remindLoaded = true;
            // A logged-out session skips the request, so the recent container stays hidden as set
            // in onCreate.
            if (sessionManager.isLoggedIn()) {
                String mobileNumber = sessionManager.getPhone();
                String email = sessionManager.getEmail();
                String session = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");

                GetRemindRequest getRemindRequest = new GetRemindRequest("", "", mobileNumber, email, session, "");
                new RemindTask(getRemindRequest).execute();
            }
        }
    }

    /**
     * Inserts a customer row unless a matching one exists. It returns 0 when a match is found, the
     * insert's own return value otherwise, and -1 when either database call throws.
     */
    public class SaveInquiryTask extends AsyncTask<String, Void, Object> {
        public final String contractNumber;
        public final String amount;
        public final String providerCode;
        /**
         * A separate dialog from the activity's progressDialog; it is shown in onPreExecute and
         * dismissed on completion or cancellation.
         */
        public LoadingDialog progressDialog;

        public SaveInquiryTask(String contractNumber, String amount, String providerCode) {
            this.contractNumber = contractNumber;
            this.amount = amount;
            this.providerCode = providerCode;
            progressDialog = new LoadingDialog(UIV3ShinhanActivity.this);
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(String... objects) {
            long result;
            try {
                // The lookup uses the first two constructor values, so for the Continue call it
                // searches with "VNPT" and the typed contract number.
                BankRecord customer = new CustomerDbHelper(UIV3ShinhanActivity.this).findCustomerByServiceAndId(this.contractNumber, this.amount);
                PaymentLogger.log(UIV3ShinhanActivity.TAG21, Log.DEBUG, "===========: " + customer);
                if (customer != null) {
                    result = 0L;
                } else {
                    result = new CustomerDbHelper(UIV3ShinhanActivity.this).insertCustomer(contractNumber, amount, providerCode, "PFE");
                    PaymentLogger.log(UIV3ShinhanActivity.TAG21, Log.DEBUG, "===========: " + result);
                }
            } catch (Exception ex) {
                result = -1;
            }
            PaymentLogger.log(UIV3ShinhanActivity.TAG21, Log.DEBUG, "------OUTresult= " + result);
            return result;
        }

        @Override
        public void onCancelled() {
            saveTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object resultO) {
            // doInBackground always returns a boxed long on every path, so this cast holds.
            Long result = (Long) resultO;
            progressDialog.dismiss();
            saveTask = null;

            PaymentLogger.log(UIV3ShinhanActivity.TAG21, Log.DEBUG, "------OUTresult----- " + result);

            if (result <= 0L) {
                result.longValue();
            }
        }
    }

    /**
     * Fetches the recent remind list as a JSON string off the main thread. Back on the main thread
     * it either reports an empty reply, fills the recent list, or ends the session.
     */
    public class RemindTask extends AsyncTask<String, Void, String> {
        public final UIV3ShinhanActivity activity = UIV3ShinhanActivity.this;
        public GetRemindRequest request;

        public RemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing first resets the shared activity dialog if it is already showing, then
            // shows it again for this request.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            return RemindServiceCommon.getRecentList(this.request);
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String json) {
            progressDialog.dismiss();
            // A null or empty reply is treated as a busy system and shown as a one-button notice;
            // the recent list is left untouched.
            if (TextUtils.isEmpty(json)) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3ShinhanActivity.this);
                dialog.setTitle("Thông Báo");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListener());
                dialog.positiveButton.setOnClickListener(listener);
                dialog.show();
            } else {
                try {
                    // Any parse failure or unexpected structure falls into the empty catch at the
                    // end, leaving the screen unchanged.
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).cast(new Gson().fromJson(json, GetRemindResponse.class));
                    if (response != null && response.getErrorCode() != null) {
                        // Code "00", in any case, is success; other codes outside the four handled
                        // below are ignored.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItems = response.getRemindGroupItems();
                            if (remindGroupItems != null && remindGroupItems.size() > 0) {
                                for (RemindGroupItems values : remindGroupItems) {
                                    String count = values.getCount();
                                    // Groups with an empty count are skipped. A non-numeric count,
                                    // or any later failure inside the group, skips the rest of
                                    // that group only, and items added before the failure stay in
                                    // the list.
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> listItems = values.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem item : listItems) {
                                                        // Each item takes its group's service code, provider
                                                        // code and group name before filtering, so the KPLUS
                                                        // test below reads the group's provider code.
                                                        item.setServiceCode(values.getServiceCode());
                                                        item.setServiceProviderCode(values.getServiceProviderCode());
                                                        item.setGroupName(values.getGroupName());
                                                        // Upper-casing makes the match case-insensitive:
                                                        // "kplus_x" passes, while a null code does not.
                                                        boolean criteria = item.getServiceProviderCode() != null &&
                                                                (item.getServiceProviderCode().toUpperCase().contains("KPLUS"));


                                                        if (criteria) {
                                                            remindItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // Items from all groups accumulate in one list; with no match at
                                // all, the container stays hidden.
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentContainer.setVisibility(View.VISIBLE);
                                    RemindAdapter adapter = new RemindAdapter(UIV3ShinhanActivity.this, remindItems);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // hide the recent container
                                    recentContainer.setVisibility(View.GONE);
                                }
                            } else {
                                // hide the recent container
                                recentContainer.setVisibility(View.GONE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                                || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            // These four codes clear the session's logged-in flag, then show a
                            // re-login notice whose button is handled by a
                            // ShinhanActivityClickListener built with this task.
                            SessionManager.getInstance(UIV3ShinhanActivity.this).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(UIV3ShinhanActivity.this);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(dialog, new ShinhanActivityClickListener(this));
                            dialog.positiveButton.setOnClickListener(listener);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
