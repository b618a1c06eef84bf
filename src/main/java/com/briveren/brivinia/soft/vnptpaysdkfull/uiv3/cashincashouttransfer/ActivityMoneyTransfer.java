/*
 * Runs the screen where a user types an amount and a transfer message and picks a receiver, then
 * sends wallet money to a card (type 1), to a bank account (type 2), or to another wallet (any
 * other type). For types 1 and 2, the Continue button first runs an IBFT check request and opens
 * the confirmation screen only if it succeeds; the wallet path opens that screen directly. Each
 * amount or message change updates the limit hints and the suggestion grid, then calls
 * updateContinueButton. onResume loads the min/max limits from the fee lists cached in
 * ApiConstants, or starts one of two AsyncTasks to fill them. When "receiver_id" is given, the
 * fee-limit task is followed by a receiver lookup whose callbacks prefill the amount.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.callback.ActionCallback;
import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3WalletPanel;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueListAdapter;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.meltabex.callbacks.CheckActiveIbftCallback;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.views.input.CashInputClickListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.WalletApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base screen for all three transfer types; transferType, read once in onCreate, picks titles,
 * limits, receiver pickers and request shapes. It implements ResponseListener so that the
 * WalletUserController receiver lookup reports back through onSuccess and onError.
 */
public class ActivityMoneyTransfer extends BaseActivity implements BaseController.ResponseListener {

    public LinearLayout contentLayout;
    public UIV3TextView titleText;
    public LoadingDialog progressDialog;
    public WalletUserController contactLookup;
    public UIV3NavigationBar navigationBar;
    public UIV3CashInput cashInput;
    public UIV3BorderEditText contentInput;
    public UIV3PickMoneySourcePanel sourcePanel;
    public UIV3Button continueButton;
    /**
     * Groups digits in threes for display, e.g. 1500000 becomes "1,500,000" where the default
     * locale uses a comma separator.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Last keyboard state seen by the global layout listener, so adjustForKeyboard runs only when
     * the keyboard opens or closes, not on every layout pass.
     */
    public boolean keypadVisible = false;
    /**
     * bottomInset is recomputed in adjustForKeyboard from the Continue button's on-screen height;
     * keypadHeight is written by the layout listener before each adjustForKeyboard call.
     */
    public int bottomInset, keypadHeight = 0;
    public SessionManager session;
    public static final int ZERO_CONST = 0;
    /**
     * Value of the "type" extra: 1 card, 2 bank account, anything else a wallet receiver; 0 when
     * the extra is missing.
     */
    public int transferType;
    public UIV3TextViewCheckPassWord contentCounterText;
    /**
     * Initial rows for the suggestion adapter; fillSuggestions and updateValues later replace what
     * the grid shows.
     */
    public List<CardValue> cardValues = CardsValue.getCashInValuesFirst();
    public CardValueListAdapter suggestAdapter;
    public final HashMap<Integer, Integer> mapRedrawView = new HashMap<Integer, Integer>();
    public UIV3TextViewCheckPassWord minLimitText, maxLimitText;
    public UIV3TextViewCheckPassWord insufficientText;
    public ScrollView scrollView;
    public UIV3ExpandableHeightGridView suggestGrid;
    public ConstraintLayout suggestContinueLayout;
    public View rootView;
    /**
     * minAmount starts at 50000 and is reset per type in onCreate, then replaced by fee data.
     * maxAmount stays -1 until fee data sets it, and updateContinueButton checks the maximum only
     * when it is positive.
     */
    public long minAmount = 50000, maxAmount = -1;
    /**
     * Receiver for types 1 and 2, set only from the picker results for request codes 100 and 101;
     * it stays null until the user picks one.
     */
    public TransferIBFTBank selectedBank;
    public boolean saveRecent = false;
    /**
     * Balance as a string; every comparison parses it with Long.valueOf, so it must hold plain
     * digits.
     */
    public String balance = "";
    /**
     * receiverId and initialAmount come from the "receiver_id" and "amount" extras and drive the
     * prefill-and-lookup path.
     */
    public String receiverId, initialAmount;
    /**
     * Makes sure the receiver lookup is requested at most once, whether it starts from
     * FetchFeeLimitTask or from onResume.
     */
    public boolean contactFetched = false;
    public UIV3TextView contentTitleText;
    /**
     * When true, Back restarts the home screen instead of just closing this one.
     */
    public boolean goHome = false;
    /**
     * Makes sure onResume writes initialAmount into the amount field only on the first resume.
     */
    public boolean amountFilled = false;
    /**
     * A positive value means a repeat transfer: onCreate prefills this amount, the contact from
     * CONTACT_AGAIN and the saved message. -1 means no repeat.
     */
    public long amountAgain = -1;
    public String contentAgain = "";
    /**
     * Wallet receiver; updateContinueButton requires it, with a phone number, for every type other
     * than 1 and 2.
     */
    public UIV3Contacts contact;

