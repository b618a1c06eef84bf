/*
 * Shows the wallet's linked bank accounts in two three-column grids, one for a single account with
 * status 3 and one for the accounts with status 6, and offers either a connect button or a
 * cash-out button. onCreate fills both lists from intent extras, builds their adapters, starts
 * FetchBankListTask when the shared ApiConstants.banks catalogue is empty, and runs a phone-number
 * check. Three AsyncTasks call the wallet service in the background and update this activity's
 * public fields on the main thread. FetchWalletBanksTask rebuilds the account lists,
 * UnlinkBankTask removes an account, and FetchBankListTask refills the catalogue handed to both
 * adapters. Results of started screens come back through onActivityResult, keyed by an "action"
 * extra, and an acknowledged unlink triggers a fresh account fetch.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.bank.connect.ConnectedBankAdapter;
import app.bank.connect.handlers.BackHomeClickListener;
import app.bank.connect.handlers.ConnectedBankCallback;
import app.bank.connect.handlers.LinkNapasClickListener;
import app.bank.connect.handlers.EmptyCallbackG;
import app.bank.connect.handlers.EmptyCallbackE;
import app.bank.connect.handlers.EmptyCallbackF;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.home.reminder.WalletBankAdapter;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import locale.text.Localizer;
import payment.ui.listeners.AcceptDeclineCallback;
import wallet.api.WalletBankCustomService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public so the inner tasks, the listeners and the helper callbacks that receive this
 * activity can read and replace them.
 */
public class ActivityChoseConnectedBank extends BaseActivity {
    public boolean isFromListBank;
    public LoadingDialog progressDialog;
    public SessionManager session;
    /**
     * First status-3 account. It is set from the "listBankAccount" extra in onCreate or by
     * FetchWalletBanksTask, and its code is read by the CONNECTBANK success message in
     * onActivityResult.
     */
    public WalletBankCustom connectedBank;
    /**
     * Holds at most one account: onCreate adds connectedBank only when it is non-null, and
     * FetchWalletBanksTask replaces the list with one holding only the first status-3 account.
     */
    public List<WalletBankCustom> connectedBanks = new ArrayList<>();
    public ConnectedBankAdapter connectedBankAdapter;
    public WalletBankAdapter napasAdapter;

    public ConnectedBankAdapter.ConnectedBankListener bankSelectListener;
    /**
     * Read by the back button: when true the screen just finishes and returns to its caller
     * instead of restarting the home screen.
     */
    public boolean isProcessingPayment = false;
    /**
     * Chooses between the cash-out button and the connect button in onCreate, and is passed to
     * ConnectedBankAdapter.
     */
    public boolean isCashOutProcess = false;
    /**
     * The same list object napasAdapter is built over in onCreate. FetchWalletBanksTask clears and
     * refills it in place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    public List<WalletBankCustom> napasBankAccounts;
    public RecyclerView bankRecyclerView;
    public RecyclerView napasRecyclerView;
    public UIV3NavigationBar navigationBar;
    /**
     * Set only when a refresh is started after an unlink and cleared on cancellation.
     */
    public FetchWalletBanksTask fetchWalletBanksTask;
    public UIV3TextTransparentButton cashOutButton, connectButton;
    public UIV3TextView connectedBankTitle, otherBankTitle;
    /**
     * Cleared when the unlink task finishes or is cancelled.
     */
    public UnlinkBankTask unlinkTask = null;
    // account info
    public String accountName = "";
    public String phoneNumber = "";
    /**
     * Filled from the session's wallet id, not from a customer record.
     */
    public long customerId = 0l;
    /**
     * Created in onCreate before FetchBankListTask can run, because that task's callbacks show and
     * dismiss it without a null check.
     */
    public LoadingDialog bankListLoading = null;

