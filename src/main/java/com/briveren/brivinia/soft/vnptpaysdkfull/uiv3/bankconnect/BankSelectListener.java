/*
 * Handles taps in the direct-link grid of ActivityChoseBankToConnect. Banks with link type 4 only
 * get a notice, and unverified users get the identification prompt backed by
 * IdentifyClickListener. Otherwise the bank code picks one of three routes: a signed KYC status
 * check whose reply goes to KycStatusCallback, an immediate FetchBanksTask, or an unsupported-bank
 * dialog. It writes activity.bankCode, which FetchBanksTask reads later, and passes itself to the
 * callbacks so they reach the activity through its activity field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.util.Log;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CheckKycStatusRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.config.AesCrypto;
import app.config.HashUtils;
import app.config.RandomStringGenerator;
import app.payment.checkout.WalletUserRefreshObserver;
import app.context.WalletApplication;
import app.session.SessionManager;
import wallet.api.HttpClientFactory;
import wallet.api.UserInfoService;
import app.bank.connect.BankListAdapter;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BankSelectListener implements BankListAdapter.BankSelectListener {
    /**
     * Every callback created here reaches the screen's shared state through this field.
     */
    public final ActivityChoseBankToConnect activity;

    public BankSelectListener(ActivityChoseBankToConnect activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(Bank bank) {


        // Link type 4 is checked before identity, so even unverified users see only the notice;
        // errors while building it are swallowed.
        if (bank.getLinkType() == 4) {
            try {
                String text = activity.getString(R.string.text_bank_maintain);
                text = text.replace("BANK_CODE", bank.getCode());

                OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                oneButtonDialog.setTitle(activity.getString(R.string.error_dialog_title));
                oneButtonDialog.setMessage(text);
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                oneButtonDialog.show();
            } catch (Exception e) {
            }
        } else {

            // Same three-part test as the napas listener: linking is blocked only when customer
            // info id is at most 0, eKYC has not succeeded and KYC status is not 1.
            if (SessionManager.getInstance(activity).getCustomerInforId() <= 0 && !SessionManager.getInstance(activity).isEkycSuccess() && SessionManager.getInstance(activity).getKycStatus() != 1) {
                ImageOneButtonDialog imageOneButtonDialog = new ImageOneButtonDialog(activity);
                imageOneButtonDialog.setTitle("Thông Báo");
                if (imageOneButtonDialog.messageText != null) {
                    imageOneButtonDialog.messageText.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                }
                imageOneButtonDialog.positiveButton.setText(LocalizedText.localize("Định Danh Ngay"));
                imageOneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                imageOneButtonDialog.logoView.setBackgroundResource(R.drawable.artboard);
                IdentifyClickListener identifyListener = new IdentifyClickListener(this);
                imageOneButtonDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(imageOneButtonDialog, identifyListener));
                imageOneButtonDialog.show();
            } else {
                // Stored before routing, because FetchBanksTask.onPostExecute compares it with two
                // codes to choose the web-view route.
                activity.bankCode = bank.getCode();
                PaymentLogger.log("FENBENO-DEV", Log.DEBUG, new StringBuilder("bankCode = ").append(bank.getCode()).toString());

                // Codes in this list need a KYC status check first; because the else-if chain
                // stops at the first match, a code present in both lists takes this branch.
                if (bank.getCode().equalsIgnoreCase("TPBANK")
                        || bank.getCode().equalsIgnoreCase("SCB")
                        || bank.getCode().equalsIgnoreCase("VIETINBANK")
                        || bank.getCode().equalsIgnoreCase("EXIMBANK") || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("VIB") ||
                        bank.getCode().equalsIgnoreCase("MSB") || bank.getCode().equalsIgnoreCase("SACOMBANK") || bank.getCode().equalsIgnoreCase("VIETBANK")) {
                    TempBankObject tempBankObject = new TempBankObject();
                    tempBankObject.setBank(bank);
                    // The mapping configs come from the back-reference set when the list was
                    // loaded.
                    tempBankObject.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                    String phoneNumber = activity.phoneNumber;
                    KycStatusCallback kycStatusCallback = new KycStatusCallback(this, tempBankObject);
                    try {
                        // Build the signed KYC status request and send it
                        String requestId = UUID.randomUUID().toString();
                        // requestDate is 14 digits, year through second, from the device clock;
                        // requestId is a random UUID.
                        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
                        // secureCode is HashUtils.hash over phone, request id, date and a fixed
                        // suffix joined by "|", so the request must carry exactly the values that
                        // were hashed.
                        String secureCode = HashUtils.hash(phoneNumber + "|" + requestId + "|" + requestDate + "|VNPT_WALLET");
                        CheckKycStatusRequest request = new CheckKycStatusRequest();
                        request.setPhoneNumber(phoneNumber);
                        request.setRequestDate(requestDate);
                        request.setRequestId(requestId);
                        request.setSecureCode(secureCode);
                        SessionManager session = SessionManager.getInstance(WalletApplication.getInstance().getApplicationContext());
                        // A new random key is made per request and passed to createRetrofit,
                        // together with the session key plus "#" encrypted under that key.
                        String key = new RandomStringGenerator().generate();
                        // The call runs on the io scheduler and its reply is observed on the main
                        // thread, where WalletUserRefreshObserver hands it to kycStatusCallback;
                        // any exception while building the request is swallowed and nothing is
                        // shown.
                        HttpClientFactory.createRetrofit(AesCrypto.encrypt(key, session.getSessionKey() + "#"), key).create(UserInfoService.class).checkKycStatus(request)
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new WalletUserRefreshObserver(kycStatusCallback, activity));
                    } catch (Exception e) {
                    }

                } else if (bank.getCode().equalsIgnoreCase("BIDV") || bank.getCode().equalsIgnoreCase("VIETCOMBANK")
                        || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("AGRIBANK") ||
                        bank.getCode().equalsIgnoreCase("SEABANK") || bank.getCode().equalsIgnoreCase("LPB") || bank.getCode().equalsIgnoreCase("HDBANK") ||
                        bank.getCode().equalsIgnoreCase("IVBBANK") || bank.getCode().equalsIgnoreCase("SHB")) {
                    // Codes in this list skip the KYC check and go straight to the account query
                    // with the selected bank.
                    TempBankObject o = new TempBankObject();
                    o.setBank(bank);
                    o.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                    activity.fetchBanksTask = activity.new FetchBanksTask(o);
                    activity.fetchBanksTask.execute();
                } else {
                    // Any other code is reported as not supported, with a button that does nothing
                    // more.
                    MessageDialog oneButtonDialog = new MessageDialog(activity);
                    oneButtonDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
                    oneButtonDialog.setTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
                    oneButtonDialog.setMessage("Ngân hàng này chưa hỗ trợ");
                    ActionCallback onDismissAction = new UnsupportedBankAction();
                    oneButtonDialog.positiveButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onDismissAction));
                    oneButtonDialog.show();

                }

            }
        }
    }
}
