/*
 * Shows a confirmation page for moving money between the wallet and a bank or mobile money, then
 * sends it through one of several inner task classes. onCreate reads amount, fee, type strings and
 * the linked bank from the intent, and chooses the confirm listener from paymentType. Each task
 * shows a loading dialog before its network call and hides it afterwards. Its error code is then
 * routed the same way: "00" reaches openResult, which finishes this page, and any other code shows
 * message() text in a dialog. TransferTask alone may open the OTP screen instead, and the tasks
 * take their inputs from the activity's fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutCashRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutCashResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.session.SessionManager;
import app.transfer.ibft.BackPressClickListener;
import app.transfer.ibft.CashOutDetailConfirmClickListener;
import app.transfer.ibft.TransferActionListener;
import app.transfer.ibft.DetailBackListener;
import wallet.api.CashInClient;
import wallet.api.CashOutApi;
import wallet.api.WalletService;

/**
 * Confirms a cash-in or cash-out (paymentType CASHIN / CASHOUT) before it is sent: amount, fee,
 * total and the linked bank from the launching intent. Confirm hands over to TransferActionListener
 * (cash-in) or CashOutDetailConfirmClickListener (cash-out), which start the task for the source; a success
 * opens ActivityPaymentResult (or the OTP step), a failure shows the server's message.
 */
public class ActivityCashinCashoutDetail extends BaseActivity {
    /**
     * The value comes from an int extra, so although the field is declared long it stays within
     * int range, and openResult can cast it back without loss. sumAmount + fee is computed as
     * long, so the total cannot overflow.
     */
    public long sumAmount;
    public int fee;
    public String paymentType;
    public String bankType;
    public String cashinType;
    public String cashoutType;
    public boolean processingPayment;
    public WalletBankCustom walletBank;
    public LoadingDialog loadingDialog;
    public LoadingDialog loadingDialog10;
    public long walletId;
    public String userId;
    public String cusCode;
    /** OTP requests asked by the server for this cash-out; the listener refuses a fourth. */
    public int otpRetryCount;
    public CashInTask cashInTask;
    public CashInWebTask cashInWebTask;
    public CashOutCashTask cashOutCashTask;
    public CashOutTask cashOutTask;
    /**
     * The pattern groups thousands with the default locale's separator and drops decimals: 1234567
     * shows as 1,234,567 under an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin_cashout_detail);
        Intent intent = getIntent();
        sumAmount = intent.getIntExtra("sumAmount", 0);
        fee = intent.getIntExtra("fee", 0);
        paymentType = intent.getStringExtra("paymentType");
        bankType = intent.getStringExtra("bankType");
        cashinType = intent.getStringExtra("cashinType");
        cashoutType = intent.getStringExtra("cashoutType");
        processingPayment = intent.getBooleanExtra("processingPayment", false);
        walletBank = (WalletBankCustom) intent.getSerializableExtra("walletBankConnected");
        loadingDialog = new LoadingDialog(this);
        // Session values are copied once here; the requests below read the wallet id from
        // SessionManager again at send time.
        walletId = SessionManager.getInstance(this).getWalletId();
        userId = SessionManager.getInstance(this).getUserId();
        cusCode = SessionManager.getInstance(this).getPhone();

        ((TextView) findViewById(R.id.tvTitle)).setText("CASHOUT".equalsIgnoreCase(paymentType) ? "Rút tiền" : "Nạp tiền");
        ((TextView) findViewById(R.id.tvAmount)).setText(moneyFormat.format(sumAmount) + " đ");
        ((TextView) findViewById(R.id.tvFee)).setText(moneyFormat.format(fee) + " đ");
        ((TextView) findViewById(R.id.tvTotal)).setText(moneyFormat.format(sumAmount + fee) + " đ");
        ((TextView) findViewById(R.id.tvBank)).setText(walletBank == null ? "" : walletBank.getName());
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // Any paymentType other than CASHOUT, compared ignoring case and including a missing
        // extra, gets the cash-in listener, which matches the cash-in title chosen above.
        findViewById(R.id.btnConfirm).setOnClickListener("CASHOUT".equalsIgnoreCase(paymentType)
                ? new CashOutDetailConfirmClickListener(this) : new TransferActionListener(this));
    }

    /** Fields both requests share, from the linked bank and the session. */
    public void fill(CashInRequest request) {
        // amountWithFee is sumAmount + fee as text: 200000 and 2200 give "202200", while amount
        // stays "200000".
        request.setAmount(String.valueOf(sumAmount));
        request.setAmountWithFee(String.valueOf(sumAmount + fee));
        request.setCurencyCode("VND");
        request.setDeposit("0");
        request.setCode("CWR");
        request.setPmtType("1");
        request.setMerchantId("1102");
        request.setDescription("Nap tien vao vi");
        // The wallet id is read from the session again here, not taken from the walletId field
        // cached in onCreate.
        request.setWalletId(SessionManager.getInstance(this).getWalletId());
        // Without a linked bank the account fields are left unset. A missing activeId is sent as
        // an empty string, not null.
        if (walletBank != null) {
            request.setAccountId(walletBank.getCardNumber());
            request.setActiveId(walletBank.getActiveId() == null ? "" : walletBank.getActiveId());
            request.setBankId(walletBank.getId());
            request.setBankName(walletBank.getCode());
            request.setCardName(walletBank.getAccountName());
        }
    }