    /**
     * Reloads every wallet bank account and splits them into the two grids. With no usable result
     * it sends the user to ActivityChoseBankToConnect with "isBackHome" set.
     */
    public class FetchWalletBanksTask extends AsyncTask<String, Object, Object> {
        /**
         * Loader owned by this task. It is shown in onPreExecute and dismissed in both onCancelled
         * and onPostExecute, so a cancelled run does not leave it on screen.
         */
        public LoadingDialog loader = new LoadingDialog(ActivityChoseConnectedBank.this);

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public Object doInBackground(String... arg0) {
            // The query runs with the session wallet id, 0L, an empty string and -99. It can
            // return null, which the next check handles.
            ListWalletBankCustom bankAccounts = new WalletBankCustomService().queryBankAccounts(SessionManager.getInstance(ActivityChoseConnectedBank.this).getWalletId(), 0L, "", -99);
            // A null response or any of the error codes "112", "111" and "900" yields null, which
            // onPostExecute treats like an empty list and redirects. Any other code returns the
            // account list as-is.
            if (bankAccounts != null && !bankAccounts.getErrorCode().equalsIgnoreCase("112")
                    && !bankAccounts.getErrorCode().equalsIgnoreCase("111")
                    && !bankAccounts.getErrorCode().equalsIgnoreCase("900")) {
                return bankAccounts.getListWalletBankAccount();
            } else {
                return null;
            }
        }

        @Override
        public void onCancelled() {
            fetchWalletBanksTask = null;
            loader.dismiss();
        }

        @Override
        public void onPostExecute(Object output) {
            // Unchecked cast: doInBackground returns either null or the list from
            // getListWalletBankAccount.
            List<WalletBankCustom> result = (List<WalletBankCustom>) output;
            loader.dismiss();
            // An empty or missing list sends the user to the bank chooser with "isBackHome" true.
            // This activity is not finished here.
            if (result == null || result.size() == 0) {
                // No bank connected , return to ChoseBank Activity
                Intent backToChoseBankList = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                backToChoseBankList.putExtra("isBackHome", true);
                startActivity(backToChoseBankList);
                return;
            }
            // Local list that shadows the field of the same name. Only its first element is copied
            // into the field below.
            List<WalletBankCustom> connectedBanks = new ArrayList<>();
            // Clearing the existing list keeps napasAdapter bound to the same object. A fresh list
            // is made only if none exists yet.
            if (napasBankAccounts != null)
                napasBankAccounts.clear();
            else
                napasBankAccounts = new ArrayList<>();
            for (WalletBankCustom bankAccount : result) {
                // Status 3 goes to the connected grid and status 6 to the napas grid. Accounts
                // with any other status are dropped from both.
                if (bankAccount.getStatus() == 3) {
                    connectedBanks.add(bankAccount);
                } else if (bankAccount.getStatus() == 6) {
                    napasBankAccounts.add(bankAccount);
                }
            }
            // If neither status is present, for example when every account has status 1, control
            // falls to the final else and redirects exactly as for an empty result.
            if (connectedBanks.size() > 0 || napasBankAccounts.size() > 0) {
                if (connectedBanks.size() > 0) {
                    // Only the first status-3 account is kept. With three such accounts, two are
                    // never shown.
                    ActivityChoseConnectedBank.this.connectedBank = connectedBanks.get(0);
                    ActivityChoseConnectedBank.this.connectedBanks = new ArrayList<>();
                    if (ActivityChoseConnectedBank.this.connectedBank != null)
                        ActivityChoseConnectedBank.this.connectedBanks.add(connectedBank);
                    if (ActivityChoseConnectedBank.this.bankSelectListener == null)
                        ActivityChoseConnectedBank.this.bankSelectListener = new BankItemListener();
                    // A new adapter is built on each refresh, with the current catalogue
                    // ApiConstants.banks and the listener created on first use above.
                    ActivityChoseConnectedBank.this.connectedBankAdapter = new ConnectedBankAdapter(ActivityChoseConnectedBank.this, ActivityChoseConnectedBank.this.connectedBanks,
                            ActivityChoseConnectedBank.this.isCashOutProcess,
                            ActivityChoseConnectedBank.this.bankSelectListener, ApiConstants.banks);
                    // The layout manager is set only if none exists, since onCreate may already
                    // have attached one when the intent carried an account.
                    if (ActivityChoseConnectedBank.this.bankRecyclerView.getLayoutManager() == null)
                        ActivityChoseConnectedBank.this.bankRecyclerView.setLayoutManager(new GridLayoutManager(ActivityChoseConnectedBank.this, 3));
                    ActivityChoseConnectedBank.this.bankRecyclerView.setAdapter(ActivityChoseConnectedBank.this.connectedBankAdapter);
                    ActivityChoseConnectedBank.this.bankRecyclerView.setVisibility(View.VISIBLE);
                    ActivityChoseConnectedBank.this.connectedBankTitle.setVisibility(View.VISIBLE);
                } else {
                    ActivityChoseConnectedBank.this.bankRecyclerView.setVisibility(View.GONE);
                    ActivityChoseConnectedBank.this.connectedBankTitle.setVisibility(View.GONE);
                }
                // The napas grid only needs a refresh because its adapter already wraps
                // napasBankAccounts; the title is shown or hidden together with the grid.
                if (napasBankAccounts != null && napasBankAccounts.size() > 0) {
                    napasAdapter.notifyDataSetChanged();
                    ActivityChoseConnectedBank.this.napasRecyclerView.setVisibility(View.VISIBLE);
                    otherBankTitle.setVisibility(View.VISIBLE);
                } else {
                    ActivityChoseConnectedBank.this.napasRecyclerView.setVisibility(View.GONE);
                    otherBankTitle.setVisibility(View.GONE);
                }
            } else {
                // Same redirect as the empty-result case, reached when the accounts exist but none
                // has status 3 or 6.
                Intent backToChoseBankList = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                backToChoseBankList.putExtra("isBackHome", true);
                startActivity(backToChoseBankList);
                return;
            }
        }
    }

