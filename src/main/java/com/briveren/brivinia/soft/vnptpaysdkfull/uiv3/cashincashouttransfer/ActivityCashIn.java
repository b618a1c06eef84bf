/*
 * Lets the user top up either the wallet or the mobile-money balance, chosen by the CASHIN_TYPE
 * extra. In WALLET mode LoadWalletBanksTask preselects a bank from the wallet's accounts. Tapping
 * a source panel runs openMoneySourcePicker, which requests the bank mapping (answered in
 * onSuccess or onError), filters the full bank list in FilterBanksTask and opens the chooser. The
 * choice comes back through onActivityResult with request code 1. The apply*Fees methods set
 * per-bank limits that validateAmount checks on every edit to enable the continue button, and
 * continue checks maintenance before startCashIn opens a web bank or detail screen; selectedBank,
 * bankType and cashInType are the state they all share.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanelV2;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.adapter.CardValueListAdapter;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import wallet.api.WalletBankCustomService;
import app.transfer.ibft.BankOtherClickListener;
import app.transfer.ibft.CashInCompleteListener;
import app.transfer.ibft.CashInHomeNavigator;
import app.transfer.ibft.EmptyClickListenerOne;
import app.transfer.ibft.NoOpClickListenerTwo;
import app.transfer.ibft.OpenWalletClickListener;
import app.transfer.ibft.WalletSelectListener;
import app.ui.dialog.OneButtonDialog;
import app.config.ApiConstants;
import app.sdk.core.internal.base.util.CardUtils;
import app.text.LocalizedText;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.PaymentHelper;

/**
 * Implements BaseController.ResponseListener so the bank-mapping request started in
 * openMoneySourcePicker reports back through onSuccess and onError on this activity.
 */
public class ActivityCashIn extends BaseActivity implements BaseController.ResponseListener{
    public UIV3NavigationBar navigationBar;

    public UIV3TextView bankNoteText, titleText, errorText;
    public LinearLayout contentLayout, bankNoteLayout;
    public RelativeLayout otherSourceLayout;

    public UIV3Button continueButton;
    public ImageView moneySourceIcon;
    public UIV3TextView moneySourceLabel;

    /**
     * Error code saved by LoadWalletBanksTask's background step when the account query fails with
     * a session error, then passed to the session-expired dialog in onPostExecute.
     */
    public String walletErrorCode;

    /**
     * Read from the launching intent and overwritten by chooser results; forwarded as an extra to
     * every next screen, and for one web-bank route it decides whether that screen is started for
     * a result.
     */
    public boolean processingPayment;

    /**
     * sourcePanel shows the chosen bank in WALLET mode; walletSourcePanel and bankOtherSourcePanel
     * are the two options drawn in MOBILEMONEY mode by updateMoneySourceUi.
     */
    public UIV3PickMoneySourcePanelV2 sourcePanel, walletSourcePanel, bankOtherSourcePanel;
    public ScrollView scrollView;
    public ConstraintLayout suggestContinueLayout;
    public View rootView;
    public UIV3ExpandableHeightGridView suggestGrid;
    public CardValueListAdapter suggestAdapter;
    /**
     * Groups digits in threes with the default locale's separator, e.g. 5000000 becomes 5,000,000
     * in an English locale; used for the balance and for every limit message.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Last keypad state seen by the global layout listener, so adjustForKeypad runs only when that
     * state flips rather than on every layout pass.
     */
    public boolean keypadShown = false;
    /** True while the amount suggestions are not shown. */
    public boolean suggestionHidden = true;
    /**
     * Height hidden below the visible window frame, recomputed on each layout pass and used as
     * bottom padding while the keypad is up.
     */
    public int keypadHeight = 0;
    /**
     * Height of the continue button on screen, measured in adjustForKeypad and added to that
     * bottom padding.
     */
    public int panelHeight = 0;

    /**
     * Initial contents of the suggestion adapter; the text watcher and adjustForKeypad later
     * replace them.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();

    public final HashMap<Integer, Integer> cardValueMap = new HashMap<Integer, Integer>();

    /**
     * Set to true when onError shows the session-expired dialog and reset by the next onSuccess.
     */
    public boolean pendingResult = false;

    /**
     * Shared by FilterBanksTask and LoadBankListTask, which show it before their background work
     * and dismiss it when they finish or are cancelled.
     */
    public LoadingDialog loadingDialog9 = null;
    public RelativeLayout walletSourceLayout;
    public LinearLayout mobileMoneySourceLayout;
    public UIV3CashInputNew cashInput;

    public static final int ZERO_VALUE = 0;