    /**
     * Builds the screen, reads the launch extras, and wires the listeners for the picker, the
     * Continue button, the amount field, the keyboard and the message field. Listeners are
     * installed before suggestAdapter and contentInput are assigned, so code that runs early has
     * to tolerate them being null. Ends by applying any repeat-transfer prefill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        progressDialog = new LoadingDialog(this);

        View decorView = getWindow().getDecorView();
        // Asks for dark status bar icons. Passing only this flag replaces any other system UI
        // flags set on the decor view.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        session = SessionManager.getInstance(this);
        // Starts from one available balance and switches to the prepaid balance only when the
        // wallet level is known, is not "5", and a prepaid balance exists.
        balance = session.getAvailableBalance2();
        if (session.getWalletLevel2() != null && !session.getWalletLevel2().equalsIgnoreCase("5")) {
            if (session.getAvailableBalancePrepaid() != null) {
                balance = session.getAvailableBalancePrepaid();
            }
        }
        contentLayout = findViewById(R.id.llContent);

        if (getIntent() != null) {
            transferType = getIntent().getIntExtra("type", 0);
            goHome = getIntent().getBooleanExtra("GO_HOME", false);
            amountAgain = getIntent().getLongExtra("MONEY_AGAIN", -1);
            // The contact and message for a repeat are read only when a positive repeat amount
            // came with the intent.
            if (amountAgain > 0) {
                contact = (UIV3Contacts) getIntent().getSerializableExtra("CONTACT_AGAIN");
                contentAgain = getIntent().getStringExtra("CONTENT_AGAIN");
            }
        }
        // Read outside the null check above; in practice getIntent() on an Activity is not null.
        receiverId = getIntent().getStringExtra("receiver_id");
        initialAmount = getIntent().getStringExtra("amount");

        // The lookup controller exists only when a receiver id was passed. Every later use of
        // contactLookup sits behind the same non-empty receiverId check.
        if (!TextUtils.isEmpty(receiverId)) {
            contactLookup = new WalletUserController(this);
            contactLookup.listener = this;
        }

        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final UIV3WalletPanel walletPanel = findViewById(R.id.wallet);
        // Shows the parsed balance, e.g. "250000" becomes "250,000 đ".
        walletPanel.setData(formatter.format(Long.valueOf(balance)) + " đ");

        cashInput = findViewById(R.id.cash_input);
        cashInput.inputContainer.setOnClickListener(new CashInputClickListener(cashInput));

        sourcePanel = findViewById(R.id.source);
        // Sets the title and a default minimum (50000 for types 1 and 2, 10000 otherwise). Fee
        // data later overwrites the minimum.
        if (transferType == 1) {
            navigationBar.setTittle("Chuyển Tiền Đến Thẻ");
            minAmount = 50000;
            sourcePanel.setTextPick("Chọn người nhận");
        } else if (transferType == 2) {
            navigationBar.setTittle("Chuyển Tiền Đến Tài Khoản");
            minAmount = 50000;
            sourcePanel.setTextPick("Chọn người nhận");
        } else {
            navigationBar.setTittle("Chuyển Tiền Đến Ví Khác");
            minAmount = 10000;
            sourcePanel.setTextPick("Chọn người nhận");
        }
        // The receiver picker opens the bank screen (request 100) for type 2, the card screen
        // (101) for type 1, and the wallet contact chooser (102) otherwise. onActivityResult tells
        // the replies apart by these codes.
        sourcePanel.setPicked(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i;
                int requestCode = 102;
                if (transferType == 2) {
                    i = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferActivity.class);
                    requestCode = 100;
                } else if (transferType == 1) {
                    i = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                    requestCode = 101;
                } else {
                    i = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                }
                startActivityForResult(i, requestCode);
            }
        });

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only updateContinueButton enables it, once every rule is met.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Failures while hiding the keyboard are ignored so that the transfer can
                    // still go ahead.
                    hideKeyBoard();
                } catch (Exception ignored) {
                }
                // Removes grouping dots and commas before parsing, e.g. "1.500.000" or "1,500,000"
                // become "1500000".
                String amount = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                // Diacritics are stripped from the message before it is sent.
                String content = AppUtils.removeVietnameseDiacritics(contentInput.getText().toString().trim());

                // Card and account transfers build the IBFT check from selectedBank.
                // updateContinueButton keeps the button disabled for these types while
                // selectedBank is null.
                if (transferType == 1 || transferType == 2) {
                    CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                    request.setReceiveAcc(selectedBank.userAccount);
                    // Accounts send receive type "AC" with a bank id and bank code, and keep the
                    // bank code for the recent list; cards send "CARD" with an empty bank code.
                    if (transferType == 2) {
                        request.setReceiveType("AC");
                        request.setBankId(selectedBank.bank.id);
                        request.setReceiveBankCode(selectedBank.bank.seabankIbftId);
                        request.bankCodeRecent = selectedBank.bank.code;
                    } else {
                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                    }
                    request.setSendWalletId(session.getWalletId());
                    // The session user id must be numeric, because it is parsed as a long.
                    request.setSendWalletUserId(Long.parseLong(session.getUserId()));
                    request.setSendPhoneNumber(session.getPhone());
                    request.setTransferAmount(Long.valueOf(amount));
                    request.setTransferContent(content);

                    // Only account transfers ask the next screen to save the receiver as recent.
                    if (transferType == 2) {
                        saveRecent = true;
                    } else {
                        saveRecent = false;
                    }

                    // The check decides what comes next: onFailure shows a one-button notice, and
                    // onSuccess opens the confirmation screen.
                    AppUtils.sendCheckActiveFundTransferIbft(request, ActivityMoneyTransfer.this, new CheckActiveIbftCallback() {
                        @Override
                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                            // Picks the message in order: for error code "267" the server
                            // description; else a message mapped from the code in
                            // ApiConstants.mainMessages; else the server description. A blank
                            // result or any exception falls back to the default busy text.
                            String msg = "Hệ thống đang bận, vui lòng thử lại!";
                            try {
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                    msg = response.getErrorDescription();
                                } else if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                                    msg = ApiConstants.mainMessages.get(response.errorCode);
                                } else {
                                    msg = response.getErrorDescription();
                                }

                                if (TextUtils.isEmpty(msg)) {
                                    msg = "Hệ thống đang bận, vui lòng thử lại!";
                                }
                            } catch (Exception exx) {
                                msg = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                            OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransfer.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(msg);
                            dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                    new ActionCallback() {
                                        @Override
                                        public void onClick() {
                                        }
                                    }));
                            dialog.showDialog();
                        }

                        @Override
                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                            // Copies the receiver's display name, bank name and bank code from
                            // selectedBank into the response data, then sends the request, the
                            // response, the flags and the bank inside a Bundle under the "bundle"
                            // extra.
                            Bundle bundle = new Bundle();
                            // Sets the bank code again from selectedBank; for card receivers
                            // selectedBank.bank may be null, and then the check skips it.
                            if (selectedBank.bank != null) {
                                request.bankCodeRecent = selectedBank.bank.code;
                            }
                            CheckActiveFundTransferIbftData responseData = response.data;
                            responseData.receiveFullName = selectedBank.receiveFullName;
                            responseData.receiveBankName = selectedBank.receiveBankName;
                            responseData.receiveBankCode = selectedBank.receiveBankCode;

                            bundle.putSerializable("request", request);
                            bundle.putSerializable("response", response);
                            bundle.putString("paymentType", "WALLET");
                            bundle.putBoolean("isWallet", true);
                            bundle.putBoolean("isSaveRecent", saveRecent);
                            bundle.putInt("type", transferType);
                            bundle.putParcelable("bank", selectedBank);

                            Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The wallet path sends no check request here. It passes the chosen contact,
                    // the amount parsed as an int under "sumAmount", and the message, with saving
                    // to recents turned off.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    bundle.putInt("sumAmount", Integer.parseInt(amount));
                    bundle.putString("walletAccount", session.getPhone());
                    bundle.putString("content", content);
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentType", "WALLET");
                    bundle.putBoolean("isSaveRecent", false);
                    bundle.putInt("type", transferType);

                    Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        });

        // The "insufficient balance" error starts hidden; the amount listeners show it when the
        // typed value is above the balance.
        insufficientText = findViewById(R.id.text_check0);
        insufficientText.setVisibility(View.GONE);
        insufficientText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.ERROR, "Số tiền trong ví hiện tại không đủ");

        // These hints get their wording only once min/max limits are known, from fee data in
        // onResume or in one of the tasks.
        minLimitText = findViewById(R.id.text_check1);
        maxLimitText = findViewById(R.id.text_check2);

        scrollView = findViewById(R.id.scroll);
        suggestContinueLayout = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        // Types 1 and 2 compare the value with both limits every time, so while maxAmount is still
        // -1 every positive value marks the maximum hint as an error. E.g. min 50000, value 30000:
        // min ERROR and max ACTIVE.
        if (transferType == 2 || transferType == 1) {
            cashInput.setTextChangeListennerV2(new UIV3CashInput.MoneyInputListener() {
                @Override
                public void onAmountChanged(CharSequence charSequence, int i, int i1, int i2, long value) {
                    // Non-empty text recomputes the three suggestions; empty text restores the
                    // default transfer values. The catch covers changes made before suggestAdapter
                    // is created further down.
                    if (charSequence.toString().length() > 0) {
                        fillSuggestions(ActivityMoneyTransfer.this, charSequence.toString());
                    } else {
                        List<CardValue> list = new ArrayList<>();
                        list = CardsValue.getTransferValuesFirst();
                        try {
                            suggestAdapter.updateValues(list);
                        } catch (Exception exx) {
                        }
                    }

                    if (charSequence.length() > 0) {
                        // The balance check runs on every edit: with balance "100000", a value of
                        // 150000 shows the error.
                        insufficientText.setVisibility((value > Long.valueOf(balance)) ? View.VISIBLE : View.GONE);

                        if (value < minAmount) {
                            minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                            maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        } else if (value > maxAmount) {
                            minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                            maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                        } else {
                            minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                            maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        }
                    } else {
                        insufficientText.setVisibility(View.GONE);
                        minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                        maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    }

                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            // Other types check the minimum only when it is at least 0, and the maximum only when
            // it is positive; otherwise the hint states stay as they were. E.g. min 10000, max -1,
            // value 20000 leaves both hints unchanged.
            cashInput.setTextChangeListennerV2(new UIV3CashInput.MoneyInputListener() {
                @Override
                public void onAmountChanged(CharSequence charSequence, int i, int i1, int i2, long value) {
                    if (charSequence.toString().length() > 0) {
                        fillSuggestions(ActivityMoneyTransfer.this, charSequence.toString());
                    } else {
                        List<CardValue> list = new ArrayList<>();
                        list = CardsValue.getTransferValuesFirst();
                        try {
                            suggestAdapter.updateValues(list);
                        } catch (Exception exx) {
                        }
                    }
                    Log.e("KI", "" + value);

                    if (charSequence.length() > 0) {
                        insufficientText.setVisibility((value > Long.valueOf(balance)) ? View.VISIBLE : View.GONE);

                        if (minAmount >= 0) {
                            if (value < minAmount) {
                                minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                                maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                            } else if (maxAmount > 0) {
                                if (value > maxAmount) {
                                    minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                    maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                                } else {
                                    minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                    maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                }
                            }
                        } else {
                            if (maxAmount > 0) {
                                if (value > maxAmount) {
                                    minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                    maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                                } else {
                                    minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                    maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                                }
                            }
                        }
                    } else {
                        insufficientText.setVisibility(View.GONE);
                        minLimitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                        maxLimitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    }

                    updateContinueButton();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Must run after the views are inflated: every view in the tree gets a touch listener that
        // hides the keyboard.
        setupUI(rootView);

        // Finds the keyboard by comparing the root height with the bottom of the visible frame.
        // E.g. with a screen of 2000 px and r.bottom 1200, the keypad is 800, which is more than
        // 300 (15%), so it counts as open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keypadVisible) {
                        keypadVisible = true;
                        // adjustForKeyboard runs only on a closed-to-open or open-to-closed
                        // change, because of the keypadVisible check.
                        adjustForKeyboard(keypadVisible);
                    }
                } else {
                    // keyboard is closed
                    if (keypadVisible) {
                        keypadVisible = false;
                        adjustForKeyboard(keypadVisible);
                    }
                }
            }
        });

        suggestGrid = findViewById(R.id.gridSuggest);
        // The suggestion grid stays hidden until the keyboard opens while the amount field has
        // focus.
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        suggestAdapter = new CardValueListAdapter(cardValues, this);
        suggestGrid.setAdapter(suggestAdapter);
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the tapped suggestion into the amount field, puts the cursor at the end,
                // hides the keyboard if the amount field has focus, and hides the grid.
                CardValue selectedValue = suggestAdapter.cardValues.get(i);

                cashInput.getUiv3EditText().setText(selectedValue.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                suggestGrid.setVisibility(View.GONE);
            }
        });

        contentInput = findViewById(R.id.input_content);
        titleText = findViewById(R.id.tittle);
        // contentFilter runs before the length cap, so disallowed characters are removed first.
        // The cap is 70 characters for card and account transfers and 100 for wallet transfers.
        if (transferType == 1 || transferType == 2) {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(70)});
        } else {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(100)});
        }

        contentTitleText = findViewById(R.id.text_content_trasfer_tittle);

        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // The default message is the username, or the phone number when there is none, followed by
        // a fixed phrase. setText passes it through the filters above, so punctuation is removed
        // and long text is cut to the cap.
        String name = session.getUsername();
        String pn = session.getPhone();
        try {
            if (name != null && !name.equalsIgnoreCase("")) {
                contentInput.getUiv3EditText().setText(name + " chuyen tien");
            } else {
                contentInput.getUiv3EditText().setText(pn + " chuyen tien");
            }
        } catch (Exception exxxx) {
        }

        contentCounterText = findViewById(R.id.text_check3);

        // Sets the counter's starting state the same way the watcher below does, because the text
        // set just above is already there before the watcher is added.
        if (contentInput.getUiv3EditText().getText().toString().length() > 0) {
            contentCounterText.showSuccess();
            if (transferType == 1 || transferType == 2) {
                contentCounterText.setText("Nội dung tối đa 70 ký tự (" + contentInput.getUiv3EditText().getText().toString().length() + "/70)");
            } else {
                contentCounterText.setText("Nội dung tối đa 100 ký tự (" + contentInput.getUiv3EditText().getText().toString().length() + "/100)");
            }
        } else {
            contentCounterText.showWarning();
            if (transferType == 1 || transferType == 2) {
                contentCounterText.setText("Nội dung tối đa 70 ký tự");
            } else {
                contentCounterText.setText("Nội dung tối đa 100 ký tự");
            }
        }
        // Keeps the counter and the button up to date as the message changes, e.g. 12 characters
        // on a type 2 screen shows "(12/70)". An empty message shows the warning style.
        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    contentCounterText.showSuccess();
                    if (transferType == 1 || transferType == 2) {
                        contentCounterText.setText("Nội dung tối đa 70 ký tự (" + charSequence.toString().length() + "/70)");
                    } else {
                        contentCounterText.setText("Nội dung tối đa 100 ký tự (" + charSequence.toString().length() + "/100)");
                    }
                } else {
                    contentCounterText.showWarning();
                    if (transferType == 1 || transferType == 2) {
                        contentCounterText.setText("Nội dung tối đa 70 ký tự");
                    } else {
                        contentCounterText.setText("Nội dung tối đa 100 ký tự");
                    }
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Repeat transfer: fills the amount and any saved message, and shows the contact with its
        // phone number masked, e.g. "0912345678" becomes "**** 5678". The phone number needs at
        // least four characters for substring to work.
        if (amountAgain > 0) {
            cashInput.getUiv3EditText().setText(amountAgain + "");
            if (!TextUtils.isEmpty(contentAgain)) {
                contentInput.getUiv3EditText().setText(contentAgain);
            }
            String contactName = contact.getContactsName();
            String number = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
            // Tapping the shown contact opens the wallet contact chooser again, with request 102.
            sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, contactName, number, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                    startActivityForResult(i, 102);
                }
            });
            // Called explicitly so the button reflects the prefilled amount, message and contact.
            updateContinueButton();
        }
    }

    /**
     * Allows only letters (any script, so accented Vietnamese letters pass), digits and Unicode
     * space characters. It returns null to accept the input unchanged when nothing was removed,
     * and the cleaned text otherwise; e.g. pasting "a-b!c" inserts "abc".
     */
    public final InputFilter contentFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(end - start);
            boolean keepOriginal = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isCharAllowed(c)) {
                    builder.append(c);
                } else {
                    keepOriginal = false;
                }
            }
            if (keepOriginal) {
                return null;
            } else {
                // Spanned input gets a SpannableString with the source spans copied over, so that
                // styled input keeps its spans.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                    return sp;
                } else {
                    return builder;
                }
            }
        }

        private boolean isCharAllowed(char c) {
            boolean alphabetical = Character.isLetter(c);
            boolean spaceChar = Character.isSpaceChar(c);
            boolean number = Character.isDigit(c);
            return alphabetical || spaceChar || number;
        }
    };

    /**
     * Handles the receiver lookup reply. With code "00", it builds a contact from the returned
     * name and receiverId and shows it in the picker. Any exception is sent to onError with
     * INVALID_RESPONSE. The progress dialog stays up from the fee-limit step until here.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        progressDialog.hideLoading();
        if (response != null) {
            try {
                if (response.errorCode.equals("00")) {
                    String name = response.data.optString("name");
                    contact = new UIV3Contacts(null, name, receiverId);

                    String contactName = contact.getContactsName();
                    String number = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
                    sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, contactName, number, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                            startActivityForResult(i, 102);
                        }
                    });
                }
            } catch (Exception ex) {
                onError(requestCode, BaseController.ErrorType.INVALID_RESPONSE, null);
            }
        }
        // Fills the initial amount after the lookup, whether it succeeded or not, so that the
        // field and the button reflect the prefill.
        if (!TextUtils.isEmpty(receiverId)) {
            cashInput.getUiv3EditText().setText(initialAmount);
            adjustForKeyboard(false);
            updateContinueButton();
        }
    }

    /**
     * Handles a failed receiver lookup, or a reply that onSuccess could not read. It hides the
     * loading dialog, fills the initial amount, and shows the server description, or a default
     * busy message when no response is given.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse errorResponse) {
        progressDialog.hideLoading();
        if (!TextUtils.isEmpty(receiverId)) {
            cashInput.getUiv3EditText().setText(initialAmount);
            adjustForKeyboard(false);
            updateContinueButton();
        }
        if (errorResponse != null) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitleText("Thông Báo");
            dialog.setMessageText(errorResponse.errorDescription);
            dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                    new ActionCallback() {
                        @Override
                        public void onClick() {
                        }
                    }));
            dialog.showDialog();
        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitleText("Thông Báo");
            // The default message is written straight into the dialog's text view, which is
            // checked for null first.
            TextView messageView = dialog.messageText;
            if (messageView != null) {
                messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
            }
            dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                    new ActionCallback() {
                        @Override
                        public void onClick() {
                        }
                    }));
            dialog.showDialog();
        }
    }

    /**
     * Used for wallet transfers when ApiConstants.transactionFeesAlt is empty. It shares the
     * activity's progressDialog because it may pass control on to the receiver lookup, which hides
     * the dialog in its own callbacks.
     */
    public class FetchFeeLimitTask extends AsyncTask<String, Void, TransactionFeeLimitResponse> {

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public TransactionFeeLimitResponse doInBackground(String... args) {
            WalletApiClient wac = new WalletApiClient();
            // Runs on a background thread; only onPostExecute and onCancelled touch the views.
            return wac.getTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse response) {
            // A null, empty or data-less response leaves the cache and the limits as they were,
            // and still goes on to the lookup step below.
            if (response == null) {
            } else {
                if (response.getData() == null) {
                } else {
                    if (response.getData().getListTransactionLimit() == null || response.getData().getListTransactionLimit().size() <= 0) {
                    } else {
                        // Replaces the shared cache; if copying throws, the entries already copied
                        // stay in it.
                        ApiConstants.transactionFeesAlt = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                                TransactionFee fee = response.getData().getListTransactionLimit().get(i);
                                ApiConstants.transactionFeesAlt.add(fee);
                            }
                        } catch (Exception stretchLimitError) {
                        }
                        for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                            // Takes the first entry whose wallet level equals the session's level
                            // (ignoring case) and whose account type is 1, and reads the
                            // per-transaction maximum and minimum from it.
                            if (SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel2() != null && SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())) {
                                if (fee.getWalletAccountType() == 1) {
                                    try {
                                        maxAmount = fee.getMaxTransferPerTrans();
                                        minAmount = fee.getMinTransferPerTrans();
                                    } catch (Exception abcx) {
                                    }
                                    break;
                                }
                            }
                        }
                        // Limits that are not positive leave their hint text as it was. E.g. min
                        // 10000 shows a "10,000 đ" minimum in the DEACTIVE state until the user
                        // types.
                        if (minAmount > 0) {
                            minLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối thiểu là " + formatter.format(minAmount) + " đ");
                        }
                        if (maxAmount > 0) {
                            maxLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối đa là " + formatter.format(maxAmount) + " đ");
                        }
                    }
                }
            }
            // Passes on to the receiver lookup exactly once, keeping the dialog visible; otherwise
            // it closes the dialog here.
            if (!TextUtils.isEmpty(receiverId) && !contactFetched) {
                contactFetched = true;
                contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
            } else {
                ActivityMoneyTransfer.this.progressDialog.hideLoading();
            }
        }

        /**
         * Cancelling gives the same hand-off, so that the lookup and the dialog cleanup do not
         * depend on the fee call finishing.
         */
        @Override
        public void onCancelled() {
            if (!TextUtils.isEmpty(receiverId) && !contactFetched) {
                contactFetched = true;
                contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
            } else {
                ActivityMoneyTransfer.this.progressDialog.hideLoading();
            }
        }
    }

    /**
     * Used for card and account transfers when ApiConstants.transactionFees is empty. It owns a
     * separate loader and does not start the receiver lookup.
     */
    public class FetchTransactionFeeTask extends AsyncTask<String, Void, ListTransactionFee> {

        public final LoadingDialog loader = new LoadingDialog(ActivityMoneyTransfer.this);

        @Override
        public void onPreExecute() {
            loader.showLoading();
        }

        @Override
        public ListTransactionFee doInBackground(String... args) {
            WalletApiClient wac = new WalletApiClient();
            return wac.getTransactionFee();
        }

        @Override
        public void onPostExecute(ListTransactionFee response) {
            loader.hideLoading();

            if (response == null) {
            } else {
                if (response.getData() == null) {
                } else {
                    // An empty list keeps the old cache and limits.
                    if (response.getData().size() <= 0) {
                    } else {
                        ApiConstants.transactionFees = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.getData().size(); i++) {
                                TransactionFee fee = response.getData().get(i);
                                ApiConstants.transactionFees.add(fee);
                            }
                        } catch (Exception stretchLimitError) {
                        }
                        // Takes IBFT per-transaction limits from the first entry with bank id 164,
                        // account type 1 and a wallet level equal to the session's, ignoring case.
                        for (TransactionFee fee : ApiConstants.transactionFees) {
                            if (fee.getBankId() == 164) {
                                if (fee.getWalletAccountType() == 1) {
                                    if (fee.getWalletLevel() != null) {
                                        if (SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel2() != null) {
                                            if (fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransfer.this).getWalletLevel2())) {
                                                minAmount = fee.getMinTransferIbftPerTrans();
                                                maxAmount = fee.getMaxTransferIbftPerTrans();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (minAmount > 0) {
                            minLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối thiểu là " + formatter.format(minAmount) + " đ");
                        }
                        if (maxAmount > 0) {
                            maxLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối đa là " + formatter.format(maxAmount) + " đ");
                        }
                    }
                }
            }
        }


        @Override
        public void onCancelled() {
            loader.hideLoading();
        }
    }

    /**
     * Enables Continue only when all of these hold: a receiver exists for the type, amount and
     * message are non-empty, and the parsed amount is positive, not above the balance, and inside
     * the positive limits. E.g. balance 500000, min 50000, amount "1,000,000" leaves it disabled.
     */
    public final void updateContinueButton() {
        boolean allowContinue = true;
        if (transferType == 2 || transferType == 1) {
            if (selectedBank == null) {
                allowContinue = false;
            }
        }
        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString())) {
            allowContinue = false;
        }
        if (TextUtils.isEmpty(contentInput.getText().trim())) {
            allowContinue = false;
        }

        if (cashInput.getText().length() > 0) {
            // Any parse failure becomes -1, which the value <= 0 check then rejects.
            String money = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (money.length() > 0) {
                long value = -1;
                try {
                    value = Long.parseLong(money);
                } catch (Exception abcx) {
                    value = -1;
                }
                if (value <= 0) {
                    allowContinue = false;
                }
                if (value > Long.valueOf(balance)) {
                    allowContinue = false;
                }
                // Limits are enforced only when positive, so a missing maxAmount of -1 puts no
                // upper bound on the amount.
                if (minAmount > 0) {
                    if (value < minAmount) {
                        allowContinue = false;
                    }
                }
                if (maxAmount > 0) {
                    if (value > maxAmount) {
                        allowContinue = false;
                    }
                }
            } else {
                allowContinue = false;
            }

        } else {
            allowContinue = false;
        }

        // Card and account receivers are checked through selectedBank above; wallet transfers need
        // a contact with a phone number.
        if (transferType == 1 || transferType == 2) {

        } else {
            if (contact == null || TextUtils.isEmpty(contact.getContactPhoneNumber())) {
                allowContinue = false;
            }
        }

        continueButton.setEnabledState(allowContinue, allowContinue);
    }

    /**
     * Only successful picker results count. Codes 100 and 101 hold a bank or card receiver, 102 a
     * wallet contact as JSON, and any other code returns without re-checking the button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 || requestCode == 101) {
                if (data == null) {
                    return;
                }
                // The logo address is built from a template by putting the bank code in place of
                // its placeholder. It stays empty when there is no bank or no code, as with card
                // receivers.
                selectedBank = data.getParcelableExtra("bank");
                String slogoBank = "";
                if (selectedBank.bank != null) {
                    if (!TextUtils.isEmpty(selectedBank.bank.code)) {
                        slogoBank = "https://bank-logos.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                        slogoBank = slogoBank.replaceAll("BANK_CODE", selectedBank.bank.code);
                    }
                }
                String ktemp = "";
                String userAccount = selectedBank.userAccount;
                // Masks the account to its last four characters, e.g. "0123456789" becomes "****
                // 6789"; the account must have at least four characters.
                ktemp = "**** " + userAccount.substring(userAccount.length() - 4);
                // Tapping the picked receiver reopens the picker that matches the type; other
                // types return without doing anything.
                sourcePanel.showPickedWithMoney(slogoBank, selectedBank.receiveFullName, ktemp, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i;
                        int requestCode;
                        if (transferType == 2) {
                            i = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferActivity.class);
                            requestCode = 100;
                        } else if (transferType == 1) {
                            i = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                            requestCode = 101;
                        } else {
                            return;
                        }
                        startActivityForResult(i, requestCode);
                    }
                });

            } else if (requestCode == 102) {
                //SELECT CONATCT WALLET USER
                String jsonBenef = data.getStringExtra("UIV3_CHOSE_CONTACT");
                // The chooser returns the contact as JSON under "UIV3_CHOSE_CONTACT", and the JSON
                // is turned back into UIV3Contacts.
                UIV3Contacts user = PaymentHelper.fromJsonAs(jsonBenef, UIV3Contacts.class);

                contact = user;
                String contactName = contact.getContactsName();
                String number = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
                sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, contactName, number, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                        startActivityForResult(i, 102);
                    }
                });
            } else {
                return;
            }
            // Reached only after a 100, 101 or 102 result, so the button reflects the new
            // receiver.
            updateContinueButton();
        }
    }

    /**
     * A GO_HOME launch clears the task and restarts the home screen, so Back never goes back to
     * the screen that opened this one.
     */
    @Override
    public void onBackPressed() {
        if (goHome) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Needs a non-empty session token. It recomputes the limits from the cached fee lists on every
     * resume, including after a picker returns, or starts the task that fills the cache. It then
     * fills the initial amount once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (session.getToken() != null && !session.getToken().equalsIgnoreCase("")) {
            if (transferType == 1 || transferType == 2) {
                if (ApiConstants.transactionFees == null || ApiConstants.transactionFees.size() == 0) {
                    new FetchTransactionFeeTask().execute();
                } else {
                    // Same selection as FetchTransactionFeeTask, applied to the cached list
                    // without a network call.
                    for (TransactionFee fee : ApiConstants.transactionFees) {
                        if (fee.getBankId() == 164) {
                            if (fee.getWalletAccountType() == 1) {
                                if (fee.getWalletLevel() != null) {
                                    if (SessionManager.getInstance(this).getWalletLevel2() != null) {
                                        if (fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2())) {
                                            minAmount = fee.getMinTransferIbftPerTrans();
                                            maxAmount = fee.getMaxTransferIbftPerTrans();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (minAmount > 0) {
                        minLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối thiểu là " + formatter.format(minAmount) + " đ");
                    }
                    if (maxAmount > 0) {
                        maxLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối đa là " + formatter.format(maxAmount) + " đ");
                    }
                }
            } else {
                if (ApiConstants.transactionFeesAlt == null || ApiConstants.transactionFeesAlt.isEmpty()) {
                    new FetchFeeLimitTask().execute();
                } else {
                    // Same selection as FetchFeeLimitTask, applied to the cached list.
                    for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                        if (SessionManager.getInstance(this).getWalletLevel2() != null && SessionManager.getInstance(this).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())) {
                            if (fee.getWalletAccountType() == 1) {
                                try {
                                    maxAmount = fee.getMaxTransferPerTrans();
                                    minAmount = fee.getMinTransferPerTrans();
                                } catch (Exception abcx) {
                                }
                                break;
                            }
                        }
                    }
                    if (minAmount > 0) {
                        minLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối thiểu là " + formatter.format(minAmount) + " đ");
                    }
                    if (maxAmount > 0) {
                        maxLimitText.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối đa là " + formatter.format(maxAmount) + " đ");
                    }

                    // With a cached list no task exists to hand off to, so the lookup starts here
                    // with the dialog shown; onSuccess or onError hide it.
                    if (!TextUtils.isEmpty(receiverId) && !contactFetched) {
                        contactFetched = true;
                        progressDialog.showLoading();
                        contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
                    }
                }
            }
        }
        // Fills the amount right away on the first resume. The lookup callbacks fill it again once
        // the receiver is known.
        if (!TextUtils.isEmpty(receiverId) && !amountFilled) {
            amountFilled = true;
            cashInput.getUiv3EditText().setText(initialAmount);
            adjustForKeyboard(false);
            updateContinueButton();
        }
    }

    /**
     * Walks the view tree recursively. Every view that is not a UIV3EditText or UIV3ImageView gets
     * a touch listener that hides the keyboard and returns false, so clicks and scrolling still
     * work. Children of the excluded types are still visited.
     */
    public void setupUI(View view) {
        if (!(view instanceof UIV3EditText || view instanceof UIV3ImageView)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyBoard();
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * bottomInset is the Continue button's on-screen height. When the keyboard opens, the content
     * gets bottom padding of keyboard + button + 84 dp (e.g. 900 + 150 + 252 = 1302 px where 84 dp
     * is 252 px) and scrolls to the focused section. When it closes, the padding and margins are
     * reset.
     */
    public void adjustForKeyboard(boolean keyboardVisible) {
        RectF continueButtonBounds = AppUtils.getScreenBounds(continueButton);
        bottomInset = (int) Math.abs(continueButtonBounds.top - continueButtonBounds.bottom);
        if (keyboardVisible) {
            if (cashInput.getUiv3EditText().isFocused()) {

                // Sets the clearFocusOnTouch flag inherited from BaseActivity to false while the
                // amount field has focus and the keyboard is open, and to true in the other
                // branches.
                clearFocusOnTouch = false;

                // The grid shows the default transfer values each time the keyboard opens on the
                // amount field, until the user types.
                List<CardValue> list = new ArrayList<>();
                list = CardsValue.getTransferValuesFirst();
                try {
                    suggestAdapter.updateValues(list);
                } catch (Exception exx) {
                }

                final int buttonHeight = AppUtils.dpToPx(84, this);
                contentLayout.setPadding(0, 0, 0, keypadHeight + bottomInset + buttonHeight);
                scrollView.smoothScrollTo(0, titleText.getTop());
                suggestGrid.setVisibility(View.VISIBLE);
            } else if (contentInput.getUiv3EditText().isFocused()) {

                clearFocusOnTouch = true;

                final int buttonHeight = AppUtils.dpToPx(84, this);
                contentLayout.setPadding(0, 0, 0, keypadHeight + bottomInset + buttonHeight);
                scrollView.smoothScrollTo(0, contentTitleText.getTop());
                suggestGrid.setVisibility(View.GONE);
            }
        } else {
            suggestGrid.setVisibility(View.GONE);
            contentLayout.setPadding(0, 0, 0, 0);
            AppUtils.setViewMargins(suggestContinueLayout, 0, 0, 0, 0);
            clearFocusOnTouch = true;
        }
    }

    /**
     * Replaces the adapter's rows in place and redraws them; any exception, such as a null
     * adapter, is ignored.
     */
    public static void fillSuggestions(ActivityMoneyTransfer tab, String realCardValue) {
        List<CardValue> suggestions = calculateSuggest(realCardValue);

        try {
            CardValueListAdapter adapter = tab.suggestAdapter;
            adapter.cardValues.clear();
            adapter.cardValues.addAll(suggestions);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    /**
     * Turns the typed digits into three amounts. Dots, commas and spaces are removed, and at most
     * 8 digits are kept. The first amount has the same leading digits scaled into the 10000–99999
     * range; the other two are 10 and 100 times that. E.g. "25" gives 25000, 250000 and 2500000.
     */
    private static List<CardValue> calculateSuggest(String cardValue) {
        List<CardValue> output = new ArrayList<CardValue>();
        if (cardValue != null) {
            cardValue = cardValue.trim();
        }
        if (cardValue == null || cardValue.length() == 0) {
            output = new ArrayList<CardValue>();
        } else {
            String cvalue = cardValue.replaceAll("[,. ]", "");
            if (cvalue.length() > 8) {
                cvalue = cvalue.substring(0, 8);
            }
            long cardValueLong = -1;
            try {
                // Other non-digit characters make the parse fail, which leaves -1 and an empty
                // list.
                cardValueLong = Long.parseLong(cvalue);
            } catch (Exception ecc) {
            }
            if (cardValueLong > 0) {
                // The value divided by 10^(length-1) is always at least 1 and below 10. E.g.
                // "123456" gives 12345.6, which the int cast turns into 12345. The third amount
                // stays below 10,000,000, so it fits in an int.
                double firstSuggestion = (1 * 10000 * cardValueLong) / Math.pow(10, cvalue.length() - 1);
                double secondSuggestion = (10 * 10000 * cardValueLong) / Math.pow(10, cvalue.length() - 1);
                double thirdSuggestion = (100 * 10000 * cardValueLong) / Math.pow(10, cvalue.length() - 1);
                CardValue card = new CardValue();
                PaymentHelper.setCardValue(card, (int) firstSuggestion, firstSuggestion);
                // The card that PaymentHelper.addCardValue returns is reused to hold the next
                // amount; the third card is added with output.add directly.
                card = PaymentHelper.addCardValue(output, card);

                PaymentHelper.setCardValue(card, (int) secondSuggestion, secondSuggestion);
                CardValue thirdCard = PaymentHelper.addCardValue(output, card);

                PaymentHelper.setCardValue(thirdCard, (int) thirdSuggestion, thirdSuggestion);
                output.add(thirdCard);
            }
        }
        return output;
    }

    /**
     * Hides the keyboard only when the window has a focused view, ignoring any failure, so that
     * the touch listeners can call it at any time.
     */
    private void hideKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (this.getWindow().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
        }
    }
}