    /**
     * Removes one wallet bank account using the session phone. On success it either continues to
     * the OTP screen or shows an unlink-success dialog.
     */
    public class UnlinkBankTask extends AsyncTask<String, Object, Object> {
        public final ActivityChoseConnectedBank activity = ActivityChoseConnectedBank.this;
        public final LoadingDialog loader = new LoadingDialog(ActivityChoseConnectedBank.this);
        /**
         * Account to remove. It is also passed to the OTP screen, and its code fills the success
         * message.
         */
        public final WalletBankCustom walletBank;

        public UnlinkBankTask(WalletBankCustom walletBank){
            this.walletBank = walletBank;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public Object doInBackground(String... arg0) {
            // Runs off the main thread. The result may be null, which onPostExecute reports with
            // the default busy message.
            WalletBankAccountResult ret  = new WalletBankCustomService().removeBankAccount(walletBank,SessionManager.getInstance(ActivityChoseConnectedBank.this).getPhone());
            return ret;
        }

        /**
         * Clears the task field and hides the loader so a cancelled unlink leaves no spinner.
         */
        @Override
        public void onCancelled() {
            unlinkTask = null;
            loader.dismiss();
        }

        @Override
        public void onPostExecute(Object output) {
            // unlinkTask is cleared first, before any branch, so every completed run resets it
            // whatever the outcome.
            WalletBankAccountResult result = (WalletBankAccountResult) output;
            unlinkTask = null;
            if (result != null) {
                // "00" is the only code treated as accepted. Every branch dismisses the loader
                // before opening a dialog or screen.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loader.dismiss();
                    // A next step of "CHECK_OTP" opens ActivityConnectBankOtp with request code 1,
                    // and its reply comes back through onActivityResult. Any other next step,
                    // including null, ends with the success dialog.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        // go to OTP to unlink bank
                        Intent backToChoseBankList = new Intent(ActivityChoseConnectedBank.this, ActivityConnectBankOtp.class);
                        backToChoseBankList.putExtra("phoneNumber", SessionManager.getInstance(ActivityChoseConnectedBank.this).getPhone());
                        backToChoseBankList.putExtra("walletBankCustom", walletBank);
                        // Only codes "VIETBANK" and "MB" (case-sensitive equals) also pass the
                        // service result, type "REMOVE" and linkOther true to the OTP screen.
                        if (walletBank.getCode().equals("VIETBANK")
                                || walletBank.getCode().equals("MB")) {
                            backToChoseBankList.putExtra("walletBankAccountResult", result);
                            backToChoseBankList.putExtra("type", "REMOVE");
                            backToChoseBankList.putExtra("linkOther", true);
                        }
                        ActivityChoseConnectedBank.this.startActivityForResult(backToChoseBankList, 1);
                    } else {
                        // The message is built from a fixed prefix plus what getBankCodeWithSuffix
                        // appends for this account, with an empty suffix.
                        StringBuilder message = PaymentHelper.newBuilderFrom("Bạn đã hủy liên kết với ngân hàng ");

                        String text = PaymentHelper.getBankCodeWithSuffix(walletBank, message, "");
                        Spannable wordtoSpan = new SpannableString(text);
                        int col = getResources().getColor(R.color.primary_500);
                        int startIndex = 34;
                        // The span length comes from walletBank's code, the same bank
                        // getBankCodeWithSuffix appends. Example: code "MB" highlights indices 34
                        // to 36.
                        int endIndex = startIndex + walletBank.getCode().length();
                        wordtoSpan.setSpan(new ForegroundColorSpan(col), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                        oneButtonDialog.setTitle(ActivityChoseConnectedBank.this.getString(R.string.un_register_bank_success));
                        if (oneButtonDialog.messageText != null)
                            oneButtonDialog.messageText.setText(wordtoSpan);
                        oneButtonDialog.positiveButton.setText(Localizer.localize("Đã Hiểu"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        // BackHomeClickListener receives this UnlinkBankTask, not the activity,
                        // and runs when the dialog's button is pressed.
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new BackHomeClickListener(this)));
                        oneButtonDialog.show();
                    }
                } else {
                    loader.dismiss();
                    // Codes "112", "111" and "900" mark the session as logged out before showing
                    // the session-expired dialog with that code.
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityChoseConnectedBank.this).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(ActivityChoseConnectedBank.this, result.getErrorCode());
                    } else {
                        MessageDialog messageDialog = new MessageDialog(ActivityChoseConnectedBank.this);
                        messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getString(R.string.error_dialog_title));
                        String content = "Hệ thống đang bận, vui lòng thử lại!";
                        // The dialog text comes from ApiConstants.mainMessages keyed by the error
                        // code, falling back to the default busy text when no entry exists.
                        if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                            content = ApiConstants.mainMessages.get(result.getErrorCode());
                        }

