/*
 * Starts the transfer or cash-in chosen on the detail activity, according to its bankType,
 * compared case-insensitively. WALLET builds a Transaction and runs the activity's TransferTask.
 * BANKCONNECTED and BANKOTHER create and run the activity's cash-in tasks and keep them on its
 * fields. BANKNAPAS builds a request signed with a SHA-256 code and sends it through an
 * authenticated client on an IO thread. The result comes back on the main thread, where it opens a
 * webview or shows an error dialog. Any other bankType does nothing.
 */
package app.transfer.ibft;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinWebviewTransfer;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.AesCrypto;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.context.WalletApplication;
import app.meltabex.callbacks.LinkViaNapasListener;
import app.meltabex.callbacks.LinkViaNapasRetryObserver;
import app.meltabex.callbacks.LoanApi;
import app.meltabex.callbacks.WalletClientFactory;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import app.text.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TransferActionListener implements View.OnClickListener {
    public final ActivityCashinCashoutDetail activity;
    public TransferActionListener(ActivityCashinCashoutDetail activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bankType.equalsIgnoreCase("WALLET")) {
            SessionManager sessionManager = SessionManager.getInstance(activity);
            Transaction transaction = new Transaction();
            // The transaction ID is the current epoch time in milliseconds, written as a decimal
            // string.
            transaction.setTransactionId(System.currentTimeMillis() + "");
            transaction.setAccount(sessionManager.getPhone());
            transaction.setDescription("Chuyển tiền từ ví sang ví");
            transaction.setAmount(activity.sumAmount);
            transaction.setFeePaid("1");
            transaction.setType("0");
            transaction.setSendWalletId(sessionManager.getWalletId());
            // Long.parseLong needs the stored user ID to be numeric. A non-numeric value throws
            // NumberFormatException here.
            transaction.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
            transaction.setReceiveWalletId(0L);
            transaction.setReceiveWalletUserId(0L);
            transaction.setOtpTransferId("");
            transaction.setOtpValue("");
            transaction.setSendPhoneNumber(sessionManager.getPhone());
            transaction.setSendWalletAccountType(1);
            transaction.setReceiveWalletAccountType(5);
            activity.new TransferTask(transaction).execute();
        } else if (activity.bankType.equalsIgnoreCase("BANKCONNECTED")) {
            activity.cashInTask = activity.new CashInTask();
            activity.cashInTask.execute();
        } else if (activity.bankType.equalsIgnoreCase("BANKOTHER")) {
            activity.cashInWebTask = activity.new CashInWebTask();
            activity.cashInWebTask.execute();
        }else if (activity.bankType.equalsIgnoreCase("BANKNAPAS")) {
            //Nếu loại link bank napas

            final LinkViaNapasRequest transactionRequest = new LinkViaNapasRequest();
            transactionRequest.setWalletId(activity.walletId);
            // walletUserId stays 0 when userId is null or cannot be parsed as a long.
            long walletUserId = 0;
            try{
                if(activity.userId != null){
                    walletUserId = Long.parseLong(activity.userId);
                }
            }catch (Exception e){

            }
            transactionRequest.setPhoneNumber(activity.cusCode);
            transactionRequest.setWalletUserId(walletUserId);
            transactionRequest.setAmount(activity.sumAmount);
            // The amount with fee is the plain sum of amount and fee, for example 100000 + 1100 =
            // 101100.
            transactionRequest.setAmountWithFee(activity.sumAmount + activity.fee);
            transactionRequest.setBankId(activity.walletBank.getBankId());
            transactionRequest.setWalletBankAccountId(activity.walletBank.getId());

            // onSuccess opens the transfer webview only when the response data exists and its URL
            // is non-null and non-empty. Otherwise the user sees nothing.
            LinkViaNapasListener linkViaNapasListener=new LinkViaNapasListener() {
                @Override
                public void onSuccess(LinkViaNapasResponse successResponse) {
                    LinkViaNapasResponseData content  = successResponse.getData();

                    if (content != null){
                        if(content.getUrl() != null){
                            if (!"".equalsIgnoreCase(content.getUrl())) {
                                Intent intentWebview = new Intent(activity, ActivityCashinWebviewTransfer.class);
                                intentWebview.putExtra("urlRedirect",content.getUrl());
                                intentWebview.putExtra("bankType",activity.bankType);
                                // sumAmount is passed as an int, the same cast the cash-out result
                                // screen receives.
                                intentWebview.putExtra("sumAmount", (int) activity.sumAmount);
                                intentWebview.putExtra("fee",activity.fee);
                                intentWebview.putExtra("walletBankConnected", activity.walletBank);
                                intentWebview.putExtra("processingPayment",activity.processingPayment);
                                activity.startActivity(intentWebview);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(LinkViaNapasResponse errorResponse) {

                    // This default text stays in use when no mapped message or description exists,
                    // and also in the fallback dialog if building the first dialog throws.
                    String messageError = "Hệ thống đang bận, vui lòng thử lại!";
                    try{
                        // A mapped message for the error code takes priority over the server's
                        // errorDescription.
                        if(TextUtils.isEmpty(ApiConstants.mainMessages.get(errorResponse.errorCode))) {
                            if(!TextUtils.isEmpty(errorResponse.errorDescription)) {
                                messageError = errorResponse.errorDescription;
                            }
                        }else {
                            messageError = ApiConstants.mainMessages.get(errorResponse.errorCode);
                        }

                        OneButtonDialog dialog = new OneButtonDialog(activity);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(messageError);
                        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NapasErrorDismissListener()));
                        dialog.show();
                    }catch (Exception e){
                        // This dialog looks the same as the one above, shows whatever messageError
                        // holds at the moment of the throw, and uses a different no-op listener.
                        OneButtonDialog dialog = new OneButtonDialog(activity);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(messageError);
                        dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new NapasFallbackDismissListener()));
                        dialog.show();
                    }
                }
            };
            try {
                // The request date is 14 digits: four-digit year, then month, day, 24-hour hour,
                // minute and second.
                String transactionDate = (new SimpleDateFormat("yyyyMMddHHmmss")).format(Calendar.getInstance().getTime());
                // The random request ID and the date both go into the hash, so two otherwise
                // identical requests get different secure codes.
                String requestId = UUID.randomUUID().toString();
                transactionRequest.setRequestDate(transactionDate);
                transactionRequest.setRequestId(requestId);

                // Secure code: hash of the request fields followed by the wallet secret key
                StringBuilder builder = new StringBuilder()
                        .append(transactionRequest.getPhoneNumber()).append("|")
                        .append(transactionRequest.getWalletUserId()).append("|")
                        .append(transactionRequest.getWalletId()).append("|")
                        .append(transactionRequest.getAmount()).append("|")
                        .append(transactionRequest.getBankId()).append("|")
                        .append(transactionRequest.getRequestId()).append("|")
                        .append(transactionRequest.getRequestDate()).append("|")
                        .append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
                // The secure code is the SHA-256 hex of the pipe-joined fields plus the decrypted
                // wallet key. Any change to the field order, the separators or the values changes
                // it.
                String secureCode = DeviceUtils.sha256Hex(builder.toString());

                transactionRequest.setSecureCode(secureCode);

                LoadingDialog dialog = new LoadingDialog(activity);
                String baseUrl = "";
                // The base URL is looked up by endpoint key and stays an empty string when the key
                // is absent.
                if(null != ApiConstants.bankNames.get("transaction/cashInViaNapas")){
                    baseUrl = ApiConstants.bankNames.get("transaction/cashInViaNapas");
                }
                SessionManager sessionManager = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext());
                RandomStringGenerator generator = new RandomStringGenerator();
                // The random string is RSA-encrypted for the client. It is also used as the AES
                // key that encrypts the token joined to the secure code with "#".
                String randomId = generator.generate();
                String encryptedKey = AppUtils.rsaEncrypt(randomId);
                // The call subscribes on the IO scheduler and observes on the main thread, so the
                // listener can build dialogs and start activities. The loading dialog is handed to
                // the retry observer, and any exception in this block is swallowed, so nothing is
                // sent or shown.
                WalletClientFactory.createAuthWalletClient(baseUrl, AesCrypto.encrypt(randomId, sessionManager.getToken() + "#" + secureCode), encryptedKey)
                        .create(LoanApi.class).cashInViaNapas(transactionRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LinkViaNapasRetryObserver(dialog, linkViaNapasListener));
            }catch (Exception ignored) {

            }
        }
    }
}
