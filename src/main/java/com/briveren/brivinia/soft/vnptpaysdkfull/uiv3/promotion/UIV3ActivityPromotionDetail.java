/*
 * Shows a promotion detail fragment built from the "voucherDetail" extra, and turns a numeric
 * service id into a screen, a dialog or a Vietlott inquiry. openService and onActivityResult run
 * nearly the same switch: the first uses the id it is given, the second uses the request code and
 * acts only on RESULT_OK. Id 31 runs InquireTask, which calls the bill inquiry API in the
 * background, parses the JSON reply and opens either a Vietlott payment screen or a Vietlott web
 * page. The payment screen is built from the query saved in ApiConstants.pendingValueB, which the
 * task clears once it has read it. checkServiceAccess picks an identity-status dialog from the
 * session's KYC, eKYC and linked-bank state.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.sdk.core.base.lib.ui.promotion.EmptyResponseClickListener;
import app.electric.payment.InquireErrorClickListener;
import app.sdk.core.base.lib.ui.promotion.InvalidResponseClickListener;
import app.gift.ui.PromotionDetailFragment;
import app.text.LocalizedText;

public class UIV3ActivityPromotionDetail extends BaseActivity {
    /**
     * Session singleton, set in onCreate; openService, onActivityResult and InquireTask read phone
     * and KYC fields from it, so they must not run before onCreate.
     */
    public SessionManager userData;
    /**
     * Holds the flag that records whether the user has already accepted the Vietlott alert; once
     * true, id 31 skips the dialog.
     */
    public WalletPrefs accountState;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Light status bar flag makes the status bar icons dark so they show on a light
        // background.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_promotion_detail_uiv3);

        userData = SessionManager.getInstance(this);
        accountState = new WalletPrefs(this);
        Bundle bundle = new Bundle();
        // The extra is passed to the fragment unchanged; if the intent lacks it, the fragment
        // receives null under that key.
        bundle.putSerializable("voucherDetail", getIntent().getSerializableExtra("voucherDetail"));
        PromotionDetailFragment detailFragment = new PromotionDetailFragment();
        detailFragment.setArguments(bundle);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Putting the fragment on the back stack makes the entry count 1, which is what
        // onBackPressed tests to finish instead of popping.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.fragment, detailFragment, null);
        fragmentTransaction.commit();
    }


    /**
     * Each case either sets an intent that is started at the end or shows a dialog or task that
     * starts its own screen; 2020, 32 and unknown ids leave the intent null and start nothing
     * here.
     */
    @Override
    public void openService(int sub_category_id){
        Intent intent = null;
        switch (sub_category_id) {
            case 29:
                intent = new Intent(this, UIV3VNAHomeActivity.class);
                break;
            case 31:
                // The confirmation appears only until the user presses the positive button once,
                // because that click stores true in accountState.
                if(!accountState.isShowAlertVietlott()){
                    TwoButtonDialog vietlottDialog = new TwoButtonDialog(this);
                    vietlottDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    vietlottDialog.setMessage( getString(R.string.vietlott_alert));
                    vietlottDialog.negativeButton.setText(LocalizedText.get("Không, quay lại"));
                    vietlottDialog.positiveButton.setText(LocalizedText.get("Có, tiếp tục"));
                    // Cancelling passes VietlottCancelListener through the dialog's
                    // PositiveClickListener wrapper, the same wrapper class the positive button
                    // uses.
                    vietlottDialog.negativeButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener(vietlottDialog, new VietlottCancelListener())
                    );
                    vietlottDialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                    vietlottDialog.positiveButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener(vietlottDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    accountState.setShowAlertVietlott(true);
                                    // Arguments map in a non-obvious way: the phone goes to the
                                    // customerId parameter and ends up in the task's subscriberId
                                    // field, "111" becomes serviceType, and the empty fourth
                                    // argument is not stored.
                                    new InquireTask("VIETLOTT", userData.getPhone(), "111", "").execute();
                                }
                            })
                    );
                    vietlottDialog.show();

                }else{
                    new InquireTask("VIETLOTT", userData.getPhone(), "111", "").execute();
                }

                break;
            case 32:

                // A fully registered user (customer info id above 0, status 1, username and id
                // number non-empty) gets nothing; any missing item, e.g. status 0, falls through
                // to checkServiceAccess.
                if(userData.getCustomerInforId() > 0 && userData.getStatus() == 1 && !TextUtils.isEmpty(userData.getUsername()) && !TextUtils.isEmpty(userData.getIdNumber())){
                    break;
                }
                checkServiceAccess();
                break;
            case 2020:
                break;
            case 34:
                intent = new Intent(this, UIV3PVIActivity.class);
                break;
            case 35:
                // Any one condition opens the loan screen: a customer info id of 5 alone is
                // enough, even with eKYC false and KYC status 0; only when all three fail does the
                // identity screen open.
                if(userData.getCustomerInforId() > 0 || userData.isEkycSuccess() || userData.getKycStatus() == 1){
                    intent = new Intent(this, ActivityMeltaBexSeabank.class);
                    //Chuyển sang màn vay online

                }else{
                    //Chuyển sang màn ekyc
                    intent = new Intent(this, UIV3IdentifiAccount.class);
                }
                break;
            case 36:
                intent = new Intent(this, UIV3AutoPayActivity.class);
                break;
            case 37:
                intent = new Intent(this, UIV3VNShopHome.class);
                break;
                case 38:
                    // Carrier code "GPC" (compared ignoring case) opens the data screen directly;
                    // any other carrier first sees a notice whose OK button still opens that same
                    // screen.
                    String phoneCarrier = DeviceUtils.getPhoneCarrier(userData.getPhone());
                    if(!phoneCarrier.equalsIgnoreCase("GPC")){
                        MessageDialog messageDialog = new MessageDialog(this);
                        if(messageDialog.okButton != null) {
                            messageDialog.okButton.setText("Đã Hiểu");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        if(messageDialog.titleText != null) {
                            messageDialog.titleText.setText("Thông Báo");
                        }
                        messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                        // The dialog wrapper receives the ActionCallback, which starts the data
                        // screen explicitly because the local intent stays null in this branch.
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent mydataIntent = new Intent(UIV3ActivityPromotionDetail.this, UIV3MydataActivity.class);
                                UIV3ActivityPromotionDetail.this.startActivity(mydataIntent);
                            }
                        }));
                        messageDialog.show();
                    }else{
                        intent = new Intent(this, UIV3MydataActivity.class);
                    }
                    break;
            case 39:
                intent = new Intent(this, UIV3AutoPaySettingActivity.class);
                break;
            default:
                break;
        }
        // Only the direct-open cases reach here with an intent; dialog and task paths start their
        // activities from their own callbacks.
        if(intent != null){
            startActivity(intent);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            Intent intent = null;
            switch (requestCode) {
                case 29:
                    intent = new Intent(this, UIV3VNAHomeActivity.class);
                    break;
                case 31:
                    if(!accountState.isShowAlertVietlott()){
                        TwoButtonDialog vietlottDialog = new TwoButtonDialog(this);
                        vietlottDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        vietlottDialog.setMessage( getString(R.string.vietlott_alert));
                        vietlottDialog.negativeButton.setText(LocalizedText.get("Không, quay lại"));
                        vietlottDialog.positiveButton.setText(LocalizedText.get("Có, tiếp tục"));
                        // Here cancelling passes a NoOpClickListener through the wrapper, so the
                        // click performs only whatever the wrapper itself does.
                        vietlottDialog.negativeButton.setOnClickListener(
                                new TwoButtonDialog.PositiveClickListener(vietlottDialog, new NoOpClickListener())
                        );
                        vietlottDialog.setNegativeButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                        vietlottDialog.positiveButton.setOnClickListener(
                                new TwoButtonDialog.PositiveClickListener(vietlottDialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        accountState.setShowAlertVietlott(true);
                                        new InquireTask("VIETLOTT", userData.getPhone(), "111", "").execute();
                                    }
                                })
                        );
                        vietlottDialog.show();

                    }else{
                        new InquireTask("VIETLOTT", userData.getPhone(), "111", "").execute();
                    }

                    break;
                case 32:

                    if(userData.getCustomerInforId() > 0 && userData.getStatus() == 1 && !TextUtils.isEmpty(userData.getUsername()) && !TextUtils.isEmpty(userData.getIdNumber())){
                        break;
                    }
                    checkServiceAccess();
                    break;
                case 34:
                    intent = new Intent(this, UIV3PVIActivity.class);
                    break;
                case 35:
                    if(userData.getCustomerInforId() > 0 || userData.isEkycSuccess() || userData.getKycStatus() == 1){
                        intent = new Intent(this, ActivityMeltaBexSeabank.class);
                        //Chuyển sang màn vay online

                    }else{
                        //Chuyển sang màn ekyc
                        intent = new Intent(this, UIV3IdentifiAccount.class);
                    }
                    break;
                case 36:
                    intent = new Intent(this, UIV3AutoPayActivity.class);
                    break;
                case 37:
                    intent = new Intent(this, UIV3VNShopHome.class);
                    break;
                case 38:
                    String phoneCarrier = DeviceUtils.getPhoneCarrier(userData.getPhone());
                    if(!phoneCarrier.equalsIgnoreCase("GPC")){
                        MessageDialog messageDialog = new MessageDialog(this);
                        if(messageDialog.okButton != null) {
                            messageDialog.okButton.setText("Đã Hiểu");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        if(messageDialog.titleText != null) {
                            messageDialog.titleText.setText("Thông Báo");
                        }
                        messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent mydataIntent = new Intent(UIV3ActivityPromotionDetail.this, UIV3MydataActivity.class);
                                UIV3ActivityPromotionDetail.this.startActivity(mydataIntent);
                            }
                        }));
                        messageDialog.show();
                    }else{
                        intent = new Intent(this, UIV3MydataActivity.class);
                    }
                    break;
                case 39:
                    intent = new Intent(this, UIV3AutoPaySettingActivity.class);
                    break;
                default:
                    break;
            }
            if(intent != null){
                startActivity(intent);
            }
        }
    }

    /**
     * Inner, non-static task, so it can start activities and build dialogs with this activity as
     * context; onPreExecute shows the loading dialog, doInBackground calls the API, and
     * onPostExecute hides the dialog and decides which screen or error to show.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public String paymentType;
        public final String serviceType;
        public final String subscriberId;
        /**
         * Created with the task, so the task must be constructed on the UI thread, as the click
         * handlers and switches do.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityPromotionDetail.this);

        /**
         * Every argument must be non-null, because each is trimmed before use; customerId is
         * stored as subscriberId and providerId as serviceType.
         */
        public InquireTask(String paymentType, String customerId, String providerId, String subscriberId) {
            super();
            this.paymentType = paymentType.trim();
            this.serviceType = providerId.trim();
            this.subscriberId = customerId.trim();
            subscriberId.trim();
        }

        @Override
        public void onCancelled() {
            progressDialog.hide();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String out = PaymentApiClient.inquireBillForMnp(subscriberId, paymentType, serviceType, "");
            Log.e("------OUT",String.valueOf(out));
            return out;
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.hide();
            InquireResponseV2 inquireResponseV2 = null;

            // Both sides of the single & are evaluated even for null, and
            // "".equalsIgnoreCase(null) returns false, so a null reply still reaches the final
            // else branch.
            if (result != null & !"".equalsIgnoreCase(result)) {

                // A parse exception is logged and leaves inquireResponseV2 null, which leads to
                // the "no data" dialog with InvalidResponseClickListener.
                try {
                    Gson jsonParser = new Gson();
                    inquireResponseV2 = jsonParser.fromJson(result, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ",e.getMessage());
                }

                if (inquireResponseV2 != null) {
                    // Only code "00", ignoring case, counts as success; a null code goes to the
                    // error dialog.
                    if(inquireResponseV2.getResponseCode() !=null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00") ) {
                        progressDialog.hide();

                        if (inquireResponseV2.getOptions() != null && !inquireResponseV2.getOptions().equalsIgnoreCase("")) {
                            String historyDetail;
                            Intent i;
                            // A saved query with the payment parameters opens the payment screen directly
                            if(!TextUtils.isEmpty(ApiConstants.pendingValueB) &&  ApiConstants.pendingValueB.contains("ACCOUNT") && ApiConstants.pendingValueB.contains("PARTNER") &&  ApiConstants.pendingValueB.contains("MONEY") &&  ApiConstants.pendingValueB.contains("TRANS_ID")) {
                                // Each value starts as an empty string, so a lookup that throws
                                // leaves it and every later value empty.
                                String account = "";
                                String partnerCode = "";
                                String paymentAmountStr = "";
                                String transId = "";
                                String vietLottInfo = "";
                                try{
                                     account = Utility.getQueryParamValue(ApiConstants.pendingValueB, "ACCOUNT");
                                    partnerCode = Utility.getQueryParamValue(ApiConstants.pendingValueB, "PARTNER");
                                    paymentAmountStr = Utility.getQueryParamValue(ApiConstants.pendingValueB, "MONEY");
                                    transId = Utility.getQueryParamValue(ApiConstants.pendingValueB, "TRANS_ID");
                                    // INFO is optional and only read when the other values were found
                                    try{
                                        if(Utility.getQueryParamValue(ApiConstants.pendingValueB, "INFO") != null ) {
                                            vietLottInfo = Utility.getQueryParamValue(ApiConstants.pendingValueB, "INFO");
                                        }
                                    }catch (Exception e) {
                                    }
                                } catch (Exception e) {}
                                // The payment model also carries the inquire id from the reply, so
                                // the payment screen can refer back to this inquiry.
                                VietlottDataPayment vietlottDataPayment = new VietlottDataPayment(account, partnerCode, paymentAmountStr, transId, vietLottInfo, inquireResponseV2.getInquireId());

                                // Example: account "A1", amount "50000" and info "X" give
                                // "111#A1#VIETLOTT#50000#X"; with no INFO the string ends in "#".
                                historyDetail = "111#" + account + "#VIETLOTT#" + paymentAmountStr + "#" + vietLottInfo;

                                // Cleared before the amount is parsed, so even a query with a bad
                                // amount is used up and not read again.
                                ApiConstants.pendingValueB = null;

                                int sumAmount;
                                // "50000" parses to 50000; an empty amount or "50.000" throws, and
                                // the task returns without opening any screen.
                                try {
                                    sumAmount = Integer.parseInt(paymentAmountStr);
                                } catch (NumberFormatException e) {
                                    return;
                                }

                                i = new Intent(UIV3ActivityPromotionDetail.this, UIV3VietlottPaymentDetail.class);
                                i.putExtra("serviceType", "111");
                                i.putExtra("paymentType", "VIETLOTT");
                                i.putExtra("sumAmount", sumAmount);
                                i.putExtra("historyDetail",historyDetail);
                                i.putExtra("vietlottDataPayment",vietlottDataPayment);

                            }else{
                                // Without a complete saved query, options is read as JSON holding
                                // the Vietlott page URL.
                                DataResponse pv = new Gson().fromJson(inquireResponseV2.getOptions(), DataResponse.class);
                                // Cleared in this branch as well, so a partial saved query never
                                // carries over to a later inquiry.
                                ApiConstants.pendingValueB = null;

                                // A missing object or empty URL ends the task silently, with the
                                // loading dialog already hidden.
                                if (pv == null || TextUtils.isEmpty(pv.getUrl()))
                                    return;
                                String url = pv.getUrl();
                                i = new Intent(UIV3ActivityPromotionDetail.this, UIV3VietlottWebviewActivity.class);
                                i.putExtra("URL", url);
                                i.putExtra("inquireId", inquireResponseV2.getInquireId());
                            }
                            // i is always assigned here, because each branch either sets it or
                            // returns first.
                            startActivity(i);


                        }


                    }else{
                        OneButtonDialog alertDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                        alertDialog.setTitle("Thông Báo");
                        String msg = "Không tìm thấy thông tin khách hàng";
                        // The message comes from walletMessages keyed by the response code when
                        // the map has an entry, and otherwise stays the default not-found text.
                        if(ApiConstants.walletMessages.get(inquireResponseV2.getResponseCode())!=null){
                            msg = ApiConstants.walletMessages.get(inquireResponseV2.getResponseCode());
                        }
                        alertDialog.setMessage(msg);
                        alertDialog.positiveButton.setText(LocalizedText.get("Đồng Ý"));
                        alertDialog.positiveButton.setOnClickListener(
                                new OneButtonDialog.PositiveClickListener(alertDialog, new InquireErrorClickListener())
                        );
                        alertDialog.show();
                    }
                }else{
                    // Reached when the reply was non-empty but parsed to null or threw while
                    // parsing.
                    OneButtonDialog alertDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                    alertDialog.setTitle("Thông Báo");
                    if(alertDialog.messageText != null){
                        alertDialog.messageText.setText("Không tìm thấy dữ liệu");
                    }
                    alertDialog.positiveButton.setText(LocalizedText.get("Đồng Ý"));
                    alertDialog.positiveButton.setOnClickListener(
                            new OneButtonDialog.PositiveClickListener(alertDialog, new InvalidResponseClickListener())
                    );
                    alertDialog.show();
                }
            }else{
                // Reached for a null or empty reply; this dialog uses EmptyResponseClickListener,
                // which separates this case from the parse failure.
                OneButtonDialog alertDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                alertDialog.setTitle("Thông Báo");
                if(alertDialog.messageText != null){
                    alertDialog.messageText.setText("Không tìm thấy dữ liệu");
                }
                alertDialog.positiveButton.setText(LocalizedText.get("Đồng Ý"));
                alertDialog.positiveButton.setOnClickListener(
                        new OneButtonDialog.PositiveClickListener(alertDialog, new EmptyResponseClickListener())
                );
                alertDialog.show();
            }
        }
    }

    /**
     * Decides which identity-status dialog to show, or none, always passing a NoOpClickListener as
     * the handler. Example: customer info id 0, eKYC false, KYC status 0 and no linked bank give
     * showIdentityStatusDialog(this, 1, 0, d); the same user with one linked bank gets (1, 1).
     */
    public void checkServiceAccess(){
        NoOpClickListener d = new NoOpClickListener();
        SessionManager mangager = SessionManager.getInstance(this);
        boolean confirm = false;
        //Xác thực xác thực
        if(mangager.getCustomerInforId() <= 0 && !mangager.isEkycSuccess()){
            confirm = true;
        }
        //Kiểm tra KYC status
        if(confirm && mangager.getKycStatus() == 1){
            confirm = false;
        }

        boolean getDeviceID = false;
        // True when the session reports zero (or fewer) linked banks; it picks the last dialog
        // argument, 0 for none linked and 1 otherwise.
        if(mangager.getNumberLinkBank() <= 0){
            getDeviceID = true;
        }
        if (confirm) {
            // Reads the same singleton again; in this branch the status is never 1, so the else
            // branch covers every status other than 0 and 1.
            if(SessionManager.getInstance(this).getKycStatus() == 0){
                if (getDeviceID) {
                    AppUtils.showIdentityStatusDialog(this, 1, 0, d);
                } else {
                    AppUtils.showIdentityStatusDialog(this, 1, 1, d);
                }
            }else{
                if (getDeviceID) {
                    AppUtils.showIdentityStatusDialog(this, 0, 0, d);
                } else {
                    AppUtils.showIdentityStatusDialog(this, 0, 1, d);
                }
            }
        } else {
            // A verified user gets dialog type 2 only when no bank is linked; with a linked bank
            // the method shows nothing.
            if (getDeviceID) {
                AppUtils.showIdentityStatusDialog(this, 2, 0, d);
            }
        }
    }
    @Override
    public void onBackPressed() {
        FragmentManager manager = this.getSupportFragmentManager();

        if (manager.getBackStackEntryCount() <= 1) {
            finish();
        }else{
            super.onBackPressed();
        }
    }

}
