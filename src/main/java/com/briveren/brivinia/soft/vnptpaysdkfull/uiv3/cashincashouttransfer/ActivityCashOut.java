/*
 * Lets the user withdraw money either from the wallet to a linked bank account (cashOutType
 * WALLET, the default) or from the mobile money balance (MOBILEMONEY), where bankType picks a
 * wallet or counter-point target. onCreate binds the views and listeners, then WalletBankTask
 * loads the linked accounts, picks walletBank and feeds updateFeeInfo and updateSourcePanels. Each
 * edit of the amount runs updateContinueState, which checks the amount against the current limits
 * and enables the continue button. Continue opens ActivityCashinCashoutDetail directly for mobile
 * money; for the bank flow it checks for bank maintenance in ApiConstants.banks and runs
 * CashOutTask, whose successful reply opens the same screen with the fee.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3LevelWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanelV2;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.adapter.CardValueListAdapter;
import wallet.api.WalletApiClient;
import wallet.api.WalletBankCustomService;
import app.session.SessionManager;
import app.common.ui.Utility;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.transfer.ibft.BackNavClickListener;
import app.transfer.ibft.BackNavHandler;
import app.transfer.ibft.BackNavListener;
import app.transfer.ibft.CashOutBeginClickListener;
import app.transfer.ibft.CashOutBeginLauncher;
import app.transfer.ibft.CashOutBeginStarter;
import app.transfer.ibft.CashOutClickListener;
import support.sdk.wallet.app.core.ui.listener.CashOutDialogListener;
import app.transfer.ibft.EmptyClickListenerThree;
import app.transfer.ibft.NoopClickHandler;
import app.transfer.ibft.NullClickHandler;
import app.transfer.ibft.VoidClickHandler;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util2.AppUtils;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCashOut extends BaseActivity {

    /**
     * Views bound with findViewById in onCreate. They stay null until then, so
     * updateContinueState, updateSourcePanels and the async task callbacks rely on onCreate having
     * run first.
     */
    public UIV3NavigationBar navigationBar;
    public UIV3TextView titleView;
    public UIV3TextView bankNoteView;
    public UIV3TextView errorText;
    public UIV3CashInputNew cashInput;
    public UIV3Button continueButton;
    /**
     * Three source panels. walletSourcePanel and otherSourcePanel are the MOBILEMONEY choices that
     * set bankType to WALLET or POINT. sourceBankPanel shows the linked bank account used in the
     * WALLET flow.
     */
    public UIV3PickMoneySourcePanelV2 walletSourcePanel;
    public UIV3PickMoneySourcePanelV2 sourceBankPanel;
    public UIV3PickMoneySourcePanelV2 otherSourcePanel;
    public ScrollView scrollView;
    public RelativeLayout suggestContinueLayout;
    public LinearLayout contentLayout;
    public View rootView;

    /**
     * Container pair switched by updateSourcePanels. walletSourceLayout holds the linked-bank
     * panel for the WALLET flow and mmSourceLayout holds the mobile money choices; after that
     * method runs, at most one of them is visible.
     */
    public RelativeLayout walletSourceLayout;
    public LinearLayout mmSourceLayout;
    /**
     * Icon and label of the balance header, chosen in onCreate according to cashOutType.
     */
    public UIV3TextView moneySourceLabel;
    public ImageView moneySourceIcon;

    /**
     * Suggestion grid and its adapter. The adapter starts from cashInValues; the text watcher
     * later clears and refills its cardValues list in place, or replaces it through updateCards.
     */
    public CardValueListAdapter suggestAdapter;
    public UIV3ExpandableHeightGridView suggestGrid;

    /**
     * Groups thousands for display using the default locale's separator, so 1500000 becomes
     * 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * keypadVisible remembers the last detected keyboard state, so the layout listener calls
     * onKeypadVisibilityChanged only when that state changes. keypadHeight is rewritten on every
     * layout pass, and buttonHeight is measured each time the keyboard state flips.
     */
    public boolean keypadVisible = false;
    public int keypadHeight = 0;
    public int buttonHeight = 0;
    /**
     * Initial data for the suggestion adapter. It is replaced by the transfer values or the
     * typed-amount suggestions once the amount field is edited or focused with the keyboard up.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
    public final HashMap<Integer, Integer> valueIndexMap = new HashMap<>();

    public static final int DEFAULT_CODE = 0;
    /**
     * Loading dialog shown and hidden by BankListTask. WalletBankTask and CashOutTask each create
     * their own dialog instead of using this one.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Target of the withdrawal: BANKCONNECTED for the WALLET flow, and WALLET or POINT in the
     * MOBILEMONEY flow. It selects which limits updateContinueState and updateLimitMessages apply,
     * and it is sent on to the detail screen.
     */
    public String bankType = "";
    /**
     * Taken from the bank chooser's result and forwarded unchanged to ActivityCashinCashoutDetail.
     */
    public boolean processingPayment = false;
    /**
     * Linked bank account used for WALLET withdrawals. It is null until WalletBankTask finds an
     * account with status 3 or the chooser returns one. While it is null, the WALLET flow keeps
     * the continue button disabled and a click on it does nothing.
     */
    public WalletBankCustom walletBank;
    public String walletPhone = "";
    /**
     * Balance string from the session, parsed as a long only for display. It stays empty when
     * cashOutType is neither WALLET nor MOBILEMONEY.
     */
    public String balanceAmount = "";
    /**
     * Per-transaction limits and monthly free withdrawals for the WALLET flow. These defaults hold
     * until updateFeeInfo copies the values from a matching fee entry.
     */
    public int minCashOut = 10000;
    public int freeCashOutCount = 0;
    public int maxCashOut = 5000000;

    /**
     * Error texts built by updateFeeInfo or updateLimitMessages. Until one of those methods runs
     * they are empty, so a range error shows a blank message.
     */
    public String minAmountMessage = "";
    public String maxAmountMessage = "";

    /**
     * Flow selector read from the CASH_OUT_TYPE extra. updateSourcePanels switches it to WALLET
     * when mobile money cannot be used.
     */
    public String cashOutType = "WALLET";

    /**
     * Opens ActivityChoseConnectedBank, forwarding this screen's own walletBankCustom extra as
     * listBankAccount and setting the cashOutProcess flag. Request code 1 is the code
     * onActivityResult handles to take the chosen account.
     */
    public static void openConnectedBankChooser(ActivityCashOut owner) {
        WalletBankCustom inputWalletBank = (WalletBankCustom) owner.getIntent().getSerializableExtra("walletBankCustom");
        Intent intent = new Intent(owner, ActivityChoseConnectedBank.class);
        intent.putExtra("listBankAccount", inputWalletBank);
        intent.putExtra("cashOutProcess", true);
        owner.startActivityForResult(intent, 1);
    }

    public static void submitCashOut(ActivityCashOut owner) {
        // Removes dot and comma grouping before parsing, so a field showing 1.500.000 gives
        // 1500000. Integer.parseInt throws on empty text; callers reach this method from the
        // continue button, which updateContinueState keeps disabled for empty input.
        String amountString = owner.cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
        SessionManager instance = SessionManager.getInstance(owner);
        CashOutInforRequest request = new CashOutInforRequest();
        request.setAmount(Integer.parseInt(amountString));
        request.setPhoneNumber(instance.getPhone());
        request.setWalletId(instance.getWalletId());
        request.setWalletUserId(instance.getUserId());
        // walletBank must be set at this point. Both paths that call this method run only inside
        // the walletBank != null branch of the continue button.
        request.setBankId(owner.walletBank.getBankId());
        // CashOutTask is an inner class, so it is created through the owner instance. The server
        // call runs off the main thread, and the reply is handled in the task's onPostExecute.
        owner.new CashOutTask(request).execute(new String[0]);
    }

    /**
     * Called by the layout listener only when the keyboard state flips. With the keyboard up and
     * the amount field focused, it pads the content so it can scroll above the keyboard and the
     * continue button, scrolls to the title and shows the default transfer suggestions. With focus
     * elsewhere it hides the suggestions, and when the keyboard goes away it removes the padding
     * and margins.
     */
    public void onKeypadVisibilityChanged(boolean visible) {
        new View(this);
        // Height of the continue button on screen, taken from its screen bounds; abs keeps the
        // result positive.
        RectF buttonScreenBounds = AppUtils.getScreenBounds(this.continueButton);
        this.buttonHeight = (int) Math.abs(buttonScreenBounds.top - buttonScreenBounds.bottom);
        if (visible) {
            if (this.cashInput.getUiv3EditText().isFocused()) {
                // The inherited clearFocusOnTouch flag is turned off while the amount field is
                // focused with the keyboard up. Every other case sets it back to true.
                this.clearFocusOnTouch = false;

                List<CardValue> suggestCardValues = new ArrayList<>();
                suggestCardValues = CardsValue.getTransferValuesFirst();

                // A failure while updating the adapter is ignored, so the padding, scroll and grid
                // display below still happen.
                try {
                    this.suggestAdapter.updateCards(suggestCardValues);
                } catch (Exception ignored) {
                }

                // The bottom padding covers the keyboard, the button and an 84 dp gap converted by
                // AppUtils.dpToPx. For example, with keypadHeight 800 and buttonHeight 150 the
                // padding is 950 px plus that converted gap.
                this.contentLayout.setPadding(0, 0, 0, this.keypadHeight + this.buttonHeight + AppUtils.dpToPx(84.0f, this));
                this.scrollView.smoothScrollTo(0, this.titleView.getTop());

                suggestGrid.setVisibility(View.VISIBLE);
                return;
            }
            this.clearFocusOnTouch = true;
            suggestGrid.setVisibility(View.GONE);
            return;
        }
        suggestGrid.setVisibility(View.GONE);
        this.contentLayout.setPadding(0, 0, 0, 0);
        AppUtils.setViewMargins(this.suggestContinueLayout, 0, 0, 0, 0);
        this.clearFocusOnTouch = true;
    }

    /**
     * Builds the screen. It reads the flow from the intent, binds views, shows the balance and fee
     * note, and wires the source panels, continue button, amount watcher, keyboard detector and
     * suggestion grid. It starts WalletBankTask last, so the task's result finds everything in
     * place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout);

        loadingDialog = new LoadingDialog(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // A missing CASH_OUT_TYPE extra falls back to the WALLET flow.
        cashOutType = (getIntent().getStringExtra("CASH_OUT_TYPE") == null) ? "WALLET" : getIntent().getStringExtra("CASH_OUT_TYPE");

        moneySourceIcon = (ImageView) findViewById(R.id.ivMoneySource);
        moneySourceLabel = (UIV3TextView) findViewById(R.id.tvMoneySource);
        walletSourceLayout = (RelativeLayout) findViewById(R.id.rlSourceWallet);
        mmSourceLayout = (LinearLayout) findViewById(R.id.llSourceMM);
        RelativeLayout mmSourceRelative = (RelativeLayout) findViewById(R.id.rlSourceMM);

        SessionManager.getInstance(this).getUserId();
        walletPhone = SessionManager.getInstance(this).getPhone();

        // The balance, icon and label depend on the flow. For any other cashOutType value
        // balanceAmount stays empty, the parse below fails, and the balance view keeps its layout
        // text.
        if (cashOutType.equalsIgnoreCase("WALLET")) {
            balanceAmount = SessionManager.getInstance(this).getAvailableBalancePrepaid();
            moneySourceIcon.setBackground(getResources().getDrawable(R.drawable.ic_wallet_my_wallet));
            moneySourceLabel.setText("Số dư Ví:");
        } else if (cashOutType.equalsIgnoreCase("MOBILEMONEY")) {
            balanceAmount = SessionManager.getInstance(this).getAvailableBalanceMM();
            moneySourceIcon.setBackground(getResources().getDrawable(R.drawable.ic_wallet_prepaid));
            moneySourceLabel.setText("Số dư Tiền Di Động:");
        }

        getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        this.navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        // When the GO_HOME extra is true, the back button restarts ActivityHome in a fresh task
        // and clears the back stack. Otherwise it behaves like the system back key.
        this.navigationBar.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getIntent().getBooleanExtra("GO_HOME", false)) {
                    Intent intent = new Intent(ActivityCashOut.this, ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        this.navigationBar.setTittle("Rút Tiền");

        this.contentLayout = (LinearLayout) findViewById(R.id.llContent);
        this.titleView = (UIV3TextView) findViewById(R.id.tittle);

        UIV3TextView balanceView = (UIV3TextView) findViewById(R.id.tvBalance);
        // A balance of 250000 shows as 250,000 đ in an English locale. An empty or non-numeric
        // balance throws, the exception is ignored, and the view keeps its layout text.
        try {
            long myBalance = Long.parseLong(balanceAmount);
            balanceView.setText(amountFormat.format(myBalance) + " đ");
        } catch (Exception e) {

        }

        this.errorText = (UIV3TextView) findViewById(R.id.textError);
        this.bankNoteView = (UIV3TextView) findViewById(R.id.bankNote);
        // Offset 44 is the length of the fixed prefix, so only the free-count digits are bold and
        // black. "05" shows until updateFeeInfo rebuilds the note.
        SpannableString bankNote1 = new SpannableString("Miễn phí rút tiền về ngân hàng liên kết cho 05");
        bankNote1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNote1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 44, bankNote1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNote1.setSpan(new StyleSpan(Typeface.BOLD), 44, bankNote1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString bankNote2 = new SpannableString(PaymentHelper.concatTwo(" giao dịch đầu tiên trong tháng. Tìm hiểu thêm về biểu phí rút tiền ", "tại đây."));
        // The second part follows the same scheme with a split at offset 68: text before the split
        // is neutral, and the rest is primary coloured and bold.
        bankNote2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNote2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), 68, bankNote2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNote2.setSpan(new StyleSpan(Typeface.BOLD), 68, bankNote2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankNoteView.setText(TextUtils.concat(bankNote1, bankNote2));
        // Tapping anywhere in the note opens UIV3LevelWebviewActivity with no extras.
        bankNoteView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityCashOut.this, UIV3LevelWebviewActivity.class);
                ActivityCashOut.this.startActivity(intent);
            }
        });
        this.cashInput = (UIV3CashInputNew) findViewById(R.id.cash_input);
        this.sourceBankPanel = (UIV3PickMoneySourcePanelV2) findViewById(R.id.source);
        this.otherSourcePanel = (UIV3PickMoneySourcePanelV2) findViewById(R.id.otherSource);
        // Choosing the counter-point option sets bankType to POINT. updateSourcePanels then, in
        // the MOBILEMONEY flow, re-shades the panels and recomputes the limit messages for the new
        // target.
        this.otherSourcePanel.showPickedWithIcon(R.drawable.icon_mobile_money, "Rút tiền mặt tại Điểm giao dịch", "Hàng nghìn điểm trên toàn quốc", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankType = "POINT";
                updateSourcePanels();
            }
        });

        this.walletSourcePanel = (UIV3PickMoneySourcePanelV2) findViewById(R.id.sourceWallet);
        // Choosing the wallet option sets bankType to WALLET and refreshes the panels the same
        // way. The panel shows walletPhone as its subtitle.
        this.walletSourcePanel.showPickedWithIcon(R.drawable.ic_wallet_my_wallet, "Ví Acme", walletPhone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankType = "WALLET";
                updateSourcePanels();
            }
        });

        this.continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button starts disabled; only updateContinueState turns it on, once the amount passes
        // the checks.
        this.continueButton.setEnabledState(false, false);

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first. Any failure there is ignored so the action below
                // still runs.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception ex) {

                }

                // Mobile money withdrawals skip the server pre-check and open the detail screen
                // with a fee of 0, passing bankType so the next screen knows the target. The
                // amount parse relies on the button being enabled only for valid input.
                if (cashOutType != null && cashOutType.equalsIgnoreCase("MOBILEMONEY")) {
                    String amountString = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                    Intent confirmIntent = new Intent(ActivityCashOut.this, ActivityCashinCashoutDetail.class);
                    confirmIntent.putExtra("sumAmount", Integer.parseInt(amountString));
                    confirmIntent.putExtra("processingPayment", processingPayment);
                    confirmIntent.putExtra("walletBankConnected", walletBank);
                    confirmIntent.putExtra("cashoutType", cashOutType);
                    confirmIntent.putExtra("bankType", bankType);
                    confirmIntent.putExtra("fee", 0);
                    confirmIntent.putExtra("paymentType", "CASHOUT");
                    startActivity(confirmIntent);
                } else {

                    // The bank flow needs a linked account; when walletBank is null the click does
                    // nothing.
                    if (walletBank != null) {
                        //Kiem tra ngan hang co dang bao tri
                        if (ApiConstants.banks != null && ApiConstants.banks.size() > 0) {
                            // A bank counts as under maintenance when an entry in the cached list
                            // has the same code, ignoring case, and has linkType 4. The first such
                            // match ends the loop.
                            boolean isMaintain = false;
                            for (Bank b : ApiConstants.banks) {
                                if (b.getCode().equalsIgnoreCase(walletBank.getCode())) {
                                    if (b.getLinkType() == 4) {
                                        isMaintain = true;
                                        break;
                                    }
                                }
                            }
                            //check ngan hang bao tri
                            if (isMaintain) {
                                try {
                                    String error = getString(R.string.text_bank_maintain);
                                    // The BANK_CODE placeholder in the string resource is replaced
                                    // with the linked bank's code.
                                    error = error.replace("BANK_CODE", walletBank.getCode());
                                    // so ko the giao dich
                                    OneButtonDialog errortbldialog = new OneButtonDialog(ActivityCashOut.this);
                                    errortbldialog.setTitleText(getString(R.string.error_dialog_title));
                                    errortbldialog.setMessageText(error);
                                    errortbldialog.confirmButton.setText(LocalizedText.from("Đã Hiểu"));
                                    errortbldialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    // The confirm button gets NoOpClickListener, whose onClick is
                                    // empty, as its action.
                                    errortbldialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errortbldialog, new NoOpClickListener()));
                                    errortbldialog.showDialog();

                                } catch (Exception e) {

                                }
                            } else {
                                // The bank is not under maintenance, so the cash-out request is
                                // built and sent.
                                submitCashOut(ActivityCashOut.this);
                            }
                        } else {
                            // With no cached bank list, BankListTask loads the list first. It then
                            // runs the same maintenance check and submission in its onPostExecute.
                            new ActivityCashOut.BankListTask().execute(new String[0]);
                        }
                    }
                }
            }
        });

        this.scrollView = (ScrollView) findViewById(R.id.scroll);
        this.suggestContinueLayout = (RelativeLayout) findViewById(R.id.sugess_continue);
        this.rootView = findViewById(R.id.root);

        // Every change to the amount revalidates the button and rebuilds the suggestions. The
        // other two callbacks are empty.
        this.cashInput.setTextChangeListenner(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                updateContinueState();
                if (charSequence.toString().length() > 0) {

                    // Suggest the typed digits scaled to tens of thousands, hundreds of thousands and millions
                    List<CardValue> cardValues = new ArrayList<>();
                    String searchText = charSequence.toString();
                    if (searchText != null) {
                        searchText = searchText.trim();
                    }
                    if (searchText != null && searchText.length() != 0) {
                        // Grouping characters and spaces are removed and at most 8 digits are
                        // kept. This keeps typedValue well inside long range even after it is
                        // multiplied by 1000000.
                        String digits = searchText.replaceAll("[,. ]", "");
                        if (digits.length() > 8) {
                            digits = digits.substring(0, 8);
                        }
                        long typedValue = Long.valueOf(digits);
                        // Dividing by 10 to the power of (digit count − 1) places the first typed
                        // digit at the leading position of each scale. Without a leading zero,
                        // each value lies in [10000,100000), [100000,1000000) or
                        // [1000000,10000000), so it fits the int casts. For example, 1.500 gives
                        // digits 1500 of length 4, so 10000*1500/1000 = 15000, followed by 150000
                        // and 1500000. A leading zero shifts the result down: 05 gives 5000.
                        double tenThousandValue = 10000L * typedValue / Math.pow(10.0, digits.length() - 1);
                        double hundredThousandValue = 100000L * typedValue / Math.pow(10.0, digits.length() - 1);
                        double millionValue = typedValue * 1000000L / Math.pow(10.0, digits.length() - 1);
                        CardValue firstValue = new CardValue();
                        // Each scaled value is passed to PaymentHelper.fillCardValue both cast to
                        // int and as the double. The three cards are chained through
                        // PaymentHelper.addAndCreateNext, and the last one is added to cardValues
                        // directly.
                        PaymentHelper.fillCardValue(firstValue, (int) tenThousandValue, tenThousandValue);
                        CardValue secondValue = PaymentHelper.addAndCreateNext(cardValues, firstValue);
                        PaymentHelper.fillCardValue(secondValue, (int) hundredThousandValue, hundredThousandValue);
                        CardValue thirdValue = PaymentHelper.addAndCreateNext(cardValues, secondValue);
                        PaymentHelper.fillCardValue(thirdValue, (int) millionValue, millionValue);
                        cardValues.add(thirdValue);
                    } else {
                        cardValues = new ArrayList<>();
                    }

                    // The adapter's own list is cleared and refilled in place before
                    // notifyDataSetChanged. Any failure is ignored, and the grid is shown anyway.
                    try {
                        suggestAdapter.cardValues.clear();
                        suggestAdapter.cardValues.addAll(cardValues);
                        suggestAdapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                    ActivityCashOut.this.suggestGrid.setVisibility(View.VISIBLE);
                } else {
                    // Empty text restores the default transfer values but leaves the grid's
                    // visibility unchanged.
                    List<CardValue> cardValues = new ArrayList<CardValue>();
                    cardValues = CardsValue.getTransferValuesFirst();

                    try {
                        suggestAdapter.updateCards(cardValues);
                    } catch (Exception ignored) {
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Sets the initial target per flow before WalletBankTask's call to updateSourcePanels
        // reads it. The bank flow uses BANKCONNECTED, and mobile money starts on the wallet
        // option.
        if (cashOutType.equalsIgnoreCase("WALLET")) {
            bankType = "BANKCONNECTED";
        } else if (cashOutType.equalsIgnoreCase("MOBILEMONEY")) {
            bankType = "WALLET";
        }

        // Keyboard detection takes the keyboard height as the root view's height minus the bottom
        // of the visible window frame. The keyboard counts as shown when that height exceeds 15%
        // of the root height: with a root of 2400 px the threshold is 360, so a frame bottom of
        // 1600 gives 800 and flips the state to visible. Only changes of state reach
        // onKeypadVisibilityChanged.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                ActivityCashOut.this.rootView.getWindowVisibleDisplayFrame(rect);
                int rootViewHeight = ActivityCashOut.this.rootView.getRootView().getHeight();
                ActivityCashOut.this.keypadHeight = rootViewHeight - rect.bottom;
                Log.d("Cashin", "keypadHeight = " + ActivityCashOut.this.keypadHeight);
                if (((double) ActivityCashOut.this.keypadHeight) > ((double) rootViewHeight) * 0.15d) {
                    if (!ActivityCashOut.this.keypadVisible) {
                        ActivityCashOut.this.keypadVisible = true;
                        ActivityCashOut.this.onKeypadVisibilityChanged(true);
                    }
                } else if (ActivityCashOut.this.keypadVisible) {
                    ActivityCashOut.this.keypadVisible = false;
                    ActivityCashOut.this.onKeypadVisibilityChanged(false);
                }
            }
        });

        // The grid starts hidden; onKeypadVisibilityChanged and the text watcher make it visible.
        this.suggestGrid = (UIV3ExpandableHeightGridView) this.findViewById(R.id.gridSuggest);

        this.suggestGrid.setVisibility(View.GONE);
        this.suggestGrid.setExpanded(true);
        this.suggestAdapter = new CardValueListAdapter(this.cashInValues, ActivityCashOut.this);
        this.suggestGrid.setAdapter(this.suggestAdapter);

        // Picking a suggestion writes its value into the field, which fires the text watcher and
        // revalidates the amount. The cursor then moves to the end, the keyboard closes if the
        // field had focus, and the grid hides.
        this.suggestGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardValue cardValue = ActivityCashOut.this.suggestAdapter.cardValues.get(position);
                ActivityCashOut.this.cashInput.getUiv3EditText().setText("" + cardValue.getValue());
                ActivityCashOut.this.cashInput.getUiv3EditText().setSelection(ActivityCashOut.this.cashInput.getUiv3EditText().getText().toString().length());
                if (ActivityCashOut.this.cashInput.getUiv3EditText().isFocused()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ActivityCashOut.this.cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                ActivityCashOut.this.suggestGrid.setVisibility(View.GONE);
            }
        });

        // Tapping the input container moves focus into its edit text and asks the input method to
        // show the keyboard. Nothing happens if the edit text already has focus.
        this.cashInput.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (!ActivityCashOut.this.cashInput.getUiv3EditText().isFocused()) {
                    ActivityCashOut.this.cashInput.getUiv3EditText().requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });

        // Loading the linked accounts comes last, so the views and listeners the task updates
        // already exist.
        new ActivityCashOut.WalletBankTask().execute(new String[0]);
    }

    /**
     * Enables the continue button and shows or hides errorText for the current amount. In the
     * MOBILEMONEY flow the limits come from ApiConstants.transactionFeesAlt according to bankType,
     * and the amount is also checked against the mobile money balance. In the WALLET flow the
     * method needs walletBank and checks only minCashOut and maxCashOut. Empty text disables the
     * button and hides the error.
     */
    public final void updateContinueState() {

        if (cashOutType.equalsIgnoreCase("MOBILEMONEY")) {
            // Fallback limits for mobile money, used when no fee entry matches.
            int minV = 50000;
            int maxV = 2000000;
            boolean enableButton = false;
            if (!TextUtils.isEmpty(cashInput.getText())) {
                if (bankType.equalsIgnoreCase("POINT")) {
                    // For a counter point, the first entry that matches the wallet level and the
                    // account type derived by Utility from cashOutType supplies the counter
                    // limits. If a getter throws, the value assigned before it is kept.
                    if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                        for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                            if (SessionManager.getInstance(this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())
                                    && fee.getWalletAccountType() == Utility.getWalletAccountType(cashOutType)) {
                                try {
                                    maxV = fee.getMaxCashOutCounterPerTrans();
                                    minV = fee.getMinCashOutCounterPerTrans();
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                        }
                    }
                } else if (bankType.equalsIgnoreCase("WALLET")) {
                    // For the wallet target, the transfer limits of account types 1 and 5 at the
                    // user's level are combined. A maximum of -1 marks one that was not found.
                    String level = SessionManager.getInstance(this).getWalletLevel2();
                    int maxK = -1, minK = 50000;
                    int maxP = -1, minP = 50000;

                    if (ApiConstants.transactionFeesAlt != null) {
                    for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                        if (level.equalsIgnoreCase(fee.getWalletLevel())
                                && fee.getWalletAccountType() == 1) {
                            try {
                                maxK = fee.getMaxTransferPerTrans();
                                minK = fee.getMinTransferPerTrans();
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                    for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                        if (level.equalsIgnoreCase(fee.getWalletLevel())
                                && fee.getWalletAccountType() == 5) {
                            try {
                                maxP = fee.getMaxTransferPerTrans();
                                minP = fee.getMinTransferPerTrans();
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                    }

                    // The stricter bound wins: the minimum is the larger of the two minimums, and
                    // the maximum is the smaller of the found maximums, or the single one found.
                    // For example, type 1 with 10000 to 5000000 and type 5 with 50000 to 20000000
                    // give a range of 50000 to 5000000. If neither maximum is found, maxV keeps
                    // 2000000.
                    minV = Math.max(minK, minP);
                    if (maxK > 0 && maxP > 0) {
                        maxV = Math.min(maxK, maxP);
                    } else if (maxK > 0 || maxP > 0) {
                        maxV = Math.max(maxK, maxP);
                    }
                }

                String textCashOut = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                // The amount is valid only when it is not above the mobile money balance, lies
                // within [minV, maxV], and maxV is positive. An amount above Integer.MAX_VALUE
                // makes Integer.parseInt throw.
                if (Integer.parseInt(textCashOut) <= Long.valueOf(SessionManager.getInstance(this).getAvailableBalanceMM())
                        && Integer.parseInt(textCashOut) >= minV
                        && maxV > 0
                        && Integer.parseInt(textCashOut) <= maxV) {
                    enableButton = true;
                    // Counter withdrawals must also be whole thousands. For example, 150500 % 1000
                    // = 500, so the button stays off and the minimum message is shown; for POINT
                    // that message mentions the multiple of 1,000.
                    if (bankType.equalsIgnoreCase("POINT")) {
                        int quotient = Integer.parseInt(textCashOut) % 1000;
                        if (quotient != 0) {
                            errorText.setText(minAmountMessage);
                            errorText.setVisibility(View.VISIBLE);
                            continueButton.setEnabledState(false, false);
                            return;
                        }
                    }
                } else {
                    enableButton = false;
                }

                if (enableButton) {
                    continueButton.setEnabledState(true, true);
                    errorText.setVisibility(View.GONE);
                } else {
                    continueButton.setEnabledState(false, false);
                    // The three checks run in order and later ones overwrite the text, so the
                    // balance message wins. For example, 3000000 with a maximum of 2000000 and a
                    // balance of 1000000 shows the balance error.
                    if (Integer.parseInt(textCashOut) < minV) {
                        errorText.setText(minAmountMessage);
                        errorText.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(textCashOut) > maxV) {
                        errorText.setText(maxAmountMessage);
                        errorText.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(textCashOut) > Long.valueOf(SessionManager.getInstance(this).getAvailableBalanceMM())) {
                        errorText.setText("*Không đủ số dư trong tài khoản");
                        errorText.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                continueButton.setEnabledState(false, false);
                errorText.setVisibility(View.GONE);
            }
        } else {
            // The bank flow has no balance check here, only the range set by updateFeeInfo. With
            // the defaults, 5000 is below 10000 and shows the minimum message.
            if (walletBank != null && !TextUtils.isEmpty(cashInput.getText())) {
                String textCashOut = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                if (Integer.parseInt(textCashOut) >= minCashOut && Integer.parseInt(textCashOut) <= maxCashOut) {
                    continueButton.setEnabledState(true, true);
                    errorText.setVisibility(View.GONE);
                } else {
                    continueButton.setEnabledState(false, false);
                    if (Integer.parseInt(textCashOut) < minCashOut) {
                        errorText.setText(minAmountMessage);
                        errorText.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(textCashOut) > maxCashOut) {
                        errorText.setText(maxAmountMessage);
                        errorText.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                continueButton.setEnabledState(false, false);
                errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the fee entry for the linked bank, then refreshes the note, the messages and the
     * button. It runs only when bankTemp is non-null and ApiConstants.transactionFees has entries;
     * otherwise nothing changes and the messages keep their old values. The match itself reads the
     * walletBank field, and both callers pass walletBank as bankTemp.
     */
    public final void updateFeeInfo(WalletBankCustom bankTemp) {
        if (bankTemp != null && ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
            for (TransactionFee fee : ApiConstants.transactionFees) {
                Log.e("==BANKID", fee.getBankId() + "");
                // The first entry with the bank's id wins if its level equals the session wallet
                // level with account type 1, or if it has no level at all. When no entry matches,
                // the previous limits and free count stay.
                if ((walletBank.getBankId() == fee.getBankId()
                        && fee.getWalletLevel() != null
                        && SessionManager.getInstance(this).getWalletLevel2() != null
                        && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2())
                        && fee.getWalletAccountType() == 1)
                        || (fee.getWalletLevel() == null && walletBank.getBankId() == fee.getBankId())) {
                    // If a getter throws, the values assigned before it are kept.
                    try {
                        minCashOut = fee.getMinCashOutPerTrans();
                        maxCashOut = fee.getMaxCashOutPerTrans();
                        freeCashOutCount = fee.getNumberCashOutFreeByMonth();
                        fee.getCashInFee();
                    } catch (Exception ignored) {
                    }


                    break;
                }
            }
            String free;
            // Pads to two digits to match the note's format, so 5 gives 05 and 12 stays 12.
            if (freeCashOutCount < 10) {
                free = "0" + freeCashOutCount;
            } else {
                free = freeCashOutCount + "";
            }

            // The note is rebuilt with the real count, using the same 44 and 68 span offsets as in
            // onCreate.
            SpannableString bankNote1 = new SpannableString(PaymentHelper.concatTwo("Miễn phí rút tiền về ngân hàng liên kết cho ", free));
            bankNote1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNote1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 44, bankNote1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNote1.setSpan(new StyleSpan(Typeface.BOLD), 44, bankNote1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString bankNote2 = new SpannableString(PaymentHelper.concatTwo(" giao dịch đầu tiên trong tháng. Tìm hiểu thêm về biểu phí rút tiền ", "tại đây."));
            bankNote2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNote2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), 68, bankNote2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNote2.setSpan(new StyleSpan(Typeface.BOLD), 68, bankNote2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNoteView.setText(TextUtils.concat(bankNote1, bankNote2));

            // With minCashOut 10000 and maxCashOut 5000000, the messages read 10,000 đ and
            // 5,000,000 đ in an English locale.
            minAmountMessage = "* Số tiền rút tối thiểu là " + amountFormat.format(minCashOut) + " đ";
            maxAmountMessage = "* Số tiền rút tối đa là " + amountFormat.format(maxCashOut) + " đ";

            // Revalidates the current amount against the new limits.
            updateContinueState();
        }
    }

    /**
     * Builds the mobile money limit messages and revalidates the amount. The parameter shadows the
     * field and is only used to pick the account type for counter points. Counter points read the
     * counter limits of the matching entry; any other target reads the account type 5 transfer
     * limits, with 50000 and 2000000 as fallbacks. Any exception, such as a null wallet level from
     * the session, is swallowed, leaving the messages and the button unchanged.
     */
    public final void updateLimitMessages(String cashOutType) {
        try {
            int maxK = 2000000, minK = 50000;
            if (bankType.equalsIgnoreCase("POINT")) {
                if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                    for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                        if (SessionManager.getInstance(this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())
                                && fee.getWalletAccountType() == Utility.getWalletAccountType(cashOutType)) {
                            try {
                                maxK = fee.getMaxCashOutCounterPerTrans();
                                minK = fee.getMinCashOutCounterPerTrans();
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                }
            } else {
                if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                    for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                        if (SessionManager.getInstance(this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())
                                && fee.getWalletAccountType() == 5) {
                            try {
                                maxK = fee.getMaxTransferPerTrans();
                                minK = fee.getMinTransferPerTrans();
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                }
            }

            // Counter withdrawals also mention the multiple-of-1,000 rule that updateContinueState
            // enforces.
            if (bankType.equalsIgnoreCase("POINT")) {
                minAmountMessage = "* Số tiền rút tối thiểu " + amountFormat.format(minK) + " đ/giao dịch và là bội số của 1.000 đ";
            } else {
                minAmountMessage = "* Số tiền rút tối thiểu là " + amountFormat.format(minK) + " đ/giao dịch";
            }

            maxAmountMessage = "* Số tiền rút tối đa là " + amountFormat.format(maxK) + " đ/giao dịch";

            updateContinueState();
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the source layout that fits the flow and the session. For WALLET, the bank layout
     * shows only once walletBank is set. For MOBILEMONEY, a session with mobile money whose MM
     * status is not 9 keeps the mobile money layout and picks the target by account status. In any
     * other MOBILEMONEY case the flow switches to WALLET and the bank layout is shown.
     */
    public void updateSourcePanels() {
        if (cashOutType.equalsIgnoreCase("WALLET")) {
            if (this.walletBank == null) {
                walletSourceLayout.setVisibility(View.GONE);
            } else {
                walletSourceLayout.setVisibility(View.VISIBLE);
            }
            mmSourceLayout.setVisibility(View.GONE);

        } else if (cashOutType.equalsIgnoreCase("MOBILEMONEY")) {
            walletSourceLayout.setVisibility(View.GONE);
            mmSourceLayout.setVisibility(View.VISIBLE);

            if (SessionManager.getInstance(this).isHasMM() && SessionManager.getInstance(this).getStatusMM() != 9 ) {

                mmSourceLayout.setVisibility(View.VISIBLE);

                // For account statuses 9, 2, 3 and 8, the target is forced to POINT on every call.
                // The wallet option then becomes a link to UIV3WalletActivityNewV2 for status 2,
                // an inert locked entry for 3 or 8, and hidden for 9.
                if (SessionManager.getInstance(this).getStatus()==9 || SessionManager.getInstance(this).getStatus()==2 || SessionManager.getInstance(this).getStatus()==3  || SessionManager.getInstance(this).getStatus()==8) {

                    cashOutType = "MOBILEMONEY";
                    bankType = "POINT";
                    otherSourcePanel.setShadowState(true);
                    walletSourcePanel.setShadowState(false);
                    updateLimitMessages(cashOutType);

                    if (SessionManager.getInstance(this).getStatus()==2){
                        walletSourcePanel.setVisibility(View.VISIBLE);
                        walletSourcePanel.showActiveWithIcon(R.drawable.img_wallet_mm_disable, "Ví Acme", walletPhone, R.color.neural_500, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ActivityCashOut.this, UIV3WalletActivityNewV2.class);
                                startActivity(intent);
                            }
                        });
                    } else if (SessionManager.getInstance(this).getStatus()==3 || SessionManager.getInstance(this).getStatus()==8) {
                        walletSourcePanel.setVisibility(View.VISIBLE);
                        walletSourcePanel.showPickedWithColor(R.drawable.img_wallet_mm_disable, "Ví Acme", "Tài khoản bị tạm khóa", R.color.neural_500, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    } else {
                        walletSourcePanel.setVisibility(View.GONE);
                    }

                } else{
                    if (cashOutType.equals("WALLET")) {
                        bankType = "BANKCONNECTED";
                    } else {
                        // Otherwise the panel matching bankType is highlighted, and the limit
                        // messages follow that target.
                        if(bankType.equalsIgnoreCase("WALLET")){
                            walletSourcePanel.setShadowState(true);
                            otherSourcePanel.setShadowState(false);
                        }else if(bankType.equalsIgnoreCase("POINT")){
                            walletSourcePanel.setShadowState(false);
                            otherSourcePanel.setShadowState(true);
                        }
                        updateLimitMessages(cashOutType);
                    }
                }
                return;

            } else {

                // Without usable mobile money the screen falls back to the bank flow; bankType is
                // left as it was.
                cashOutType = "WALLET";
                walletSourceLayout.setVisibility(View.VISIBLE);
            }
            mmSourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the bank chooser started with request code 1. On RESULT_OK it takes the chosen
     * account and processingPayment, reapplies the fee entry, shows the bank's icon and masked
     * card number, and revalidates the amount. Other results leave everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            SessionManager.getInstance(this).getUsername();
            SessionManager.getInstance(this).getIdNumber();
            // If the extras are missing, the exception is swallowed and the previous walletBank is
            // kept.
            if (resultCode == RESULT_OK) {
                try {
                    this.walletBank = (WalletBankCustom) data.getExtras().getSerializable("walletBankConnected");
                    this.processingPayment = (Boolean) data.getExtras().getSerializable("processingPayment");
                } catch (Exception ignored) {
                }

                updateFeeInfo(walletBank);

                String url = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                // The BANK_CODE placeholder in the icon URL template is replaced with the bank
                // code. replaceAll treats the placeholder as a regular expression, which here
                // matches it literally.
                url = url.replaceAll("BANK_CODE", walletBank.getCode());
                sourceBankPanel.showPicked(url, "Ngân hàng đã liên kết", DeviceUtils.maskCardNumber(this.walletBank.getCardNumber()));

                updateContinueState();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads the bank list when no cached list exists and stores it in the shared
     * ApiConstants.banks. It then runs the same maintenance check and submission as the continue
     * button. It uses the activity's loadingDialog.
     */
    public class BankListTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            // The list is returned only for error code 00. Any other code, or a null response that
            // makes getErrorCode throw, yields null.
            ListBank bankList = PaymentHelper.loadBankList(-99L);
            List<Bank> banksResult = null;
            try {
                if (bankList.getErrorCode().equalsIgnoreCase("00")) {
                    banksResult = bankList.getListBank();
                }
            } catch (Exception ignored) {
            }
            return banksResult;
        }


        @Override
        public void onPostExecute(Object result) {
            List<Bank> banks = (List<Bank>) result;
            ActivityCashOut.this.loadingDialog.hideLoading();
            // A null or empty result only hides the loading dialog. Nothing is submitted and the
            // cache is left as it was.
            if (banks != null && banks.size() > 0) {
                // The cache is replaced with a fresh copy, so later continue clicks use it
                // directly.
                ApiConstants.banks = new ArrayList<>();
                for (Bank b : banks) {
                    ApiConstants.banks.add(b);
                }
                boolean isMaintain = false;
                for (Bank b : ApiConstants.banks) {
                    if (b.getCode().equalsIgnoreCase(ActivityCashOut.this.walletBank.getCode())) {
                        if (b.getLinkType() == 4) {
                            isMaintain = true;
                            break;
                        }
                    }
                }
                //kiem tra ngan hang co dang bao tri
                if (isMaintain) {
                    try {
                        String error = getString(R.string.text_bank_maintain);
                        error = error.replace("BANK_CODE", walletBank.getCode());
                        // so ko the giao dich
                        OneButtonDialog errortbldialog = new OneButtonDialog(ActivityCashOut.this);
                        errortbldialog.setTitleText(getString(R.string.error_dialog_title));
                        errortbldialog.setMessageText(error);
                        errortbldialog.confirmButton.setText(LocalizedText.from("Đã Hiểu"));
                        errortbldialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        // Unlike the continue button's dialog, this one passes
                        // EmptyClickListenerThree as the confirm action.
                        errortbldialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errortbldialog, new EmptyClickListenerThree()));
                        errortbldialog.showDialog();

                    } catch (Exception e) {

                    }
                } else {
                    ActivityCashOut.submitCashOut(ActivityCashOut.this);
                }
            }
        }

        @Override
        public void onPreExecute() {
            ActivityCashOut.this.loadingDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            ActivityCashOut.this.loadingDialog.hideLoading();
        }
    }


    /**
     * Fetches the user's linked bank accounts, sets walletBank to the first one with status 3, and
     * adjusts the screen. In the WALLET flow it asks the user to link a bank when no usable
     * account exists. It owns a loadingDialog separate from the activity's.
     */
    public class WalletBankTask extends AsyncTask {
        public final ActivityCashOut outer = ActivityCashOut.this;
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityCashOut.this);

        @Override
        public Object doInBackground(Object[] params) {
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            // The wallet id is turned into a string and parsed back into a long for the query. A
            // timestamp of 0, an empty string and -99 are passed as the remaining arguments.
            String walletUserId = "" + SessionManager.getInstance(ActivityCashOut.this).getWalletId();
            long userSessionTimestamp = 0;
            ListWalletBankCustom bankList = walletBankService.queryBankAccounts(Long.parseLong(walletUserId), userSessionTimestamp, "", -99);
            // A null response or error codes 112, 111 or 900 give null, which onPostExecute treats
            // like having no accounts. Any other response returns its account list.
            if (bankList != null && (bankList.getErrorCode() == null || !bankList.getErrorCode().equalsIgnoreCase("112"))) {
                if (bankList.getErrorCode() != null
                        && (bankList.getErrorCode().equalsIgnoreCase("111") || bankList.getErrorCode().equalsIgnoreCase("900"))) {
                    return null;
                } else {
                    return bankList.getListWalletBankAccount();
                }
            } else {
                return null;
            }
        }


        @Override
        public void onPostExecute(Object result) {
            List<WalletBankCustom> walletBankCustoms = (List<WalletBankCustom>) result;
            this.loadingDialog.hideLoading();
            if (walletBankCustoms != null && walletBankCustoms.size() > 0) {
                try {
                    List<WalletBankCustom> connectedWalletBanks = new ArrayList<>();
                    List<WalletBankCustom> ServicesLockWalletBanks = new ArrayList<>();
                    // Status 3 entries are collected as connected and status 6 entries as
                    // service-locked. walletBank is reassigned on each status 3 entry, but it
                    // stays the first one collected.
                    for (WalletBankCustom b : walletBankCustoms) {
                        if (b.getStatus() == 3) {
                            connectedWalletBanks.add(b);
                            ActivityCashOut.this.walletBank = connectedWalletBanks.get(0);
                        } else if (b.getStatus() == 6) {
                            ServicesLockWalletBanks.add(b);
                        }
                    }
                    // There are three outcomes. With nothing usable, the link-a-bank prompt opens
                    // in the WALLET flow. A connected account is applied to the screen. With only
                    // locked accounts, a prompt says withdrawals for domestic ATM card links are
                    // unsupported, again only in the WALLET flow.
                    if (connectedWalletBanks.size() <= 0 && ServicesLockWalletBanks.size() <= 0) {
                        if (ActivityCashOut.this.cashOutType.equalsIgnoreCase("WALLET")) {
                            TwoButtonDialog bankLockedBuilder = new TwoButtonDialog(ActivityCashOut.this);
                            bankLockedBuilder.setTitleText(ActivityCashOut.this.getString(R.string.phone_ban_dialog_title));
                            if (bankLockedBuilder.messageView != null) {
                                bankLockedBuilder.messageView.setText("Bạn chưa liên kết với bất cứ ngân hàng nào. Hãy thực hiện liên kết để rút tiền về tài khoản ngân hàng ngay lập tức và bất kỳ lúc nào.");
                            }
                            bankLockedBuilder.cancelButton.setText(LocalizedText.from("Quay Lại"));
                            bankLockedBuilder.setConfirmText(ActivityCashOut.this.getString(R.string.text_connect_now));
                            bankLockedBuilder.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            // The cancel and confirm actions are helper listeners given this task.
                            // The same prompt is built again in the else branch below with
                            // differently named helpers.
                            bankLockedBuilder.cancelButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new BackNavHandler(this)));
                            bankLockedBuilder.confirmButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new CashOutBeginStarter(this)));
                            bankLockedBuilder.showDialog();

                        }
                    } else if (connectedWalletBanks.size() > 0) {
                        // For a connected account, the fee entry is applied and the panel shows
                        // the bank code and masked card number. CashOutClickListener is attached
                        // through setNotPickedState, and the amount is revalidated.
                        updateFeeInfo(ActivityCashOut.this.walletBank);
                        String url = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                        url = url.replaceAll("BANK_CODE", ActivityCashOut.this.walletBank.getCode());
                        sourceBankPanel.showPicked(url, "Tài khoản nội địa " + ActivityCashOut.this.walletBank.getCode(), DeviceUtils.maskCardNumber(ActivityCashOut.this.walletBank.getCardNumber()));

                        sourceBankPanel.setNotPickedState(true, new CashOutClickListener(this));
                        updateContinueState();
                    } else if (ServicesLockWalletBanks.size() > 0 && ActivityCashOut.this.cashOutType.equalsIgnoreCase("WALLET")) {
                        TwoButtonDialog bankLockedBuilder = new TwoButtonDialog(ActivityCashOut.this);
                        bankLockedBuilder.setTitleText(ActivityCashOut.this.getString(R.string.phone_ban_dialog_title));
                        if (bankLockedBuilder.messageView != null) {
                            bankLockedBuilder.messageView.setText("Hiện tại hệ thống chưa hỗ trợ việc rút tiền cho khách hàng liên kết ví qua thẻ ATM nội địa. Hãy liên kết trực tiếp với tài khoản ngân hàng để rút tiền về tài khoản ngân hàng ngay lập tức và bất kỳ lúc nào.");
                        }
                        bankLockedBuilder.cancelButton.setText(LocalizedText.from("Quay Lại"));
                        bankLockedBuilder.setConfirmText(ActivityCashOut.this.getString(R.string.text_connect_now));
                        bankLockedBuilder.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        bankLockedBuilder.cancelButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new BackNavListener(this)));
                        bankLockedBuilder.confirmButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new CashOutBeginClickListener(this)));
                        bankLockedBuilder.showDialog();
                    }
                } catch (Exception ignored) {
                }
            } else {
                // When there are no accounts or the query failed, the WALLET flow shows the same
                // link-a-bank prompt.
                if (ActivityCashOut.this.cashOutType.equalsIgnoreCase("WALLET")) {
                    TwoButtonDialog bankLockedBuilder = new TwoButtonDialog(ActivityCashOut.this);
                    bankLockedBuilder.setTitleText(ActivityCashOut.this.getString(R.string.phone_ban_dialog_title));
                    if (bankLockedBuilder.messageView != null) {
                        bankLockedBuilder.messageView.setText("Bạn chưa liên kết với bất cứ ngân hàng nào. Hãy thực hiện liên kết để rút tiền về tài khoản ngân hàng ngay lập tức và bất kỳ lúc nào.");
                    }
                    bankLockedBuilder.cancelButton.setText(LocalizedText.from("Quay Lại"));
                    bankLockedBuilder.setConfirmText(ActivityCashOut.this.getString(R.string.text_connect_now));
                    bankLockedBuilder.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    bankLockedBuilder.cancelButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new BackNavClickListener(this)));
                    bankLockedBuilder.confirmButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(bankLockedBuilder, new CashOutBeginLauncher(this)));
                    bankLockedBuilder.showDialog();

                }
            }
            // Runs after the branches, so the visible layouts reflect walletBank; it may also
            // switch the flow to WALLET.
            updateSourcePanels();
        }


        @Override
        public void onPreExecute() {
            this.loadingDialog.showLoading();
        }


        @Override
        public void onCancelled() {
            this.loadingDialog.hideLoading();
        }
    }

    /**
     * Sends the cash-out pre-check for the request built by submitCashOut. On error code 00 it
     * opens ActivityCashinCashoutDetail with the amount, fee and linked account; every other
     * outcome shows a message dialog. It owns its own loadingDialog.
     */
    public class CashOutTask extends AsyncTask {
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityCashOut.this);
        public CashOutInforRequest request;

        public CashOutTask(CashOutInforRequest request) {
            this.request = request;
        }


        @Override
        public Object doInBackground(Object[] params) {
            WalletApiClient walletApiClient = new WalletApiClient();
            // Returns the raw reply as a string, which onPostExecute handles on the main thread.
            return walletApiClient.sendCashOutRequest(this.request);
        }


        @Override
        public void onPostExecute(Object result) {
            // The local named request holds the reply text and shadows the field; the field is
            // reached below as this.request.
            String request = (String) result;
            this.loadingDialog.hideLoading();
            // An empty or null reply shows the busy message.
            if (TextUtils.isEmpty(request)) {
                OneButtonDialog errorDialog = new OneButtonDialog(ActivityCashOut.this);
                errorDialog.setTitleText("Thông Báo");
                if (errorDialog.messageView != null) {
                    errorDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                errorDialog.confirmButton.setText(LocalizedText.from("Đồng Ý"));
                errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new CashOutDialogListener(this)));
                errorDialog.showDialog();

            } else {
                try {
                    // Primitives.wrap leaves a non-primitive class unchanged, so this is a plain
                    // cast of the Gson result. Malformed JSON throws and ends in the catch below.
                    CashOutInforResponse baseResponse = Primitives.wrap(CashOutInforResponse.class).cast(new Gson().fromJson(request, CashOutInforResponse.class));
                    if (baseResponse != null) {
                        if (baseResponse.getErrorCode() != null && baseResponse.getErrorCode().equalsIgnoreCase("00")) {
                            Intent confirmIntent = new Intent(ActivityCashOut.this, ActivityCashinCashoutDetail.class);
                            confirmIntent.putExtra("sumAmount", this.request.getAmount());
                            confirmIntent.putExtra("processingPayment", ActivityCashOut.this.processingPayment);
                            confirmIntent.putExtra("walletBankConnected", ActivityCashOut.this.walletBank);
                            confirmIntent.putExtra("paymentType", "CASHOUT");
                            // Without data the fee extra is not put at all; with data the fee is
                            // cast to int.
                            if(baseResponse.getData() != null) {
                                confirmIntent.putExtra("fee", (int) baseResponse.getData().getFee());
                            }
                            startActivity(confirmIntent);
                            return;
                        }
                        OneButtonDialog errorDialog = new OneButtonDialog(ActivityCashOut.this);
                        errorDialog.setTitleText("Thông Báo");
                        // Other error codes look up a message in ApiConstants.mainMessages and
                        // fall back to the busy text when the code has none.
                        errorDialog.setMessageText(ApiConstants.mainMessages.get(baseResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(baseResponse.getErrorCode()));
                        errorDialog.confirmButton.setText(LocalizedText.from("Đồng Ý"));
                        errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new NoopClickHandler()));
                        errorDialog.showDialog();

                    } else {
                        // A JSON null reply parses to null and shows the busy message.
                        OneButtonDialog errorDialog = new OneButtonDialog(ActivityCashOut.this);
                        errorDialog.setTitleText("Thông Báo");
                        if (errorDialog.messageView != null) {
                            errorDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                        }
                        errorDialog.confirmButton.setText(LocalizedText.from("Đồng Ý"));
                        errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new NullClickHandler()));
                        errorDialog.showDialog();

                    }
                } catch (Exception e) {
                    // Parsing or dialog failures also end in the busy message.
                    OneButtonDialog errorDialog = new OneButtonDialog(ActivityCashOut.this);
                    errorDialog.setTitleText("Thông Báo");
                    if (errorDialog.messageView != null) {
                        errorDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    errorDialog.confirmButton.setText(LocalizedText.from("Đồng Ý"));
                    errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new VoidClickHandler()));
                    errorDialog.showDialog();

                }
            }
        }


        @Override
        public void onPreExecute() {
            this.loadingDialog.showLoading();
        }


        @Override
        public void onCancelled() {
            this.loadingDialog.hideLoading();
        }
    }
}
