/*
 * Runs a bank cash-in that needs an OTP, in two server calls. Opening the screen sends the cash-in
 * once, and a success stores the answer in pendingCashIn. The confirm call later reads the partner
 * transaction id and token key from pendingCashIn. Each call builds a fresh CashInRequest filled
 * by the inherited fill method and runs in an AsyncTask wrapped by the inherited loading dialog.
 * Only error code "00" counts as success, and every failure goes through showError with a callback
 * that depends on how the call failed.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.MessageDialog;
import app.transfer.ibft.ActivityFinishCallback;
import app.transfer.ibft.BackPressCallback;
import app.transfer.ibft.OtpExitCallback;
import wallet.api.CashInClient;

/**
 * OTP step of a cash-in from a linked bank that asks for one. It takes the same extras as
 * ActivityCashinCashoutDetail; "Gửi lại" sends the cash-in again (CashInTask) for a new OTP and
 * "Xác nhận" sends the typed OTP to the bank (ValidateBankOtpTask).
 */
public class ActivityCashinOtpConfirm extends ActivityCashinCashoutDetail {
    /**
     * Null until a CashInTask succeeds. Each successful resend replaces it, so the confirm always
     * uses the newest OTP reference.
     */
    public CashIn pendingCashIn;
    public EditText otpInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin_otp_confirm);
        otpInput = findViewById(R.id.edtOtp);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvResend).setOnClickListener(v -> new CashInTask().execute());
        // The OTP is read and trimmed at tap time and is not checked for length or emptiness here.
        findViewById(R.id.btnConfirm).setOnClickListener(v -> new ValidateBankOtpTask(otpInput.getText().toString().trim()).execute());
        // The first cash-in starts as soon as the screen is built, so the OTP is requested without
        // a tap.
        new CashInTask().execute();
    }

    /**
     * Builds a new MessageDialog on every call. The text comes from the inherited message lookup
     * by error code, which gets null when no answer arrived at all.
     */
    public void showError(String errorCode, app.dialog.callback.ActionCallback callback) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("Thông Báo");
        dialog.setMessage(message(errorCode));
        dialog.setCallback(callback);
        dialog.show();
    }

    /** Starts the cash-in; the bank answers with the OTP reference. */
    public class CashInTask extends AsyncTask<Void, Void, CashIn> {
        public final ActivityCashinOtpConfirm outer = ActivityCashinOtpConfirm.this;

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
            // A missing answer and any code other than "00" both take the error branch.
            // pendingCashIn then keeps its earlier value, if any.
            if (result != null && "00".equals(result.getErrorCode())) {
                pendingCashIn = result;
            } else {
                showError(result == null ? null : result.getErrorCode(), new BackPressCallback(this));
            }
        }
    }

    public class ValidateBankOtpTask extends AsyncTask<Void, Void, CashIn> {
        public final ActivityCashinOtpConfirm outer = ActivityCashinOtpConfirm.this;
        public final String otp;

        public ValidateBankOtpTask(String otp) {
            this.otp = otp;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CashIn doInBackground(Void... params) {
            // Without a successful cash-in there is no reference to confirm against, so no request
            // is sent. The null result makes onPostExecute use the finishing callback.
            if (pendingCashIn == null) {
                return null;
            }
            CashInRequest request = new CashInRequest();
            fill(request);
            // Sends the same filled request again, together with the stored partner transaction
            // id, the typed OTP and the stored token key.
            return new CashInClient().cashInWithOtp(request, pendingCashIn.getTransactionIdToPartner(), otp, pendingCashIn.getTokenKey());
        }

        @Override
        public void onPostExecute(CashIn result) {
            loadingDialog.hideLoading();
            // There are three outcomes: "00" opens the result screen, a coded failure shows that
            // code with OtpExitCallback, and no answer (including the no-pendingCashIn case) shows
            // the null-code message with ActivityFinishCallback.
            if (result != null && "00".equals(result.getErrorCode())) {
                openResult();
            } else if (result != null) {
                showError(result.getErrorCode(), new OtpExitCallback(this));
            } else {
                showError(null, new ActivityFinishCallback(this));
            }
        }
    }
}