    /**
     * Hands the confirmed values to the result screen, then finishes, so Back from there does not
     * return to this confirmation. sumAmount goes out as an int, the type onCreate read it as.
     */
    public void openResult() {
        Intent intent = new Intent(this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", true);
        intent.putExtra("fee", fee);
        intent.putExtra("sumAmount", (int) sumAmount);
        intent.putExtra("walletBankConnected", walletBank);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("bankType", bankType);
        intent.putExtra("cashinType", cashinType);
        intent.putExtra("cashoutType", cashoutType);
        startActivity(intent);
        finish();
    }

    /**
     * Looks the code up in ApiConstants.mainMessages. A null code and a code absent from the map
     * both fall back to the generic busy text, so callers never receive null.
     */
    public static String message(String errorCode) {
        String message = errorCode == null ? null : ApiConstants.mainMessages.get(errorCode);
        return message == null ? "Hệ thống đang bận, vui lòng thử lại sau." : message;
    }

    /**
     * Cash-in from the linked bank. Loading is shown on the main thread, the request is filled and
     * sent on a background thread, and the outcome goes to PaymentResultTask back on the main
     * thread.
     */
    public class CashInTask extends AsyncTask<Void, Void, CashIn> {
        public final ActivityCashinCashoutDetail activity = ActivityCashinCashoutDetail.this;

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CashIn doInBackground(Void... params) {
            CashInRequest request = new CashInRequest();
            fill(request);
            return new CashInClient().cashIn(request);
        }

        @Override
        public void onPostExecute(CashIn result) {
            loadingDialog.hideLoading();
            // A null response becomes a null code, which PaymentResultTask treats as a failure
            // with the fallback message.
            new PaymentResultTask(result == null ? null : result.getErrorCode()).run();
        }
    }

    /**
     * Cash-out to the linked bank. Unlike cash-in, the request carries only the bare amount and no
     * amount with fee, and it fills its fields inline instead of through fill.
     */
    public class CashOutTask extends AsyncTask<Void, Void, CashOut> {
        public final ActivityCashinCashoutDetail detailActivity = ActivityCashinCashoutDetail.this;
        /**
         * Set from sumAmount when the task object is built. A subclass constructor body runs after
         * this initializer and may overwrite it.
         */
        public String amount = String.valueOf(sumAmount);

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CashOut doInBackground(Void... params) {
            CashOutRequest request = new CashOutRequest();
            request.setAmount(amount);
            request.setCurencyCode("VND");
            request.setDeposit("0");
            request.setCode("CWR");
            request.setPmtType("1");
            request.setMerchantId("1102");
            request.setDescription("Rut tien ve vi");
            request.setWalletId(SessionManager.getInstance(detailActivity).getWalletId());
            if (walletBank != null) {
                request.setAccountId(walletBank.getCardNumber());
                request.setActiveId(walletBank.getActiveId() == null ? "" : walletBank.getActiveId());
                request.setBankId(walletBank.getId());
                request.setBankName(walletBank.getCode());
                request.setCardName(walletBank.getAccountName());
            }
            return new CashOutApi().cashOut(request);
        }

        @Override
        public void onPostExecute(CashOut result) {
            loadingDialog.hideLoading();
            // The null check comes first, so a missing response falls through to the error dialog
            // instead of throwing.
            if (result != null && "00".equals(result.getErrorCode())) {
                openResult();
                return;
            }
            MessageDialog dialog = new MessageDialog(detailActivity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message(result == null ? null : result.getErrorCode()));
            dialog.setCallback(new DetailBackListener(this));
            dialog.show();
        }
    }

    /** Shows the outcome of a cash-in: the result screen on "00", else the message and back. */
    public class PaymentResultTask {
        public final ActivityCashinCashoutDetail activity = ActivityCashinCashoutDetail.this;
        public final String errorCode;

        public PaymentResultTask(String errorCode) {
            this.errorCode = errorCode;
        }

        /**
         * Runs synchronously on the caller's thread. Every caller here is an onPostExecute, so the
         * dialog and startActivity happen on the main thread.
         */
        public void run() {
            if ("00".equals(errorCode)) {
                openResult();
                return;
            }
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message(errorCode));
            // The positive button's click goes to BackPressClickListener, which is given this
            // object.
            dialog.positiveButton.setOnClickListener(new BackPressClickListener(this));
            dialog.show();
        }
    }

