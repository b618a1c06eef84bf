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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.session.SessionManager;
import app.transfer.ibft.BackPressClickListener;
import app.transfer.ibft.DetailBackListener;
import wallet.api.CashInClient;
import wallet.api.CashOutApi;

/**
 * Confirms a cash-in or cash-out (paymentType CASHIN / CASHOUT) before it is sent: amount, fee,
 * total and the linked bank from the launching intent. Confirm runs CashInTask or CashOutTask; a
 * success opens ActivityPaymentResult, a failure shows the server's message.
 */
public class ActivityCashinCashoutDetail extends BaseActivity {
    public int sumAmount;
    public int fee;
    public String paymentType;
    public String bankType;
    public String cashinType;
    public String cashoutType;
    public boolean processingPayment;
    public WalletBankCustom walletBank;
    public LoadingDialog loadingDialog;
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

        ((TextView) findViewById(R.id.tvTitle)).setText("CASHOUT".equalsIgnoreCase(paymentType) ? "Rút tiền" : "Nạp tiền");
        ((TextView) findViewById(R.id.tvAmount)).setText(moneyFormat.format(sumAmount) + " đ");
        ((TextView) findViewById(R.id.tvFee)).setText(moneyFormat.format(fee) + " đ");
        ((TextView) findViewById(R.id.tvTotal)).setText(moneyFormat.format(sumAmount + fee) + " đ");
        ((TextView) findViewById(R.id.tvBank)).setText(walletBank == null ? "" : walletBank.getName());
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if ("CASHOUT".equalsIgnoreCase(paymentType)) {
                new CashOutTask().execute();
            } else {
                new CashInTask().execute();
            }
        });
    }

    /** Fields both requests share, from the linked bank and the session. */
    public void fill(CashInRequest request) {
        request.setAmount(String.valueOf(sumAmount));
        request.setAmountWithFee(String.valueOf(sumAmount + fee));
        request.setCurencyCode("VND");
        request.setDeposit("0");
        request.setCode("CWR");
        request.setPmtType("1");
        request.setMerchantId("1102");
        request.setDescription("Nap tien vao vi");
        request.setWalletId(SessionManager.getInstance(this).getWalletId());
        if (walletBank != null) {
            request.setAccountId(walletBank.getCardNumber());
            request.setActiveId(walletBank.getActiveId() == null ? "" : walletBank.getActiveId());
            request.setBankId(walletBank.getId());
            request.setBankName(walletBank.getCode());
            request.setCardName(walletBank.getAccountName());
        }
    }

    public void openResult() {
        Intent intent = new Intent(this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", true);
        intent.putExtra("fee", fee);
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("walletBankConnected", walletBank);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("bankType", bankType);
        intent.putExtra("cashinType", cashinType);
        intent.putExtra("cashoutType", cashoutType);
        startActivity(intent);
        finish();
    }

    public static String message(String errorCode) {
        String message = errorCode == null ? null : ApiConstants.mainMessages.get(errorCode);
        return message == null ? "Hệ thống đang bận, vui lòng thử lại sau." : message;
    }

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
            new PaymentResultTask(result == null ? null : result.getErrorCode()).run();
        }
    }

    public class CashOutTask extends AsyncTask<Void, Void, CashOut> {
        public final ActivityCashinCashoutDetail detailActivity = ActivityCashinCashoutDetail.this;

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CashOut doInBackground(Void... params) {
            CashOutRequest request = new CashOutRequest();
            request.setAmount(String.valueOf(sumAmount));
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

        public void run() {
            if ("00".equals(errorCode)) {
                openResult();
                return;
            }
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message(errorCode));
            dialog.positiveButton.setOnClickListener(new BackPressClickListener(this));
            dialog.show();
        }
    }
}