    /**
     * Banks from the mapping response whose wallet link status is 3; null until onSuccess runs,
     * and openMoneySourcePicker requests the mapping again while it is null or empty.
     */
    public List<Bank> connectedBanks = null;
    /**
     * Result of FilterBanksTask; while both this and connectedBanks are null, the continue handler
     * falls back to the static ApiConstants.banks for its maintenance check.
     */
    public List<Bank> otherBanks = null;
    /**
     * Kind of funding source: set from cashInType in onCreate, then to BANKCONNECTED, BANKNAPAS,
     * BANKOTHER, WALLET or POINT by the loaders and chooser results; validateAmount and
     * startCashIn branch on it.
     */
    public String bankType = "";
    /**
     * Created in openMoneySourcePicker with this activity as its listener; the retry button in
     * onError reuses it.
     */
    public WalletUserController cashInRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin);
        // Created before any task can start, because FilterBanksTask and LoadBankListTask show and
        // dismiss this same dialog.
        loadingDialog9 = new LoadingDialog(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        moneySourceIcon = findViewById(R.id.ivMoneySource);
        moneySourceLabel = findViewById(R.id.tvMoneySource);
        walletSourceLayout = findViewById(R.id.rlSourceWallet);
        mobileMoneySourceLayout = findViewById(R.id.llSourceMM);
        RelativeLayout rlSourceMM = findViewById(R.id.rlSourceMM);

        // A missing or empty CASHIN_TYPE becomes WALLET, and any exception here leaves the field
        // at its WALLET default, so the equalsIgnoreCase calls below always have a non-null value.
        try {
            if (getIntent() != null) {

                processingPayment = getIntent().getBooleanExtra("processingPayment", false);
                cashInType = getIntent().getStringExtra("CASHIN_TYPE");

                if (TextUtils.isEmpty(cashInType)) {
                    cashInType = "WALLET";
                }
            }
        } catch (Exception ex) {

        }

        bankNoteText = findViewById(R.id.bankNote);
        titleText = findViewById(R.id.tittle);
        errorText = findViewById(R.id.textError);
        navigationBar = findViewById(R.id.navigation);
        contentLayout = findViewById(R.id.llContent);
        bankNoteLayout = findViewById(R.id.llBankNote);
        otherSourceLayout = findViewById(R.id.rlOtherSource);

        // With the GO_HOME extra, back restarts the home screen as the root of a fresh task and
        // closes this one; otherwise it is an ordinary back press.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isGotoMenu = getIntent().getBooleanExtra("GO_HOME", false);
                if (isGotoMenu) {
                    Intent intent = new Intent(ActivityCashIn.this, ActivityHome.class);
                    // Add flags to clear the activity stack and make it the new root activity
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {

                    onBackPressed();
                }


            }
        });


        navigationBar.setTittle("Nạp Tiền");
        final String phoneNumber = SessionManager.getInstance(ActivityCashIn.this).getUserId();

        // Lấy phoneNumber
        walletSubtitle = SessionManager.getInstance(this).getPhone();

        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final String paymentId = SessionManager.getInstance(ActivityCashIn.this).getUsername();
        final String idNumber = SessionManager.getInstance(ActivityCashIn.this).getIdNumber();

        // Only WALLET and MOBILEMONEY set a title, icon and balance; any other cashInType leaves
        // balance empty, so the parse below throws and the balance view keeps its layout text.
        if (cashInType.equalsIgnoreCase("WALLET")) {
            navigationBar.setTittle("Nạp Tiền Vào Ví");
            balance = SessionManager.getInstance(ActivityCashIn.this).getAvailableBalancePrepaid();
            moneySourceIcon.setBackground(getResources().getDrawable(R.drawable.ic_wallet_my_wallet));
            moneySourceLabel.setText("Số dư Ví:");

        } else if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {
            navigationBar.setTittle("Nạp Tiền Di Động");
            balance = SessionManager.getInstance(ActivityCashIn.this).getAvailableBalanceMM();
            moneySourceIcon.setBackground(getResources().getDrawable(R.drawable.ic_wallet_prepaid));
            moneySourceLabel.setText("Số dư Tiền Di Động:");
        }

        final UIV3TextView tvBalance = findViewById(R.id.tvBalance);

        // Formats the stored balance string, e.g. 250000 becomes 250,000 đ in an English locale;
        // an empty or non-numeric balance is caught and ignored.
        try {
            long total = Long.parseLong(balance);

            tvBalance.setText("" + amountFormat.format(total) + " đ");
        } catch (Exception ex) {

        }

        cashInput = findViewById(R.id.cash_input);

        sourcePanel = findViewById(R.id.source);
        // The main and the other-source panel open the same picker, which decides from the cached
        // bank lists whether it must fetch first.
        sourcePanel.setNotPickedState(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openMoneySourcePicker(ActivityCashIn.this);
            }
        });
        sourcePanel.setTextPick("Chọn nguồn tiền");

        UIV3PickMoneySourcePanelV2 otherSourcePanel;
        otherSourcePanel = findViewById(R.id.otherSource);

        otherSourcePanel.setNotPickedState(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoneySourcePicker(ActivityCashIn.this);
            }
        });

        walletSourcePanel = findViewById(R.id.sourceWallet);
        bankOtherSourcePanel = findViewById(R.id.bankOtherSource);

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only validateAmount turns it on once a source and an in-range amount
        // are present.
        continueButton.setEnabledState(false, false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keypad only when a view has focus, so the window token is never read
                // from a null view.
                InputMethodManager inputMethodManager = (InputMethodManager) ActivityCashIn.this.getSystemService(INPUT_METHOD_SERVICE);
                if (ActivityCashIn.this.getWindow().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(ActivityCashIn.this.getCurrentFocus().getWindowToken(), 0);
                }

                // A mobile-money top-up from the wallet skips every maintenance check and goes
                // straight to the detail screen; the amount is the typed text with dots and commas
                // removed, e.g. 1.500.000 becomes 1500000.
                if (cashInType != null && cashInType.equalsIgnoreCase("MOBILEMONEY") && bankType != null
                        && bankType.equalsIgnoreCase("WALLET")) {

                    String amountString = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();

                    Intent intent = new Intent(ActivityCashIn.this, ActivityCashinCashoutDetail.class);
                    intent.putExtra("sumAmount", Integer.parseInt(amountString));
                    intent.putExtra("bankType", bankType);
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("walletBankConnected", selectedBank);

                    intent.putExtra("paymentType", "CASHIN");
                    intent.putExtra("cashinType", cashInType);

                    startActivity(intent);
                } else {

                    // Without a selected bank the tap does nothing.
                    if (selectedBank != null) {

                        // A bank counts as under maintenance when a cached entry has the same
                        // code, compared case-insensitively, and link type 4; connectedBanks is
                        // searched first and otherBanks only if no match was found. Exceptions end
                        // the search with the flag as it stands.
                        boolean bankUnderMaintenance = false;

                        try {
                            if (connectedBanks != null) {

                                for (Bank bank : connectedBanks) {

                                    if (bank.getCode().equalsIgnoreCase(selectedBank.getCode()) && bank.getLinkType() == 4) {
                                        bankUnderMaintenance = true;
                                        break;
                                    }
                                }
                            }

                            if (otherBanks != null && !bankUnderMaintenance) {
                                for (Bank bank : otherBanks) {

                                    if (bank.getCode().equalsIgnoreCase(selectedBank.getCode()) && bank.getLinkType() == 4) {
                                        bankUnderMaintenance = true;
                                        break;
                                    }
                                }
                            }

                        } catch (Exception ex) {

                        }

                        // Both caches null means the picker was never opened, so the static
                        // ApiConstants.banks list is checked instead; if it is empty too,
                        // LoadBankListTask fetches it and repeats this check itself before calling
                        // startCashIn, hence the return here.
                        if (!bankUnderMaintenance && otherBanks == null && connectedBanks == null) {

                            if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {

                                new LoadBankListTask().execute();

                                return;
                            }

                            boolean bankStatus = false;
                            if (ApiConstants.banks != null) {
                                for (Bank bank : ApiConstants.banks) {

                                    if (bank.getCode().equalsIgnoreCase(selectedBank.getCode()) && bank.getLinkType() == 4) {
                                        bankStatus = true;
                                        break;
                                    }
                                }
                            }

                            // The message is the text_bank_maintain string with BANK_CODE replaced
                            // by the bank code; the button gets a handler whose onClick is empty,
                            // and the cash-in is not started.
                            if (bankStatus) {

                                try {
                                    String message = getString(R.string.text_bank_maintain).replace("BANK_CODE", selectedBank.getCode());

                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashIn.this);
                                    oneButtonDialog.setTitle(getString(R.string.error_dialog_title));
                                    oneButtonDialog.setMessage(message);
                                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                    oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new MaintainAckClickListener()));

                                    oneButtonDialog.show();
                                } catch (Exception ex) {

                                }
                            } else {

                                startCashIn(ActivityCashIn.this);
                            }

                        } else {

                            // Same dialog as above, reached when at least one cached list exists;
                            // a bank not found in either list, or found without link type 4, goes
                            // on to startCashIn.
                            if (bankUnderMaintenance) {
                                try {
                                    String message = getString(R.string.text_bank_maintain).replace("BANK_CODE", selectedBank.getCode());

                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashIn.this);
                                    oneButtonDialog.setTitle(getString(R.string.error_dialog_title));
                                    oneButtonDialog.setMessage(message);
                                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                    oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new MaintainDismissClickListener()));

                                    oneButtonDialog.show();
                                } catch (Exception ex) {

                                }
                            } else {

                                startCashIn(ActivityCashIn.this);
                            }
                        }
                    }
                }

            }
        });

        scrollView = findViewById(R.id.scroll);
        suggestContinueLayout = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        // Each edit revalidates the amount and refreshes suggestions: non-empty text gets three
        // computed suggestions and shows the grid, while empty text restores the default list
        // without changing the grid's visibility.
        cashInput.setTextChangeListenner(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence suggestString, int start, int before, int count) {

                validateAmount();

                if (suggestString.toString().length() > 0) {

                    // Passed the raw text including separators, which getCardValues strips itself.
                    List<CardValue> suggstList = getCardValues(suggestString.toString());

                    try {
                        suggestAdapter.cardValues.clear();
                        suggestAdapter.cardValues.addAll(suggstList);
                        suggestAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                    }

                    suggestGrid.setVisibility(View.VISIBLE);
                } else {
                    List<CardValue> suggstList = new ArrayList<CardValue>();
                    suggstList = CardsValue.getTransferValuesFirst();
                    try {
                        suggestAdapter.updateCards(suggstList);
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Default source kind per mode before any bank is loaded; updateMoneySourceUi, run at the
        // end of onCreate, may change MOBILEMONEY's WALLET to POINT.
        if (cashInType.equalsIgnoreCase("WALLET")) {
            bankType = "BANKCONNECTED";
        } else if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {

            bankType = "WALLET";
        }

        // Detects the soft keypad by comparing the visible frame with the root height. Example:
        // root 2000 px and visible bottom 1400 px give keypadHeight 600, above 15% of 2000 (300
        // px), so the keypad counts as shown.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // If keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.

                    // keyboard is open
                    if (!keypadShown) {

                        // Global layout fires on every layout pass, so adjustForKeypad is called
                        // only when the shown or hidden state actually changes.
                        keypadShown = true;
                        adjustForKeypad(true);
                    }
                } else {

                    // keyboard is closed
                    if (keypadShown) {

                        keypadShown = false;
                        adjustForKeypad(false);
                    }
                }
            }
        });

        // The grid stays hidden until the keypad opens over the amount field or text is typed.
        suggestGrid = findViewById(R.id.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        suggestAdapter = new CardValueListAdapter(cashInValues, ActivityCashIn.this);
        suggestGrid.setAdapter(suggestAdapter);

        // Choosing a suggestion writes its value into the field, which fires the text watcher and
        // makes the grid visible again, so hiding the grid must come after setText; the cursor
        // moves to the end and the keypad closes.
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

                CardValue cardValue = suggestAdapter.cardValues.get(position);

                cashInput.getUiv3EditText().setText("" + cardValue.getValue());
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                // Ẩn bàn phím đi
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }

                suggestGrid.setVisibility(View.GONE);

            }
        });

        // Tapping the wrapper focuses its inner edit text and forces the keypad open, but only
        // when the field was not already focused.
        cashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!cashInput.getUiv3EditText().isFocused()) {

                    cashInput.getUiv3EditText().requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // Runs last because it needs every view bound above and may start LoadWalletBanksTask or
        // change bankType.
        updateMoneySourceUi();
    }

    /**
     * With both caches filled the chooser opens at once; with only connected banks FilterBanksTask
     * builds the other list first; with no connected banks the bank mapping is requested, answered
     * in onSuccess or onError, or when offline a two-button dialog hands cancel to
     * CashInHomeNavigator and confirm to CashInCompleteListener.
     */
    public static void openMoneySourcePicker(ActivityCashIn activity) {

        if (activity.connectedBanks != null && activity.connectedBanks.size() > 0) {

            if (activity.otherBanks != null && activity.otherBanks.size() > 0) {

                // Show screen
                activity.startMoneySourceChooser(activity.connectedBanks, activity.otherBanks);

            } else {

                activity.new FilterBanksTask((activity.connectedBanks)).execute();

            }
        } else {

            // A new controller is made for each request, with this activity registered as its
            // listener before the request starts.
            activity.cashInRequester = new WalletUserController(activity);
            activity.cashInRequester.listener = activity;

            // check connect
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // The progress dialog shown here is closed in onSuccess or onError.
                activity.showProgressDialog(true);
                activity.cashInRequester.fetchConfig(Endpoint.getListBankMapping);
            } else {

                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(activity);
                dialog.setTitle(activity.getString(R.string.phone_ban_dialog_title));

                dialog.setMessage(activity.getString(R.string.str_network));

                if (dialog.cancelButton != null)
                    dialog.cancelButton.setText("Bỏ qua");

                dialog.setConfirmText(activity.getString(R.string.bus_exceed_choose_accept));

                CashInHomeNavigator action = new CashInHomeNavigator(activity);
                dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, action));

                CashInCompleteListener confirmAction = new CashInCompleteListener(activity);
                dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, confirmAction));

                dialog.show();
            }

        }

    }

    /**
     * Routes a confirmed top-up and needs selectedBank to be non-null. The first hard-coded bank
     * code opens the web bank screen whatever bankType is; the second does so only for
     * BANKCONNECTED and, while processingPayment is true, starts it for result with request code
     * 1, handled in onActivityResult. Every other bank goes to the detail screen with the typed
     * amount, bankType, selectedBank and cashInType as extras.
     */
    public static void startCashIn(ActivityCashIn activityCashIn) {

        Intent intent = null;

        if (activityCashIn.selectedBank.getCode() != null && activityCashIn.selectedBank.getCode().equalsIgnoreCase("TPBANK")) {
            intent = new Intent(activityCashIn, WebviewBankActivity.class);
            intent.putExtra("action", "CASHIN");
            intent.putExtra("processingPayment", activityCashIn.processingPayment);
            intent.putExtra("urlRedirect", "https://ebank.tpb.vn/retail/v8/");

        } else if (activityCashIn.selectedBank.getCode() != null && activityCashIn.bankType.equalsIgnoreCase("BANKCONNECTED")
                && activityCashIn.selectedBank.getCode().equalsIgnoreCase("EXIMBANK")) {
            intent = new Intent(activityCashIn, WebviewBankActivity.class);
            intent.putExtra("action", "CASHIN");
            intent.putExtra("processingPayment", activityCashIn.processingPayment);
            intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
            if (activityCashIn.processingPayment) {
                activityCashIn.startActivityForResult(intent, 1);
                return;
            }

        } else {
            // Dots and commas are stripped before Integer.parseInt, e.g. 2,000,000 becomes
            // 2000000.
            String amountString = activityCashIn.cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();

            Intent detailIntent = new Intent(activityCashIn, ActivityCashinCashoutDetail.class);
            detailIntent.putExtra("sumAmount", Integer.parseInt(amountString));
            detailIntent.putExtra("bankType", activityCashIn.bankType);
            detailIntent.putExtra("processingPayment", activityCashIn.processingPayment);
            detailIntent.putExtra("walletBankConnected", activityCashIn.selectedBank);

            detailIntent.putExtra("paymentType", "CASHIN");
            detailIntent.putExtra("cashinType", activityCashIn.cashInType);

            activityCashIn.startActivity(detailIntent);

            return;
        }

        activityCashIn.startActivity(intent);

    }

    /**
     * Called only when the keypad state changes. When the keypad opens over the focused amount
     * field it loads the default suggestions, pads the content bottom so the field and grid can
     * scroll clear of the keypad, scrolls to the title and shows the grid. When it closes, the
     * grid is hidden and padding and margins are reset to zero.
     */
    public void adjustForKeypad(boolean b) {

        View suggestLayout = new View(this);

        RectF elementRegion = AppUtils.getScreenBounds(continueButton);

        // Measured on each call from the button's screen bounds, e.g. top 1800 and bottom 1944
        // give 144.
        panelHeight = (int) Math.abs(elementRegion.top - elementRegion.bottom);

        if (b) {

            if (cashInput.getUiv3EditText().isFocused()) {
                suggestionHidden = false;
                List<CardValue> suggstList = new ArrayList<CardValue>();
                suggstList = CardsValue.getTransferValuesFirst();
                try {
                    suggestAdapter.updateCards(suggstList);
                } catch (Exception ex) {
                }

                // Padding is keypad height plus button height plus 84 dp, e.g. 600 + 144 + the
                // pixel value of 84 dp.
                contentLayout.setPadding(0, 0, 0, keypadHeight + panelHeight + AppUtils.dpToPx(84.0F, this));

                scrollView.smoothScrollTo(0, titleText.getTop());

                suggestGrid.setVisibility(View.VISIBLE);
            } else {
                suggestionHidden = true;
                suggestGrid.setVisibility(View.GONE);
            }
        } else {
            suggestGrid.setVisibility(View.GONE);

            contentLayout.setPadding(0, 0, 0, 0);

            AppUtils.setViewMargins(suggestContinueLayout, 0, 0, 0, 0);

            suggestionHidden = true;
        }

    }

    // Builds three amount suggestions (tens of thousands, hundreds of thousands, millions) from the typed digits
    public List<CardValue> getCardValues(String input) {

        List<CardValue> cardValues = new ArrayList<>();

        if (input != null) {
            input = input.trim();
        }

        // Null or blank input gives an empty list instead of suggestions.
        if (input == null || input.length() == 0) {
            return new ArrayList<>();
        }

        // Separators and spaces are removed and at most 8 digits kept, so Long.valueOf and the
        // products below stay within long range; any other character makes Long.valueOf throw
        // NumberFormatException.
        String digits = input.replaceAll("[,. ]", "");
        if (digits.length() > 8) {
            digits = digits.substring(0, 8);
        }

        long number = Long.valueOf(digits);
        // Each suggestion moves the first digit into the ten-thousands, hundred-thousands or
        // millions place: for 25 the divisor is 10, giving 25000, 250000 and 2500000; for
        // 123456789, kept as 12345678 with divisor 10^7, 12345.678 is truncated to 12345 by the
        // int cast.
        double tenThousands = 10000L * number / Math.pow(10.0, digits.length() - 1);
        double hundredThousands = 100000L * number / Math.pow(10.0, digits.length() - 1);
        double millions = number * 1000000L / Math.pow(10.0, digits.length() - 1);

        CardValue first = new CardValue();
        PaymentHelper.setCardValue(first, (int) tenThousands, tenThousands);
        cardValues.add(first);

        CardValue second = new CardValue();
        PaymentHelper.setCardValue(second, (int) hundredThousands, hundredThousands);
        cardValues.add(second);

        CardValue third = new CardValue();
        PaymentHelper.setCardValue(third, (int) millions, millions);
        cardValues.add(third);

        return cardValues;
    }

    /**
     * The chosen funding source, set by LoadWalletBanksTask or onActivityResult; its code drives
     * logos, maintenance checks and startCashIn routing, and it is passed on as the
     * walletBankConnected extra.
     */
    public WalletBankCustom selectedBank = null;

    /**
     * Redraws the source area for the current mode. WALLET shows the wallet layout and loads the
     * wallet's bank accounts in the background. MOBILEMONEY shows the wallet option, may switch
     * bankType to POINT from account status, shows the other-bank option only for BANKOTHER with a
     * chosen bank, and then revalidates; onActivityResult calls it again after each MOBILEMONEY
     * choice.
     */
    public void updateMoneySourceUi() {
        if (cashInType.equalsIgnoreCase("WALLET")) {

            walletSourceLayout.setVisibility(View.VISIBLE);
            mobileMoneySourceLayout.setVisibility(View.GONE);

            new LoadWalletBanksTask().execute();

        } else if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {
            walletSourceLayout.setVisibility(View.GONE);
            mobileMoneySourceLayout.setVisibility(View.VISIBLE);

            otherSourceLayout.setVisibility(View.VISIBLE);
            walletSourcePanel.setShadowState(true);
            bankOtherSourcePanel.setShadowState(false);
        }

        if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {

            walletSourcePanel.setShadowState(true);
            bankOtherSourcePanel.setShadowState(false);
            bankNoteLayout.setVisibility(View.GONE);

            walletSourcePanel.showPickedWithIcon(R.drawable.ic_wallet_my_wallet, "Ví Acme", walletSubtitle, new WalletSelectListener(this));

            // The wallet option stays only if the session has mobile money and its mobile-money
            // status is not 9; otherwise it is hidden.
            if (SessionManager.getInstance(ActivityCashIn.this).isHasMM() && SessionManager.getInstance(ActivityCashIn.this).getStatusMM() != 9) {

                mobileMoneySourceLayout.setVisibility(View.VISIBLE);

                // Session status 9, 2, 3 or 8 switches the source to POINT: 2 shows an active
                // panel that opens the wallet, 3 and 8 show a locked label whose tap does nothing,
                // and 9 hides the panel. Any other status keeps the picked wallet panel and
                // bankType.
                if (SessionManager.getInstance(ActivityCashIn.this).getStatus() == 9
                        || SessionManager.getInstance(ActivityCashIn.this).getStatus() == 2 || SessionManager.getInstance(ActivityCashIn.this).getStatus() == 3 || SessionManager.getInstance(ActivityCashIn.this).getStatus() == 8) {

                    cashInType = "MOBILEMONEY";
                    bankType = "POINT";

                    walletSourcePanel.setShadowState(false);

                    if (SessionManager.getInstance(ActivityCashIn.this).getStatus() == 2) {

                        walletSourcePanel.setVisibility(View.VISIBLE);
                        walletSourcePanel.showActiveWithIcon(R.drawable.img_wallet_mm_disable, "Ví Acme", walletSubtitle, R.color.neural_500, new OpenWalletClickListener(ActivityCashIn.this));
                    } else if (SessionManager.getInstance(ActivityCashIn.this).getStatus() == 3
                            || SessionManager.getInstance(ActivityCashIn.this).getStatus() == 8) {
                        walletSourcePanel.setVisibility(View.VISIBLE);

                        walletSourcePanel.showPickedWithColor(R.drawable.img_wallet_mm_disable, "Ví Acme", "Tài khoản bị tạm khóa", R.color.neural_500, new NoOpClickListenerTwo());
                    } else {
                        walletSourcePanel.setVisibility(View.GONE);
                    }

                }
            } else walletSourcePanel.setVisibility(View.GONE);


            // Shown only after the chooser returned BANKOTHER; limits are set by
            // applyOtherBankFees before the logo and note are drawn.
            if (bankType.equalsIgnoreCase("BANKOTHER") && selectedBank != null) {

                walletSourcePanel.setShadowState(false);
                bankOtherSourcePanel.setShadowState(true);
                bankOtherSourcePanel.setVisibility(View.VISIBLE);

                applyOtherBankFees(selectedBank);
                // The logo address is a template with BANK_CODE replaced by the bank code; the
                // same pattern is used wherever a bank is drawn.
                String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                bankOtherSourcePanel.showPickedWithClick(logoUri, selectedBank.getCode(), "Thẻ / Tài khoản", new BankOtherClickListener(ActivityCashIn.this));


                bankNoteLayout.setVisibility(View.VISIBLE);

                // Builds the note: the sentence up to the amount in neural_900, the amount 50.000đ
                // in bold black, then a closing sentence in neural_900; the same block is repeated
                // in onActivityResult and LoadWalletBanksTask.
                String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                String totalAmount = boldText + "50.000đ";

                SpannableString spannableString = new SpannableString(totalAmount);

                ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                SpannableString thinSpan = new SpannableString(thinText);

                ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                // The span end 50 matches thinText's length; setSpan throws if the sentence is
                // shortened below it.
                thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

            } else bankOtherSourcePanel.setVisibility(View.GONE);

            // Revalidates against the limits just set, or against the existing ones when no other
            // bank is shown.
            validateAmount();
        }

    }

    /**
     * Session phone number, set in onCreate and shown under the wallet option.
     */
    public String walletSubtitle = "";
    /**
     * Raw balance string from the session for the current mode; stays empty for any other mode.
     */
    public String balance = "";

    /**
     * Cash-in limits for BANKCONNECTED sources; these defaults hold until applyConnectedBankFees
     * finds a matching fee row.
     */
    public int minConnectedAmount = 10000;
    /**
     * Limits shared by BANKOTHER and BANKNAPAS, set by applyOtherBankFees, applyNapasBankFees or
     * the BANKOTHER branch of onActivityResult.
     */
    public int minOtherAmount = 10000;

    /**
     * Upper limits default to 5,000,000 until a fee row replaces them.
     */
    public int maxConnectedAmount = 5000 * 1000;
    public int maxOtherAmount = 5000 * 1000;

    /**
     * Error texts rewritten by whichever limit lookup ran last; validateAmount shows one of them.
     */
    public String minAmountMessage = "";
    public String maxAmountMessage = "";

    /**
     * Handles request code 1, used by both the money-source chooser and the web bank screen
     * started from startCashIn. On RESULT_OK it reads bankType, walletBankConnected and
     * processingPayment; if reading fails the remaining values stay as before. MOBILEMONEY redraws
     * through updateMoneySourceUi; otherwise panel, limits and note are set for BANKCONNECTED,
     * BANKOTHER or BANKNAPAS. Other result codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            String userId = SessionManager.getInstance(this).getUsername();
            String cardId = SessionManager.getInstance(this).getIdNumber();

            if (resultCode == Activity.RESULT_OK) {
                try {

                    bankType = (String) data.getExtras().getSerializable("bankType");
                    selectedBank = (WalletBankCustom) data.getExtras().getSerializable("walletBankConnected");
                    processingPayment = (Boolean) data.getExtras().getSerializable("processingPayment");

                } catch (Exception ex) {

                }

                if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {

                    updateMoneySourceUi();

                } else
                if (bankType.equalsIgnoreCase("BANKCONNECTED") && selectedBank != null) {

                    // Limits for a linked bank come from the fee row matching its bank id.
                    applyConnectedBankFees(selectedBank);

                    String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                    // The card number is shown masked through CardUtils.
                    sourcePanel.showPicked(logoUri, "Ngân hàng đã liên kết", CardUtils.maskCardNumber(selectedBank.getCardNumber()));

                    otherSourceLayout.setVisibility(View.VISIBLE);

                    bankNoteLayout.setVisibility(View.VISIBLE);

                    String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                    String totalAmount = boldText + "50.000đ";

                    SpannableString spannableString = new SpannableString(totalAmount);

                    ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                    ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                    spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                    spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                    SpannableString thinSpan = new SpannableString(thinText);

                    ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                    thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

                } else if (bankType.equalsIgnoreCase("BANKOTHER") && selectedBank != null) {

                    // Looks up the row for bank id 165 and the session wallet level, or a row for
                    // 165 with no level; unlike applyOtherBankFees it does not require account
                    // type 5. The first match wins; with no match the limits keep their values but
                    // the messages are still rewritten.
                    try {
                        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFees) {


                                Log.e("==BANKID", "" + transactionFee.getBankId());

                                if ((165 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null
                                        && SessionManager.getInstance(this).getWalletLevel2() != null
                                        && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2())
                                        || transactionFee.getWalletLevel() == null && 165 == transactionFee.getBankId())) {

                                    minOtherAmount = transactionFee.getMinCashInPerTrans();
                                    maxOtherAmount = transactionFee.getMaxCashInPerTrans();
                                    break;
                                }
                            }

                            minAmountMessage = "* Số tiền nạp tối thiểu là " + amountFormat.format(minOtherAmount) + " đ";
                            maxAmountMessage = "* Số tiền nạp tối đa là " + amountFormat.format(maxOtherAmount) + " đ";

                            validateAmount();
                        }

                    } catch (Exception ex) {

                    }

                    String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                    // Here the bank code is the title and the subtitle names the card or account
                    // kind.
                    sourcePanel.showPicked(logoUri, selectedBank.getCode(), "Thẻ / Tài khoản");

                    otherSourceLayout.setVisibility(View.VISIBLE);

                    bankNoteLayout.setVisibility(View.VISIBLE);

                    String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                    String totalAmount = boldText + "50.000đ";

                    SpannableString spannableString = new SpannableString(totalAmount);

                    ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                    ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                    spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                    spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                    SpannableString thinSpan = new SpannableString(thinText);

                    ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                    thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

                } else if (bankType.equalsIgnoreCase("BANKNAPAS") && selectedBank != null) {

                    // BANKNAPAS limits come from the fee rows for bank id 189.
                    applyNapasBankFees(selectedBank);

                    String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                    // Title combines the bank code with the masked card number.
                    sourcePanel.showPicked(logoUri, selectedBank.getCode() + " " + CardUtils.maskCardNumber(selectedBank.getCardNumber()), "Thẻ đã liên kết");

                    otherSourceLayout.setVisibility(View.VISIBLE);

                    bankNoteLayout.setVisibility(View.VISIBLE);

                    String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                    String totalAmount = boldText + "50.000đ";

                    SpannableString spannableString = new SpannableString(totalAmount);

                    ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                    ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                    spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                    spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                    SpannableString thinSpan = new SpannableString(thinText);

                    ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                    thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

                }

                // Runs even when bankType matched no branch, so the button reflects whatever state
                // was read from the result.
                validateAmount();
            }
        }
    }

    /**
     * Transfer limits used only in the MOBILEMONEY-from-wallet branch of validateAmount, where 0
     * or less means no limit on that side. They persist between calls, so when no account-type-5
     * row matches the earlier values are reused.
     */
    public long minTransferAmount = 50000, maxTransferAmount = -1;
    /**
     * Read from the launch intent and set to MOBILEMONEY again when POINT is chosen; WALLET and
     * MOBILEMONEY are the values the code branches on.
     */
    public String cashInType = "WALLET";

    /**
     * Enables or disables the continue button and sets the error text from the typed amount and
     * current limits. The MOBILEMONEY-from-wallet case uses transfer limits from
     * ApiConstants.transactionFeesAlt and returns early; every other case needs a selected bank
     * and picks the connected or other limits by bankType.
     */
    public final void validateAmount() {


        if (bankType != null && bankType.equalsIgnoreCase("WALLET") && cashInType != null && cashInType.equalsIgnoreCase("MOBILEMONEY")) {

            String walletLevel = SessionManager.getInstance(this).getWalletLevel2();
            // Enabled up front; each failing check below disables it again.
            continueButton.setEnabledState(true, true);

            // First pass: the row for the session wallet level with account type 5 sets the
            // fields; the second pass reads the account-type-1 row into locals whose defaults are
            // -1 and 50000.
            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {

                if (SessionManager.getInstance(ActivityCashIn.this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())
                        && fee.getWalletAccountType() == 5) {
                    try {
                        maxTransferAmount = fee.getMaxTransferPerTrans();
                        minTransferAmount = fee.getMinTransferPerTrans();
                    } catch (Exception ex) {

                    }
                    break;
                }
            }

            // Minimum transfer amount

            int maxAmount = -1;
            int minAmount = 50000;

            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {

                if (walletLevel.equalsIgnoreCase(fee.getWalletLevel()) && fee.getWalletAccountType() == 1) {
                    try {
                        maxAmount = fee.getMaxTransferPerTrans();
                        minAmount = fee.getMinTransferPerTrans();
                    } catch (Exception ex) {

                    }
                    break;
                }
            }

            // Takes the larger minimum and, when both maxima are positive, the smaller maximum,
            // otherwise the larger one. Example: rows 10,000 to 20,000,000 and 50,000 to 5,000,000
            // give 50,000 to 5,000,000; on a first call with no type-5 row, max(-1, 5,000,000)
            // gives 5,000,000.
            minTransferAmount = Math.max(minTransferAmount, minAmount);

            maxTransferAmount = maxTransferAmount > 0 && maxAmount > 0 ? Math.min(maxTransferAmount, maxAmount) : Math.max(maxTransferAmount, maxAmount);

            // Messages are rebuilt only for positive limits, so a non-positive limit keeps the
            // previous text.
            if (minTransferAmount > 0) {
                minAmountMessage = "Số tiền tối thiểu là " + amountFormat.format(minTransferAmount) + "đ";
            }

            if (maxTransferAmount > 0) {
                maxAmountMessage = "Số tiền tối đa là " + amountFormat.format(maxTransferAmount) + "đ";
            }

            // With no positive limit nothing is checked; a non-positive minimum checks only the
            // maximum; a non-positive maximum checks only the minimum. Example: limits 50,000 to
            // 5,000,000 and input 30.000 give 30000, below the minimum, so the button is disabled
            // and the minimum message shown.
            if (cashInput.getText().length() > 0 && cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim().length() > 0) {
                long amount = Long.valueOf(cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim());

                if (minTransferAmount <= 0 && maxTransferAmount <= 0) {

                } else if (minTransferAmount <= 0 && maxTransferAmount > 0) {
                    if (amount > maxTransferAmount) {
                        continueButton.setEnabledState(false, false);
                        errorText.setText(maxAmountMessage);
                        errorText.setVisibility(View.VISIBLE);
                    }
                } else if (amount < minTransferAmount) {
                    continueButton.setEnabledState(false, false);
                    errorText.setText(minAmountMessage);
                    errorText.setVisibility(View.VISIBLE);
                } else if (maxTransferAmount <= 0) {

                } else if (amount > maxTransferAmount) {

                    continueButton.setEnabledState(false, false);
                    errorText.setText(maxAmountMessage);
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    errorText.setVisibility(View.GONE);
                }
            } else {

                // Empty amount keeps the button disabled without touching the error text.
                continueButton.setEnabledState(false, false);
            }
            return;

        }

        // Bank-based sources need both a selected bank and non-empty text.
        if (selectedBank != null
                && !TextUtils.isEmpty(cashInput.getText())) {
            String amount = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();

            // BANKCONNECTED checks the connected limits inclusively, e.g. 10,000 to 5,000,000
            // accepts exactly 10000; out of range shows the message for whichever side was
            // crossed.
            if (bankType.equalsIgnoreCase("BANKCONNECTED")) {
                if (Integer.parseInt(amount) >= minConnectedAmount && Integer.parseInt(amount) <= maxConnectedAmount) {
                    errorText.setVisibility(View.GONE);
                    continueButton.setEnabledState(true, true);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    continueButton.setEnabledState(false, false);
                    if (Integer.parseInt(amount) < minConnectedAmount) {
                        errorText.setText(minAmountMessage);
                    }

                    if (Integer.parseInt(amount) > maxConnectedAmount) {
                        errorText.setText(maxAmountMessage);
                    }

                }
            } else if (bankType.equalsIgnoreCase("BANKOTHER") || bankType.equalsIgnoreCase("BANKNAPAS")) {
                // BANKOTHER and BANKNAPAS share the other limits; any other bankType, such as
                // POINT, leaves the button and error text as they were.
                if (Integer.parseInt(amount) >= minOtherAmount && Integer.parseInt(amount) <= maxOtherAmount) {
                    errorText.setVisibility(View.GONE);
                    continueButton.setEnabledState(true, true);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    continueButton.setEnabledState(false, false);

                    if (Integer.parseInt(amount) < minOtherAmount) {
                        errorText.setText(minAmountMessage);
                    }

                    if (Integer.parseInt(amount) > maxOtherAmount) {
                        errorText.setText(maxAmountMessage);
                    }
                }
            }
        } else {
            // With no bank or empty text the button is disabled; the error is hidden only when the
            // field is empty, so an earlier message stays while no bank is chosen.
            continueButton.setEnabledState(false, false);

            if (TextUtils.isEmpty(cashInput.getText())) {
                errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the first fee row for the selected bank's id that either matches the session wallet
     * level with account type 1 or has no wallet level, copies its cash-in minimum and maximum,
     * rewrites both messages and revalidates. With no fee rows loaded nothing changes and
     * validateAmount is not called. Example: a matching row with 20,000 and 10,000,000 gives
     * messages showing 20,000 đ and 10,000,000 đ.
     */
    public final void applyConnectedBankFees(WalletBankCustom selectedBank) {

        if (selectedBank != null) {

            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {

                    Log.e("==BANKID", "" + transactionFee.getBankId());

                    if ((this.selectedBank.getBankId() == transactionFee.getBankId() && transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(this).getWalletLevel2() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2())
                            && transactionFee.getWalletAccountType() == 1)
                            || (transactionFee.getWalletLevel() == null && this.selectedBank.getBankId() == transactionFee.getBankId())) {

                        // Errors from the getters are caught per row, but the loop still stops at
                        // the first matching row.
                        try {
                            minConnectedAmount = transactionFee.getMinCashInPerTrans();
                            maxConnectedAmount = transactionFee.getMaxCashInPerTrans();

                            Double cashInFee = transactionFee.getCashInFee();
                        } catch (Exception ex) {

                        }
                        break;
                    }
                }

                minAmountMessage = "* Số tiền nạp tối thiểu là " + amountFormat.format(minConnectedAmount) + " đ";
                maxAmountMessage = "* Số tiền nạp tối đa là " + amountFormat.format(maxConnectedAmount) + " đ";

                validateAmount();
            }
        }
    }

    /**
     * Same lookup as applyConnectedBankFees but for the fixed bank id 189 with no account-type
     * condition, storing into the limits shared with BANKOTHER; any exception stops the update
     * where it occurred.
     */
    public final void applyNapasBankFees(WalletBankCustom selectedBank) {

        if (selectedBank != null) {

            try {
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {

                        Log.e("==BANKID", "" + transactionFee.getBankId());

                        if ((189 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null
                                && SessionManager.getInstance(this).getWalletLevel2() != null
                                && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2()))
                                || transactionFee.getWalletLevel() == null && 189 == transactionFee.getBankId()) {

                            minOtherAmount = transactionFee.getMinCashInPerTrans();
                            maxOtherAmount = transactionFee.getMaxCashInPerTrans();
                            break;
                        }
                    }

                    minAmountMessage = "* Số tiền nạp tối thiểu là " + amountFormat.format(minOtherAmount) + " đ";
                    maxAmountMessage = "* Số tiền nạp tối đa là " + amountFormat.format(maxOtherAmount) + " đ";

                    validateAmount();
                }

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Like applyNapasBankFees but for bank id 165, requiring account type 5 when the row has a
     * wallet level; rows without a level match on the bank id alone.
     */
    public final void applyOtherBankFees(WalletBankCustom selectedBank) {

        if (selectedBank != null) {

            try {
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {

                        Log.e("==BANKID", "" + transactionFee.getBankId());

                        if ((165 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null
                                && SessionManager.getInstance(this).getWalletLevel2() != null
                                && transactionFee.getWalletAccountType() == 5
                                && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2()))
                                || transactionFee.getWalletLevel() == null && 165 == transactionFee.getBankId()) {

                            minOtherAmount = transactionFee.getMinCashInPerTrans();
                            maxOtherAmount = transactionFee.getMaxCashInPerTrans();
                            break;
                        }
                    }

                    minAmountMessage = "* Số tiền nạp tối thiểu là " + amountFormat.format(minOtherAmount) + " đ";
                    maxAmountMessage = "* Số tiền nạp tối đa là " + amountFormat.format(maxOtherAmount) + " đ";

                    validateAmount();
                }

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Fetches the wallet's bank accounts off the main thread and preselects a source for WALLET
     * mode, with its own loading dialog meanwhile. The first status-3 account is preferred and
     * becomes BANKCONNECTED; otherwise the first status-6 account becomes BANKNAPAS; with neither,
     * the bank note is hidden.
     */
    public class LoadWalletBanksTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        public LoadingDialog pd = new LoadingDialog(ActivityCashIn.this);

        /**
         * Set in the background step when the query returns a session error code, so onPostExecute
         * shows the expiry dialog instead of treating the empty result as having no banks.
         */
        public boolean otherError = false;

        @Override
        public void onPostExecute(List<WalletBankCustom> canBanks) {

            pd.dismiss();

            // No accounts: with a session error the user is marked logged out and the expiry
            // dialog shown; otherwise nothing is selected and the panel keeps its not-picked
            // state.
            if (canBanks == null || canBanks.size() <= 0) {

                if (otherError) {
                    SessionManager.getInstance(ActivityCashIn.this).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(ActivityCashIn.this, walletErrorCode);

                }

                return;
            }

            try {
                List<WalletBankCustom> successLinks = new ArrayList<>();
                List<WalletBankCustom> failedLinks = new ArrayList<>();

                // Splits by status: 3 into the first list, 6 into the second; accounts with any
                // other status are dropped.
                for (WalletBankCustom bank : canBanks) {

                    if (bank.getStatus() == 3) {
                        successLinks.add(bank);
                    } else if (bank.getStatus() == 6) {

                        failedLinks.add(bank);
                    }
                }

                if (successLinks.size() > 0 || failedLinks.size() > 0) {


                    // A status-3 account wins even when status-6 accounts also exist.
                    if (successLinks.size() > 0) {
                        selectedBank = successLinks.get(0);

                        bankType = "BANKCONNECTED";

                        applyConnectedBankFees(selectedBank);

                        String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                        sourcePanel.showPicked(logoUri, "Ngân hàng đã liên kết", CardUtils.maskCardNumber(selectedBank.getCardNumber()));

                        otherSourceLayout.setVisibility(View.VISIBLE);

                        bankNoteLayout.setVisibility(View.VISIBLE);

                        String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                        String totalAmount = boldText + "50.000đ";

                        SpannableString spannableString = new SpannableString(totalAmount);

                        ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                        spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                        spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                        SpannableString thinSpan = new SpannableString(thinText);

                        ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                        thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

                        validateAmount();

                    } else {
                        // With no status-3 account, the first status-6 account is used and shown
                        // with its masked card number.
                        selectedBank = failedLinks.get(0);

                        bankType = "BANKNAPAS";

                        applyNapasBankFees(selectedBank);

                        String logoUri = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", selectedBank.getCode());
                        sourcePanel.showPicked(logoUri, selectedBank.getCode() + " " + CardUtils.maskCardNumber(selectedBank.getCardNumber()), "Thẻ đã liên kết");

                        otherSourceLayout.setVisibility(View.VISIBLE);

                        bankNoteLayout.setVisibility(View.VISIBLE);

                        String boldText = "Tài khoản ngân hàng BANK_CODE cần duy trì số dư tối thiểu sau giao dịch là ".replaceAll("BANK_CODE", selectedBank.getCode());
                        String totalAmount = boldText + "50.000đ";

                        SpannableString spannableString = new SpannableString(totalAmount);

                        ForegroundColorSpan fcsBold = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));
                        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.black));

                        spannableString.setSpan(fcsBold, 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(fcsBlack, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                        spannableString.setSpan(boldSpan, boldText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String thinText = ". Vui lòng kiểm tra trước khi thực hiện giao dịch.";
                        SpannableString thinSpan = new SpannableString(thinText);

                        ForegroundColorSpan thinTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(ActivityCashIn.this, R.color.neural_900));

                        thinSpan.setSpan(thinTextColorSpan, 0, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        bankNoteText.setText(TextUtils.concat(spannableString, thinSpan));

                        validateAmount();
                    }
                } else {
                    bankNoteLayout.setVisibility(View.GONE);
                }


            } catch (Exception ex) {

            }



        }

        @Override
        public void onCancelled() {
            pd.dismiss();

        }

        @Override
        public void onPreExecute() {
            pd.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... forecastFilter) {

            WalletBankCustomService bankCustomService = new WalletBankCustomService();

            // Queries accounts for the session wallet id; error codes 112, 111 or 900 return null
            // with otherError set, and a null response also returns null but without the flag.
            ListWalletBankCustom listWalletBankCustom = bankCustomService.queryBankAccounts(SessionManager.getInstance(ActivityCashIn.this).getWalletId(), 0L, "", -99);
            List<WalletBankCustom> bankResponse = null;

            if (listWalletBankCustom != null) {
                if (listWalletBankCustom.getErrorCode() != null && (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900"))) {
                    otherError = true;
                    walletErrorCode = listWalletBankCustom.getErrorCode();
                } else {
                    bankResponse = listWalletBankCustom.getListWalletBankAccount();
                }

            }

            return bankResponse;
        }
    }

    /**
     * Answer to the bank-mapping request. The JSON data becomes a ListBankMapping; each entry's
     * Bank gets the entry attached and is kept only if its wallet link status is 3. The kept banks
     * become connectedBanks, possibly empty, and FilterBanksTask builds the other list and opens
     * the chooser. A null result or mapping changes nothing beyond closing the progress dialog.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath input, ApiResponse result) {
        if (pendingResult) {
            pendingResult = false;
        }

        try {
            // Closed inside a try so a failure here does not stop the data from being handled.
            showProgressDialog(false);
        } catch (Exception ex) {

        }

        if (result != null) {
            ListBankMapping listBankMapping = new Gson().fromJson(result.data.toString(), ListBankMapping.class);

            if (listBankMapping != null) {

                ArrayList<TempBankObject> listBankMappingConfig = listBankMapping.getListBankMapping();

                ArrayList<Bank> banks = new ArrayList<>();

                if (listBankMappingConfig != null && listBankMappingConfig.size() > 0) {

                    for (TempBankObject tempBankObject : listBankMappingConfig) {

                        Bank mappedBank = new Bank();

                        mappedBank = tempBankObject.getBank();

                        mappedBank.setTempBankObject(tempBankObject);
                        if (mappedBank.getWalletLinkStatus() == 3) {
                            // Linked banks
                            banks.add(mappedBank);
                        }

                    }


                }

                // Get config, convert from Json to object
                if (listBankMappingConfig != null) {
                    for (TempBankObject tempBankObject : listBankMappingConfig) {

                        if (tempBankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig mappingConfig : tempBankObject.getListBankMappingConfig()) {

                                // Each config's data field holds JSON for an Input array, parsed
                                // here and stored back with setInput.
                                mappingConfig.setInput(new Gson().fromJson(mappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }


                connectedBanks = banks;

                new FilterBanksTask(banks).execute();
            }
        }
    }

    /**
     * Closes the progress dialog and picks a dialog. Online with no result it returns without one;
     * session error codes 112, 111 or 900 log the user out, show the expiry dialog and set
     * pendingResult; other errors show the server's description. Offline, a two-button dialog's
     * cancel restarts the home screen in a new task and its confirm retries the mapping request.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse result) {
        showProgressDialog(false);

        BaseDialog dialog;


        if (NetworkUtils.isNetworkAvailable(this)) {
            if (result == null) return;

            if (result.errorCode.equals("112") || result.errorCode.equals("111") || result.errorCode.equals("900")) {
                SessionManager.getInstance(this).setLoggedIn(false);
                Utility.showSessionExpiredDialog(this, result.errorCode);
                pendingResult = true;
                return;
            }

            if (result.errorCode.equals("900")) {
                MessageDialog errorDialog = new MessageDialog(this);
                errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(getString(R.string.login_other_session));
                dialog = errorDialog;

                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(ActivityCashIn.this, ActivityHome.class);
                        SessionManager.getInstance(ActivityCashIn.this).setLoggedIn(false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, action));
            } else {
                MessageDialog errorDialog = new MessageDialog(this);
                errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(result.errorDescription);
                dialog = errorDialog;

                EmptyDialogAction action = new EmptyDialogAction();
                errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, action));
            }
        } else {

            TwoButtonMessageDialog networkDialog = new TwoButtonMessageDialog(this);
            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));

            networkDialog.setMessage(getString(R.string.str_network));
            dialog = networkDialog;

            if (networkDialog.cancelButton != null)
                networkDialog.cancelButton.setText("Bỏ qua");

            networkDialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback action = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(ActivityCashIn.this, ActivityHome.class);
                    // Add flags to clear the activity stack and make it the new root activity
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            networkDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(networkDialog, action));

            ActionCallback retryAction = new ActionCallback() {
                @Override
                public void onAction() {

                    // Retry reuses cashInRequester, whose listener is still this activity.
                    showProgressDialog(true);
                    cashInRequester.fetchConfig(Endpoint.getListBankMapping);
                }
            };
            networkDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(networkDialog, retryAction));

        }


        dialog.show();
    }

    /**
     * Opens the chooser with both lists and the mode; request code 1 sends the choice back to
     * onActivityResult. The lists are cast to Serializable, so they must be Serializable
     * implementations such as the ArrayLists built in onSuccess and FilterBanksTask.
     */
    public final void startMoneySourceChooser(List<Bank> banksConnected, List<Bank> banksOther) {

        Intent intent = new Intent(ActivityCashIn.this, ActivityCashInChoseMoneySource.class);

        intent.putExtra("bankListConnected", (Serializable) banksConnected);
        intent.putExtra("bankListOther", (Serializable) banksOther);

        intent.putExtra("CASHIN_TYPE", cashInType);


        startActivityForResult(intent, 1);

    }

    /**
     * Fetches the full bank list in the background, keeps the banks usable as other sources and
     * opens the chooser. The constructor's list is the connected banks, used both for exclusion
     * and as the chooser's first list.
     */
    public class FilterBanksTask extends AsyncTask<String, String, List<Bank>> {


        public List<Bank> sourceBanks;

        @Override
        public void onCancelled() {
            loadingDialog9.dismiss();
        }

        @Override
        public void onPostExecute(List<Bank> bankList) {

            loadingDialog9.dismiss();

            List<Bank> filteredBanks = new ArrayList<>();


            // Filter linked account
            if (bankList != null && bankList.size() > 0) {

                for (Bank bank : bankList) {

                    boolean isExcluded = false;

                    // Banks with link type 3 are always dropped. Example in WALLET mode with
                    // connected [ABC]: ABC with link type 1 is excluded as already connected, DEF
                    // with link type 1 kept; in MOBILEMONEY mode ABC is kept too. When the
                    // connected list is null or empty no bank is excluded, card-network codes
                    // included.
                    if (bank.getLinkType() != 3) {

                        if (sourceBanks != null && sourceBanks.size() > 0) {

                            for (Bank sourceBank : sourceBanks) {

                                // && binds before ||. A code match with a source bank excludes the
                                // bank only outside MOBILEMONEY, and a bank whose code is one of
                                // the four card-network codes is excluded as well.
                                if (sourceBank.getCode().equalsIgnoreCase(bank.getCode()) && !cashInType.equalsIgnoreCase("MOBILEMONEY")
                                        || bank.getCode().equalsIgnoreCase("VISA")
                                        || bank.getCode().equalsIgnoreCase("JCB")
                                        || bank.getCode().equalsIgnoreCase("MASTERCARD")
                                        || bank.getCode().equalsIgnoreCase("AMEX")
                                ) {
                                    isExcluded = true;
                                    break;
                                }
                            }
                        }


                        if (!isExcluded) {
                            filteredBanks.add(bank);
                        }
                    }

                }

                // Cached so the next picker tap opens the chooser directly; an empty or failed
                // fetch leaves the cache as it was and opens nothing.
                otherBanks = filteredBanks;
                startMoneySourceChooser(sourceBanks, filteredBanks);

            }
        }

        @Override
        public void onPreExecute() {
            loadingDialog9.show();
        }

        public FilterBanksTask(List<Bank> bankList) {

            this.sourceBanks = bankList;
        }


        @Override
        public List<Bank> doInBackground(String... forecastFilter) {

            // Only a response with error code 00 yields banks; a null response or any exception
            // gives null.
            ListBank listBank = PaymentHelper.getBankList(-99L);

            List<Bank> bankList = null;

            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception ex) {
            }

            return bankList;
        }
    }

    /**
     * Used by the continue handler when no bank list is cached anywhere. It fetches the full list,
     * replaces the static ApiConstants.banks so later taps skip the fetch, then repeats the
     * maintenance check for selectedBank and either shows the maintenance dialog or calls
     * startCashIn; an empty or failed fetch ends silently.
     */
    public class LoadBankListTask extends AsyncTask<String, String, List<Bank>> {

        @Override
        public void onCancelled() {
            loadingDialog9.dismiss();
        }

        @Override
        public void onPostExecute(List<Bank> bankList) {

            loadingDialog9.dismiss();

            if (bankList != null && bankList.size() > 0) {

                // A fresh list is built from the result, replacing any earlier static contents.
                ApiConstants.banks = new ArrayList<>();

                for (Bank bank : bankList) {
                    ApiConstants.banks.add(bank);
                }
            } else {
                return;
            }


            boolean bankStatus = false;
            if (ApiConstants.banks != null) {
                for (Bank bank : ApiConstants.banks) {

                    if (bank.getCode().equalsIgnoreCase(selectedBank.getCode()) && bank.getLinkType() == 4) {
                        bankStatus = true;
                        break;
                    }
                }
            }


            if (bankStatus) {

                try {
                    String message = getString(R.string.text_bank_maintain).replace("BANK_CODE", selectedBank.getCode());

                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityCashIn.this);
                    oneButtonDialog.setTitle(getString(R.string.error_dialog_title));
                    oneButtonDialog.setMessage(message);
                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                    oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new EmptyClickListenerOne()));

                    oneButtonDialog.show();
                } catch (Exception ex) {

                }
            } else {

                startCashIn(ActivityCashIn.this);
            }


        }

        @Override
        public void onPreExecute() {
            loadingDialog9.show();
        }

        @Override
        public List<Bank> doInBackground(String... forecastFilter) {

            ListBank listBank = PaymentHelper.getBankList(-99L);

            List<Bank> bankList = null;

            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception ex) {
            }

            return bankList;
        }
    }
}
