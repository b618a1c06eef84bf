/*
 * Shows the user's phone and looks up a linked bank account for the loan application. onCreate
 * reads the intent extras, displays the session phone, starts LoadBankAccountTask, and then
 * enables the continue button. The task queries the wallet's bank accounts off the main thread. On
 * the main thread it looks for the first account whose code matches a fixed bank code, copies that
 * account's number and code into loanDataInfo and shows the number. Otherwise it may ask for login
 * or show a busy dialog, and it disables the button. onDestroy dismisses the loading dialog and
 * cancels the task.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletBankCustomService;
import app.ui.dialog.OneButtonDialog;
import app.meltabex.listeners.BackClickListener;
import app.meltabex.listeners.RegisterStepNextListener;
import app.session.SessionManager;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.List;

public class ActivityMeltaBexRegisterStepPlus extends BaseActivity {
    public UIV3TextView bankAccountView;

    public static final int DEFAULT_VALUE = 0;
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UpdateEkycResponse ekycResponse;
    public LoanDataInfo loanDataInfo;
    public String dataInfo;
    public String phone = "";

    public int chooseButtonId = 0;

    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private LoadBankAccountTask loadBankAccountTask;

    /**
     * An inner class, so it reads and writes the activity's loanDataInfo, bankAccountView and
     * continueButton directly.
     */
    public class LoadBankAccountTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityMeltaBexRegisterStepPlus activity = ActivityMeltaBexRegisterStepPlus.this;
        public LoadingDialog loadingHelper;
        public boolean isSessionTimeout = false;
        /**
         * Stays "00" unless the response is null, and only "-99" is tested afterwards.
         */
        public String errorCode = "00";

        public LoadBankAccountTask() {

            loadingHelper = new LoadingDialog(ActivityMeltaBexRegisterStepPlus.this);
        }

        @Override
        public void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> addedBanks = null;
            // The query is keyed by the session's wallet id.
            long userId = SessionManager.getInstance(ActivityMeltaBexRegisterStepPlus.this).getWalletId();

            WalletBankCustomService walletService = new WalletBankCustomService();
            String walletBankCustomId = "";
            int searchScore = 3;
            final ListWalletBankCustom addedBankResponse = walletService.queryBankAccounts(
                    userId, 0L, walletBankCustomId, searchScore);

            // A null response, a session error code and a normal list are the only three outcomes;
            // only the last produces a non-null result.
            if (addedBankResponse == null) {
                errorCode = "-99";
            } else if (addedBankResponse.getErrorCode().equalsIgnoreCase("112")
                    || addedBankResponse.getErrorCode().equalsIgnoreCase("111")
                    || addedBankResponse.getErrorCode().equalsIgnoreCase("900")) {
                isSessionTimeout = true;
            } else {
                addedBanks = addedBankResponse.getListWalletBankAccount();
            }
            // Null on any error, which sends onPostExecute past its first branch.
            return addedBanks;
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> walletBankCustoms) {
            // The loading dialog is dismissed first on every path.
            loadingHelper.dismiss();
            boolean seaBankExists = false;
            if (walletBankCustoms != null && walletBankCustoms.size() > 0) {
                for (WalletBankCustom bankCustom: walletBankCustoms) {
                    // The match ignores case, and the loop stops at the first match.
                    if (bankCustom.getCode().equalsIgnoreCase("SEABANK")) {
                        seaBankExists = true;
                        loanDataInfo.setBankAccount(bankCustom.getCardNumber());
                        loanDataInfo.setBankCode(bankCustom.getCode());
                        bankAccountView.setText(loanDataInfo.getBankAccount());
                        break;
                    }
                }
                // Only a matching account leaves the button enabled; a non-empty list without a
                // match falls through to the disable at the end.
                if (seaBankExists) {
                    continueButton.setEnabledState(true, true);
                    return;
                }
            } else if (isSessionTimeout) {
                ActivityMeltaBexRegisterStepPlus.this.requireLogin(100, true);
            } else if (errorCode.equalsIgnoreCase("-99")) {
                final OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityMeltaBexRegisterStepPlus.this);
                oneButtonDialog.setTitleText("Thông Báo");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                // The dialog's button wraps a BackClickListener built with this task.
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new BackClickListener(this)));
                oneButtonDialog.showDialog();

            }

            // Reached on every path except a successful match, including an empty list with no
            // error.
            continueButton.setEnabledState(false, false);
        }

        @Override
        public void onCancelled() {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_plus);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Hồ Sơ Vay");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        dataInfo = getIntent().getStringExtra("strDataInfo");
        chooseButtonId = getIntent().getIntExtra("chooseButtonId", 0);
        ekycResponse = ((UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse"));
        loanDataInfo = ((LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo"));

        SessionManager.getInstance(this).getUserId();
        phone = SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
        View rootView = findViewById(R.id.root);

        bankAccountView = findViewById(R.id.tvBankAccount);
        UIV3TextView phoneView = findViewById(R.id.tvPhone);
        // The phone comes from the session, not from the intent.
        phoneView.setText(phone);

        // Tải tài khoản ngân hàng
        bankAccountView.setText("");
        // The task is kept in a field so that onDestroy can reach it.
        loadBankAccountTask = new ActivityMeltaBexRegisterStepPlus.LoadBankAccountTask();
        loadBankAccountTask.execute();

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button is enabled straight away, but onPostExecute runs on the main thread only
        // after onCreate returns, so its result decides the final state.
        continueButton.setEnabledState(true, true);
        continueButton.setOnClickListener(new RegisterStepNextListener(ActivityMeltaBexRegisterStepPlus.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (loadBankAccountTask != null) {
            // Closed while the window is still attached, so onCancelled finds nothing to dismiss.
            loadBankAccountTask.loadingHelper.dismiss();
            // With cancel(false), a running doInBackground is not interrupted, but onCancelled
            // runs instead of onPostExecute, so the result never reaches this destroyed activity's
            // views.
            loadBankAccountTask.cancel(false);
        }
        super.onDestroy();
    }
}