    /** Cash-out to a bank that takes no OTP step (CashOutDetailConfirmClickListener picks it by bank code). */
    public class CashOutByBankTask extends CashOutTask {
        /**
         * CashOutTask's field initializer has already run when this body executes, so the given
         * text replaces sumAmount: new CashOutByBankTask("150000") sends 150000 whatever amount
         * the page showed.
         */
        public CashOutByBankTask(String amount) {
            this.amount = amount;
        }
    }

    /** Cash-in from a bank that is not linked: the cash-in without linking. */
    public class CashInWebTask extends CashInTask {
        /**
         * Only the endpoint differs from CashInTask: the same filled request goes to
         * cashInToWallet, while loading and result handling are inherited.
         */
        @Override
        public CashIn doInBackground(Void... params) {
            CashInRequest request = new CashInRequest();
            fill(request);
            return new CashInClient().cashInToWallet(request);
        }
    }

    /**
     * Moves money between the wallet and mobile money. "00" with an OTP id goes to the OTP step,
     * "00" alone to the result screen; any other answer shows its message.
     */
    public class TransferTask extends AsyncTask<Void, Void, Result> {
        public final Transaction transaction;

        public TransferTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Result doInBackground(Void... params) {
            // The transaction is sent exactly as the creator of the task built it; this class only
            // adds the OTP id afterwards.
            return new WalletService().transferByJson(transaction);
        }

        @Override
        public void onPostExecute(Result result) {
            loadingDialog.hideLoading();
            String errorCode = result == null ? null : result.getErrorCode();
            // result cannot be null inside this branch, because a null result leaves errorCode
            // null and the "00" check fails first. The literal text "null" is rejected too, so it
            // counts as a missing OTP id.
            if ("00".equals(errorCode) && result.getOtpId() != null && !result.getOtpId().isEmpty() && !"null".equals(result.getOtpId())) {
                // The OTP id is stored on the transaction before the transaction is put in the
                // intent, so the OTP screen receives it both ways.
                transaction.setOtpTransferId(result.getOtpId());
                Intent intent = new Intent(ActivityCashinCashoutDetail.this, ActivityCashoutOtpConfirm.class);
                intent.putExtra("otpId", result.getOtpId());
                intent.putExtra("sumAmount", sumAmount);
                intent.putExtra("fee", fee);
                intent.putExtra("walletBankConnected", walletBank);
                intent.putExtra("bankType", bankType);
                intent.putExtra("transaction", transaction);
                // This page is not finished here, so Back from the OTP screen returns to the
                // confirmation.
                startActivity(intent);
                return;
            }
            new PaymentResultTask(errorCode).run();
        }
    }

    /** Mobile money back to the wallet (cash-out with bankType WALLET). */
    public class WalletTransferTask extends TransferTask {
        /**
         * Adds no behaviour of its own and runs exactly like TransferTask.
         */
        public WalletTransferTask(Transaction transaction) {
            super(transaction);
        }
    }

    /** Cash-out in cash at a transaction point: the server answers with the cash-out code by SMS. */
    public class CashOutCashTask extends AsyncTask<Void, Void, CashOutCashResponse> {
        public final CashOutCashRequest request;

        /**
         * The request object is filled in place by doInBackground, so its id, date and secure code
         * are those of the last run.
         */
        public CashOutCashTask(CashOutCashRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog10.showLoading();
        }

        @Override
        public CashOutCashResponse doInBackground(Void... params) {
            // A fresh random id is made per run, so two runs on the same request object never send
            // the same id.
            String requestId = UUID.randomUUID().toString();
            // yyyyMMddHHmmss gives fourteen digits, year down to second, in the device's default
            // time zone.
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            request.setRequestId(requestId);
            request.setRequestDate(requestDate);
            // The secure code is computed after the id and date are set, from the same two local
            // values, so the sent fields and the code agree; changing either afterwards would
            // break that match.
            request.setSecureCode(WalletService.secureCode(ApiConstants.cashOutCashPath, request.getWalletId(), request.getWalletUserId(),
                    request.getAmount(), requestId, requestDate));
            // Posted to the same path that the secure code was computed over.
            return WalletService.post(ApiConstants.cashOutCashPath, request, CashOutCashResponse.class);
        }

        @Override
        public void onPostExecute(CashOutCashResponse result) {
            loadingDialog10.hideLoading();
            // Routed like a cash-in: "00" opens the result screen, and any other code, including
            // one from a null response, shows its message.
            new PaymentResultTask(result == null ? null : result.getErrorCode()).run();
        }
    }
}
