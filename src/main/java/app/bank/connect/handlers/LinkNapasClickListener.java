/*
 * Click handler for a connected-bank item that checks for a network connection first, then takes
 * one of three paths. With linkViaNapas set, it builds a signed LinkViaNapasRequest and sends it
 * through an authenticated wallet client off the main thread. On success it opens a web view at
 * the returned URL; on failure it shows an error dialog. Otherwise it opens a web view on the
 * bank's internet-banking page for three bank codes, or starts the activity's UnlinkBankTask for
 * any other code. With no network, it only shows a message dialog.
 */
package app.bank.connect.handlers;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.AesCrypto;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.context.WalletApplication;
import app.meltabex.callbacks.LinkViaNapasListener;
import app.meltabex.callbacks.LinkViaNapasStatusObserver;
import app.meltabex.callbacks.LoanApi;
import app.meltabex.callbacks.WalletClientFactory;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;


import app.text.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LinkNapasClickListener implements View.OnClickListener {
    private final ActivityChoseConnectedBank activity;
    /**
     * Selects the signed-request branch over the bank-code branch in onClick.
     */
    private final boolean linkViaNapas;
    /**
     * The bank item being acted on; the non-request branch does nothing when it is null.
     */
    private final WalletBankCustom bankCustom;

    public LinkNapasClickListener(ActivityChoseConnectedBank activity, boolean linkViaNapas, WalletBankCustom bankCustom) {
        this.activity = activity;
        this.linkViaNapas = linkViaNapas;
        this.bankCustom = bankCustom;
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtils.isNetworkAvailable(activity)) {
            if (linkViaNapas) {
                // Stays 0 when accountName does not parse as a long, because the parse failure
                // below is ignored; for example, an accountName of "abc" sends walletUserId 0.
                long walletUserId = 0;
                LinkViaNapasRequest linkViaNapasRequest = new LinkViaNapasRequest();
                linkViaNapasRequest.setWalletId(activity.customerId);
                try {
                    walletUserId = Long.parseLong(activity.accountName);
                } catch (Exception ignored) {
                }
                linkViaNapasRequest.setPhoneNumber(activity.phoneNumber);
                linkViaNapasRequest.setWalletUserId(walletUserId);
                // The amount is a constant 10000, whatever the bank or account.
                linkViaNapasRequest.setAmount(10000L);
                linkViaNapasRequest.setWalletBankAccountId(bankCustom.getId());
                linkViaNapasRequest.setBankId(bankCustom.getBankId());
                linkViaNapasRequest.setAddInfo("");
                LinkViaNapasListener itemCallback = new LinkViaNapasListener() {
                    @Override
                    public void onSuccess(LinkViaNapasResponse object) {
                        LinkViaNapasResponseData data = object.getData();
                        // A null data object, a null URL or an empty URL leaves the screen as it
                        // is, with no dialog.
                        if (data != null && data.getUrl() != null && !"".equalsIgnoreCase(data.getUrl())) {
                            Intent intent = new Intent(activity, ActivityWebviewLoadBankConnect.class);
                            intent.putExtra("action", "UNCONNECTBANK");
                            intent.putExtra("processingPayment", activity.isProcessingPayment);
                            intent.putExtra("walletBankCustom", bankCustom);
                            intent.putExtra("isFromListBank", true);
                            intent.putExtra("urlRedirect", data.getUrl());
                            // Request code 1 tags this web view's result when it returns to the
                            // activity.
                            activity.startActivityForResult(intent, 1);
                        }
                    }

                    @Override
                    public void onFailure(LinkViaNapasResponse object) {
                        // Default text, used when neither the message table nor the response
                        // supplies one.
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        try {
                            String errorCode = object.errorCode;
                            // Lookup order: a message mapped to errorCode in mainMessages wins,
                            // then a non-empty errorDescription, then the default. For example, an
                            // unmapped code with an empty description shows the default text.
                            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(errorCode))) {
                                if (!TextUtils.isEmpty(object.errorDescription)) {
                                    message = object.errorDescription;
                                }
                            } else {
                                message = ApiConstants.mainMessages.get(errorCode);
                            }
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(activity);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                            oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            oneButtonDialog.show();
                        } catch (Exception ignored) {
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(activity);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                            oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            oneButtonDialog.show();
                        }
                    }
                };
                // Any exception from here to subscribe is caught and ignored, so such a failure
                // leaves the screen unchanged.
                try {
                    // A device-clock timestamp in yyyyMMddHHmmss and a random UUID give each
                    // request its date and id. Both must be set before the signed string below is
                    // built, because it reads them back from the request.
                    String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
                    String requestId = UUID.randomUUID().toString();
                    linkViaNapasRequest.setRequestDate(requestDate);
                    linkViaNapasRequest.setRequestId(requestId);
                    // Fields are joined with | in a fixed order, ending with the key from
                    // HidingUtil. The SHA-256 hex of that exact string becomes secureCode, so the
                    // fields it covers must not change after this line.
                    String hexString = linkViaNapasRequest.getRequestDate() + "|" + linkViaNapasRequest.getRequestId() + "|" + linkViaNapasRequest.getPhoneNumber() + "|" + linkViaNapasRequest.getWalletUserId() + "|" + linkViaNapasRequest.getWalletId() + "|" + linkViaNapasRequest.getBankId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                    String secure_code = DeviceUtils.sha256Hex(hexString);
                    linkViaNapasRequest.setSecureCode(secure_code);
                    LoadingDialog ad_loading = new LoadingDialog(activity);
                    // The endpoint path comes from ApiConstants.bankNames; a missing entry becomes
                    // an empty string rather than null.
                    String url = ApiConstants.bankNames.get("bank/unlinkViaNapas") == null ? "" : ApiConstants.bankNames.get("bank/unlinkViaNapas");
                    SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext());
                    // A fresh random string is passed both RSA-encrypted and through
                    // AesCrypto.encrypt with the session token plus "#"; both results go to
                    // createAuthWalletClient.
                    String myRandomString = new RandomStringGenerator().generate();
                    String encryptedRandomString = AppUtils.rsaEncrypt(myRandomString);
                    // The call runs on the io scheduler and is observed on the main thread, so
                    // LinkViaNapasStatusObserver can drive the loading dialog and itemCallback can
                    // start activities and show dialogs.
                    WalletClientFactory.createAuthWalletClient(url, AesCrypto.encrypt(myRandomString, sessionManager.getToken() + "#"), encryptedRandomString).create(LoanApi.class).unlinkViaNapas(linkViaNapasRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LinkViaNapasStatusObserver(ad_loading, itemCallback));
                } catch (Exception ignored) {
                }
            } else {
                // When bankCustom is null, this branch does nothing.
                if (bankCustom != null) {
                    Intent intent;
                    String url;
                    // Three codes, compared case-insensitively, open their internet-banking page
                    // in the web view, carrying the activity's isFromListBank flag.
                    if (bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                        intent = new Intent(activity, ActivityWebviewLoadBankConnect.class);
                        intent.putExtra("action", "UNCONNECTBANK");
                        intent.putExtra("isFromListBank", activity.isFromListBank);
                        url = "https://www.vietcombank.com.vn/IBanking2015/";
                    } else if (bankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                        intent = new Intent(activity, ActivityWebviewLoadBankConnect.class);
                        intent.putExtra("action", "UNCONNECTBANK");
                        intent.putExtra("isFromListBank", activity.isFromListBank);
                        url = "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx";
                    } else if (bankCustom.getCode().equalsIgnoreCase("TPBANK")) {
                        intent = new Intent(activity, ActivityWebviewLoadBankConnect.class);
                        intent.putExtra("action", "UNCONNECTBANK");
                        intent.putExtra("isFromListBank", activity.isFromListBank);
                        url = "https://ebank.tpb.vn/retail/v8/";
                    } else {
                        // Any other code runs an UnlinkBankTask stored on the activity. The return
                        // skips the extras, the startActivityForResult call and the finish below.
                        activity.unlinkTask = activity.new UnlinkBankTask(bankCustom);
                        activity.unlinkTask.execute();
                        return;
                    }
                    intent.putExtra("urlRedirect", url);
                    // The web view receives the activity's connectedBank here, not the clicked
                    // bankCustom.
                    intent.putExtra("walletBankCustom", activity.connectedBank);
                    activity.startActivityForResult(intent, 1);
                    activity.finish();
                }
            }
        }
        else
        {
            // Without a network connection, only this dialog appears. Its OK callback is empty, so
            // OK does nothing beyond what MessageDialog.DialogButtonListener itself does.
            MessageDialog alertDialog = new MessageDialog(activity);
            // The title is read from a different R class than the message and button text.
            alertDialog.setTitle(activity.getString(com.telviren.idg.sdk.R.string.app_name));
            alertDialog.setMessage(activity.getString(R.string.str_network));
            ActionCallback okCallback = new ActionCallback() {
                @Override
                public void onAction() {
                }
            };
            alertDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, okCallback));
            alertDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
            alertDialog.show();
        }
    }
}