                        messageDialog.setMessage(content);
                        messageDialog.positiveButton.setOnClickListener(
                                new MessageDialog.DialogButtonListener(messageDialog,
                                        new EmptyCallbackF()));
                        messageDialog.show();

                    }
                }
            } else {
                // A null service result gets the default busy text directly, without a lookup in
                // mainMessages.
                loader.dismiss();
                MessageDialog messageDialog = new MessageDialog(ActivityChoseConnectedBank.this);
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.error_dialog_title));
                String content = "Hệ thống đang bận, vui lòng thử lại!";
                messageDialog.setMessage(content);

                messageDialog.positiveButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(messageDialog,
                                new EmptyCallbackG()));
                messageDialog.show();
            }

        }
    }

    /**
     * Reloads the bank catalogue into ApiConstants.banks, which both adapters read, and then
     * refreshes whichever grid has rows.
     */
    public class FetchBankListTask extends AsyncTask<String, String, Object> {
        @Override
        public void onPreExecute() {
            bankListLoading.show();
        }

        @Override
        public Object doInBackground(String... arg0) {
            List<Bank> banks = null;
            // -99L is passed to loadBankList as-is.
            ListBank result = PaymentHelper.loadBankList(-99L);
            // A null result, a null error code or a throwing getListBank is caught here, so the
            // task returns null and onPostExecute makes no changes.
            try {
                if(result.getErrorCode().equalsIgnoreCase("00")) {
                    banks = result .getListBank();
                }
            } catch (Exception e) {

            }
            return banks;
        }

        @Override
        public void onCancelled() {

            bankListLoading.dismiss();
        }

        @Override
        public void onPostExecute(Object output) {
            List<Bank> result = (List<Bank>) output;
            bankListLoading.dismiss();
            if (result != null && result.size() > 0) {
                // The catalogue is replaced by a fresh copy of the result, so a failed or empty
                // load keeps the previous catalogue.
                ApiConstants.banks = new ArrayList<>();
                for (Bank item : result) {
                    ApiConstants.banks.add(item);
                }
                if (ApiConstants.banks != null && ApiConstants.banks.size() > 0) {
                    if (napasBankAccounts != null && napasBankAccounts.size() > 0) {
                        napasAdapter.notifyDataSetChanged();
                    }
                    if (connectedBanks != null && connectedBanks.size() > 0) {
                        // ConnectedBankAdapter received the old catalogue reference when it was
                        // built, so the new list is assigned to its banks field before the
                        // refresh.
                        connectedBankAdapter.banks = ApiConstants.banks;
                        connectedBankAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_connected_bank);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must exist before FetchBankListTask is started further down, since that task's
        // onPreExecute shows it.
        bankListLoading = new LoadingDialog(this);
        session = SessionManager.getInstance(ActivityChoseConnectedBank.this);
        // Stores "1" under "numberLinkBank" in the session preferences each time the screen is
        // created.
        session.preferences.putString("numberLinkBank", String.valueOf(1));

        phoneNumber = session.getPhone();
        customerId = session.getWalletId();
        // account info
        accountName = session.getUserId();
        phoneNumber = session.getPhone();
        String email = session.getUsername();
        String id = session.getIdNumber();

        // All caller data comes from the intent extras: the first connected account, the mode
        // flags and an optional list of status-6 accounts.
        if (getIntent() != null) {
            Input[] inputList = (Input[]) getIntent().getExtras().getSerializable("inputList");
            String cardId = getIntent().getStringExtra("cardId");
            String cardName = getIntent().getStringExtra("cardName");
            String expireDate = getIntent().getStringExtra("expireDate");
            String logo = getIntent().getStringExtra("logo");
            // The "listBankAccount" extra holds a single WalletBankCustom, not a list. It seeds
            // connectedBanks just below.
            this.connectedBank = (WalletBankCustom) getIntent().getExtras().getSerializable("listBankAccount");
            isFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
            boolean isConnected = getIntent().getBooleanExtra("isConnected", false);
            isProcessingPayment = getIntent().getBooleanExtra("processingPayment", false);
            isCashOutProcess = getIntent().getBooleanExtra("cashOutProcess", false);
            // If this extra is missing, napasBankAccounts stays null until it is replaced by an
            // empty list further down. Any exception from getListWalletBankAccount is caught and
            // ignored.
            ListWalletBankCustom data = (ListWalletBankCustom) getIntent().getExtras().getSerializable("listBankAccountNapas");
            if (data != null) {
                try {
                    this.napasBankAccounts = data.getListWalletBankAccount();
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }
        }
        // Seeds the connected grid with the account from the intent, so it shows before any
        // refresh.
        if (this.connectedBank != null) {
            connectedBanks.add(this.connectedBank);
        }
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Ngân Hàng Đã Liên Kết");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a payment the screen finishes and returns to its caller. Otherwise
                // ActivityHome is started with NEW_TASK and CLEAR_TASK, which clears the activity
                // stack.
                if (isProcessingPayment) {
                    ActivityChoseConnectedBank.this.finish();
                } else {
                    Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        cashOutButton = findViewById(R.id.button2);
        connectButton = findViewById(R.id.button);

        connectButton.updateState(true, true);
        cashOutButton.updateState(true, true);
        connectButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        connectButton.setTextColor(connectButton.primaryColorList);
        cashOutButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        cashOutButton.setTextColor(cashOutButton.primaryColorList);
        // Exactly one of the two buttons is visible. Cash-out mode uses CashOutListener, and any
        // other mode opens ActivityChoseBankToConnect.
        if (isCashOutProcess) {
            cashOutButton.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.GONE);
            cashOutButton.setOnClickListener(new CashOutListener());
        } else {
            cashOutButton.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                    // Tells the chooser whether this screen currently lists any status-6 or
                    // status-3 accounts, computed at click time from the current lists.
                    intent.putExtra("isConnectedBankNapas", napasBankAccounts != null && napasBankAccounts.size() > 0);
                    intent.putExtra("isConnectedBank", connectedBanks != null && connectedBanks.size() > 0);
                    startActivity(intent);
                }
            });
        }
        connectedBankTitle = findViewById(R.id.text_bank_connect_tittle);
        otherBankTitle = findViewById(R.id.text_other_bank_tittle);
        bankRecyclerView = findViewById(R.id.recycle);
        RecyclerView.LayoutManager layout;
        napasRecyclerView = findViewById(R.id.list_napas_bank_account);
        RecyclerView.LayoutManager napasLayoutManager;
        // The connected adapter is created only for a non-empty list; the napas adapter is always
        // created. An empty section has its grid and title hidden.
        if (connectedBanks != null && connectedBanks.size() > 0) {
            bankSelectListener = new BankItemListener();
            connectedBankAdapter = new ConnectedBankAdapter(this, this.connectedBanks, isCashOutProcess, bankSelectListener, ApiConstants.banks);
            layout = new GridLayoutManager(this, 3);
            bankRecyclerView.setAdapter(connectedBankAdapter);
            bankRecyclerView.setLayoutManager(layout);
        } else {
            bankRecyclerView.setVisibility(View.GONE);
            connectedBankTitle.setVisibility(View.GONE);
        }
        // The list is made non-null here, so the branch below always runs and napasAdapter always
        // exists for the tasks that call notifyDataSetChanged on it.
        if (napasBankAccounts == null)
            napasBankAccounts = new ArrayList<>();
        if (napasBankAccounts != null) {
            // Grid of three columns with nested scrolling turned off below.
            napasLayoutManager = new NonScrollingGridLayoutManager(this, 3);
            // Local listener for napas tiles. It shadows the field bankSelectListener, which
            // belongs to the connected grid.
            WalletBankAdapter.WalletBankSelectListener bankSelectListener = new WalletBankAdapter.WalletBankSelectListener() {
                @Override
                public void select(final WalletBankCustom walletBankCustom) {
                    boolean isHavingBank = false;
                    // The tapped account's code is compared case-insensitively with catalogue
                    // entries whose link type is 4. A match shows the maintenance dialog instead
                    // of the action sheet, and an empty catalogue never matches.
                    if (ApiConstants.banks != null && ApiConstants.banks.size() > 0) {
                        for (Bank bankDest : ApiConstants.banks) {
                            if (bankDest.getLinkType() == 4) {
                                if (walletBankCustom.getCode().equalsIgnoreCase(bankDest.getCode())) {
                                    isHavingBank = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isHavingBank) {
                        //Dialog Bank is maintaining
                        try {
                            // The "BANK_CODE" placeholder in the text_bank_maintain string is
                            // replaced with the tapped account's code. Any exception while
                            // building the dialog is caught and no dialog appears.
                            String msg = getString(R.string.text_bank_maintain).replace("BANK_CODE", walletBankCustom.getCode());
                            OneButtonDialog dialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                            dialog.setTitle(getString(R.string.error_dialog_title));
                            dialog.setMessage(msg);
                            dialog.positiveButton.setText(Localizer.localize("Đã Hiểu"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new MaintenanceDialogListener()));
                            dialog.show();
                        } catch (Exception e) {

                        }
                    } else {
                        // Opens the action sheet for this bank code. Accept does nothing here, and
                        // decline opens the unlink confirmation for this account with isFromNapas
                        // true.
                        AppUtils.showBankChooserSheet(ActivityChoseConnectedBank.this, walletBankCustom.getCode(), new AcceptDeclineCallback() {
                            @Override
                            public void onAccept() {

                            }

                            @Override
                            public void onDecline() {
                                showUnlinkConfirmDialog(ActivityChoseConnectedBank.this, true, walletBankCustom);
                            }
                        });
                    }

                }
            };
            // The adapter wraps napasBankAccounts itself, which is why FetchWalletBanksTask
            // refills that list in place.
            napasAdapter = new WalletBankAdapter(this, napasBankAccounts, bankSelectListener, ApiConstants.banks);
            napasRecyclerView.setNestedScrollingEnabled(false);
            napasRecyclerView.setLayoutManager(napasLayoutManager);
            napasRecyclerView.setAdapter(napasAdapter);
            // An empty list hides the grid and its title. FetchWalletBanksTask can show them again
            // after a refresh that finds status-6 accounts.
            if (napasBankAccounts.size() == 0) {
                napasRecyclerView.setVisibility(View.GONE);
                otherBankTitle.setVisibility(View.GONE);
            }
        } else {
            napasRecyclerView.setVisibility(View.GONE);
            otherBankTitle.setVisibility(View.GONE);
        }
        // The catalogue is loaded only when it is null or empty. Otherwise the adapters keep the
        // catalogue already in ApiConstants.banks.
        if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {
            FetchBankListTask bankListTask = new FetchBankListTask();
            bankListTask.execute();
        }
        // The progress dialog is shown before the phone-number check. ConnectedBankCallback
        // receives this activity and so can reach the public progressDialog field.
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this);
        progressDialog.show();
        AppUtils.checkPhoneNumber(session.getPhone(), this, new ConnectedBankCallback(this));
    }

    /**
     * Static so the napas tile's action sheet can call it with the activity. It asks the user to
     * confirm unlinking walletDest, and confirmation runs LinkNapasClickListener with the same
     * activity, flag and account.
     */
    public static void showUnlinkConfirmDialog(ActivityChoseConnectedBank activty, boolean isFromNapas, WalletBankCustom walletDest) {
        String bankCode = "";
        // A null account leaves bankCode empty, so the message has an empty name and the highlight
        // span has zero length.
        if (null != walletDest) {
            bankCode = walletDest.getCode();
        }

        String message = PaymentHelper.joinThree("Bạn có muốn hủy liên kết với ngân hàng ",
                bankCode, " không?");
        Spannable wordtoSpan = new SpannableString(message);
        int col = activty.getResources().getColor(R.color.primary_500);
        // The highlight starts at fixed offset 39 and covers bankCode.length() characters.
        // Example: code "VIETBANK" colours indices 39 to 47.
        int startIndex = 39;
        int endIndex = startIndex + bankCode.length();
        wordtoSpan.setSpan(new ForegroundColorSpan(col), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TwoButtonDialog errorPopup = new TwoButtonDialog(activty);
        errorPopup.setTitle(activty.getString(R.string.un_register_bank));
        if (errorPopup.messageText != null)
            errorPopup.messageText.setText(wordtoSpan);
        errorPopup.negativeButton.setText(Localizer.localize("Không"));
        PaymentHelper.setButtonLocalText("Hủy Liên Kết", errorPopup.positiveButton, errorPopup);
        errorPopup.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
        errorPopup.setPositiveText(activty.getString(R.string.un_register_bank));
        EmptyCallbackE listenerCancel = new EmptyCallbackE();
        // "Không" on the negative button closes the dialog through EmptyCallbackE.
        errorPopup.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(errorPopup, listenerCancel));
        LinkNapasClickListener listenerOk = new LinkNapasClickListener(activty, isFromNapas, walletDest);

        errorPopup.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(errorPopup, listenerOk));
        errorPopup.show();
    }
    /**
     * requestCode is not checked. The reply is routed only by its "action" extra, and its
     * "isSuccess" flag defaults to false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean result = data.getBooleanExtra("isSuccess", false);
            if (data.getStringExtra("action") != null) {
                if (data.getStringExtra("action").equalsIgnoreCase("CONNECTBANK")) {
                    BaseDialog dialog;
                    if (result) {
                        dialog = new OneButtonDialog(this);
                        dialog.setTitle("Liên Kết Thành Công");
                        // The success text appends connectedBank's code, the field set from the
                        // intent or by the last FetchWalletBanksTask, not an account from the
                        // reply.
                        dialog.setMessage(PaymentHelper.newBuilderFrom("Chúc mừng bạn đã liên kết thành công với thẻ ghi nợ nội địa ngân hàng ").append(this.connectedBank.getCode()).toString());
                        ((OneButtonDialog) dialog).positiveButton.setText(Localizer.localize("Đã Hiểu"));
                        ((OneButtonDialog) dialog).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                ((OneButtonDialog) dialog), new NoOpDialogAction()));
                    } else {
                        // On failure the fixed retry text is set only when the dialog's
                        // messageText view exists.
                        dialog = new OneButtonDialog(this);
                        dialog.setTitle("Liên Kết Thất Bại");
                        if (null != ((OneButtonDialog) dialog).messageText) {
                            ((OneButtonDialog) dialog).messageText.setText("Xin quý khách vui lòng thử lại sau hoặc lựa chọn hình thức liên kết khác");
                        }
                        ((OneButtonDialog) dialog).positiveButton.setText(Localizer.localize("Đã Hiểu"));
                        ((OneButtonDialog) dialog).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                ((OneButtonDialog) dialog), new NoOpDialogAction()));
                    }
                    dialog.show();
                } else if (data.getStringExtra("action").equalsIgnoreCase("UNCONNECTBANK")) {
                    if (result) {
                        // Only a successful unlink carrying a non-null "walletBankCustom" gets a
                        // dialog. In every other case the reply is ignored.
                        WalletBankCustom bankAccount = (WalletBankCustom) data.getSerializableExtra("walletBankCustom");
                        if (bankAccount != null) {
                            OneButtonDialog dialog = new OneButtonDialog(this);
                            dialog.setTitle("Hủy Liên Kết Thành Công");
                            dialog.setMessage(PaymentHelper.newBuilderFrom("Bạn đã hủy liên kết với ngân hàng ").append(bankAccount.getCode()).toString());
                            dialog.positiveButton.setText(Localizer.localize("Đã Hiểu"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                            View.OnClickListener onOk = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Acknowledging the dialog starts a new FetchWalletBanksTask,
                                    // which rebuilds both grids or redirects to the bank chooser
                                    // when no accounts remain.
                                    fetchWalletBanksTask = new FetchWalletBanksTask();
                                    fetchWalletBanksTask.execute();
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, onOk));
                            dialog.show();
                        }
                    }
                }
            }
        }
    }
    

    /** Listener of the connected-bank tiles; their click handler reads this screen from it. */
    public class BankItemListener implements ConnectedBankAdapter.ConnectedBankListener {
        /**
         * Outer-activity reference held as a public final field, fixed when the listener is
         * created.
         */
        public final ActivityChoseConnectedBank activity = ActivityChoseConnectedBank.this;
    }
}
