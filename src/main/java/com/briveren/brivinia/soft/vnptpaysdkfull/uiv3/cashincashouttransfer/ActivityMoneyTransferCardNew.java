/*
 * Collects a card number, an amount and a transfer text, then asks the server to accept a wallet
 * transfer to that card before opening UIV3WalletTransferIBFTActivity with the request and reply.
 * onResume loads the fee table (cached in ApiConstants.transactionFees or fetched by
 * FetchTransactionFeesTask), takes the minimum and maximum per transfer from it, and then fills
 * bankList through loadBankList. The card lookup, the recent-card picker and an incoming "bank"
 * extra all fill transferBank and set isCheckAccount. The text watchers on the card, amount and
 * content fields each end in updateContinueButton, which enables the continue button only when all
 * three are valid. The continue handler may switch walletAccountType from 1 to 5 and runs balance
 * checks before it sends the request.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.app.Activity;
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
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueContextAdapter;
import app.config.ApiConstants;
import app.database.CustomerDbHelper;
import app.meltabex.callbacks.CheckActiveIbftCallback;
import app.meltabex.callbacks.CheckInforIbftCallback;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;
import app.text.LocalizedText;
import wallet.api.WalletApiClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityMoneyTransferCardNew extends BaseActivity {
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount accountInput;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount accountNameInput;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew amountInput;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView amountError;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount bankNameInput;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button continueButton;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew contentInput;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView contentHint;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord contentCounter;
    public View rootView;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView suggestGrid;
    public LinearLayout contentLayout;
    /**
     * Formats amounts for the limit messages with the default locale's grouping separator, e.g.
     * 50000 becomes "50,000" in an English locale.
     */
    public java.text.DecimalFormat moneyFormat = new java.text.DecimalFormat("###,###");
    public SessionManager sessionManager;
    public boolean keyboardShown = false;
    /** True while the amount suggestions are not shown. */
    public boolean hideKeyboardEnabled = true;
    public int keypadHeight = 0;
    public int buttonHeight = 0;
    /**
     * The list the suggestion grid's adapter starts with; the amount watcher and adjustForKeyboard
     * later replace the adapter's cards.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
    public CardValueContextAdapter cardAdapter;
    public TransferIBFTBank transferBank;
    public LoadingDialog progressDialog;
    public List<Bank> bankList;
    public ConstraintLayout ll_cash_trasfer_new_button;
    public ImageView ivSave;
    /**
     * Sending wallet account type, read from the "sendWalletAccountType" extra with a default of
     * 1; the continue handler can set it to 5 for one attempt, and the fee lookups match fees
     * against it.
     */
    public int walletAccountType = 1;
    public final HashMap<Integer, Integer> feeMap = new HashMap<>();
    /**
     * Lower amount limit, replaced by the fee table's minimum per transfer once a matching fee row
     * is found; updateContinueButton ignores it when it is not above zero.
     */
    public long minTransferAmount = 50000;
    /**
     * Upper amount limit; -1 or any value not above zero means no upper limit in
     * updateContinueButton and in the amount watcher.
     */
    public long maxTransferAmount = -1;
    /**
     * Balance string for the active account type; it is compared with Long.valueOf, so it must
     * hold plain digits when the continue handler reads it.
     */
    public String currentBalance = "";

    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView titleText;
    public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView tvErrorId;
    public ScrollView scroll;
    public View llName;
    public View llBankSave;
    /**
     * Toggled by llBankSave; when true, a successful check stores the card as a recent transfer
     * and the flag is passed on as "isSaveRecent".
     */
    public boolean isSave = false;
    /**
     * True only while the typed card number matches transferBank.userAccount, which was verified
     * by lookup, picker or intent; updateContinueButton needs it.
     */
    public boolean isCheckAccount = false;
    public static final int NO_OP_ID = 0;
    /**
     * Set from the "GO_HOME" extra; onBackPressed then restarts ActivityHome in a new, cleared
     * task instead of going back.
     */
    public boolean openFromHome = false;
    // Keeps only letters, digits and spaces in the transfer content
    public final InputFilter contentFilter = new InputFilter() {
        // Returning null keeps the typed text unchanged, and returning text replaces it; for
        // example, typing "a-b" becomes "ab".
        @Override
        public CharSequence filter(CharSequence source, int indexSourceStart, int indexSourceEnd,
                                   Spanned dest, int indexDestStart, int indexDestEnd) {
            // Builds only the valid characters of the range that was typed or pasted; keepOriginal
            // turns false once any character is dropped.
            StringBuilder filteredStringBuilder = new StringBuilder(indexSourceEnd - indexSourceStart);
            boolean keepOriginal = true;

            for (int i = indexSourceStart; i < indexSourceEnd; i++) {
                char currentChar = source.charAt(i);

                if (isValidChar(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                } else {
                    keepOriginal = false;
                }
            }

            if (keepOriginal) {
                return null;
            }
            // A styled source keeps its spans after filtering; a plain source gets the filtered
            // builder back.
            if (source instanceof Spanned) {
                SpannableString sb = new SpannableString(filteredStringBuilder);

                // Adding the span back
                TextUtils.copySpansFrom((Spanned) source, indexSourceStart, filteredStringBuilder.length(), null, sb, 0);

                return sb;
            }
            return filteredStringBuilder;
        }
    };

    /**
     * Character.isLetter accepts letters in any script, including accented Vietnamese ones, so
     * diacritics pass here and are only removed when the request is built.
     */
    private boolean isValidChar(char character) {
        boolean isValid = Character.isLetter(character) ||
                Character.isSpaceChar(character) ||
                Character.isDigit(character);
        return isValid;
    }

    /**
     * Does nothing when no view in the window has focus; otherwise it closes the keyboard through
     * the focused view's window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getWindow().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Stores the recipient as a Base64 encoded, '#'-separated recent transfer record
    public static void saveRecentTransfer(ActivityMoneyTransferCardNew activity) {
        // Fields are joined in the order card number, receiver name, receiver bank code, bank code
        // and bank name; a null field adds nothing, but its '#' is still written, so the record
        // always has five fields.
        StringBuilder builder = new StringBuilder();
        builder.append(activity.transferBank.userAccount);
        builder.append("#");
        String receiveFullName = activity.transferBank.receiveFullName;
        if (receiveFullName != null) {
            builder.append(receiveFullName);
        }
        builder.append("#");
        String receiveBankCode = activity.transferBank.receiveBankCode;
        if (receiveBankCode != null) {
            builder.append(receiveBankCode);
        }
        builder.append("#");
        // Reads transferBank.bank, so a bank must be set on transferBank before this runs; the
        // lookup success path always sets one.
        String code = activity.transferBank.bank.code;
        if (code != null) {
            builder.append(code);
        }
        builder.append("#");
        String receiveBankName = activity.transferBank.receiveBankName;
        if (receiveBankName != null) {
            builder.append(receiveBankName);
        }
        String payload = builder.toString();
        try {
            // NO_WRAP gives a single line of Base64 with no line breaks; if encoding throws, the
            // plain joined text is saved instead.
            payload = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        // The database write runs on the task's background thread; the record is stored as type
        // "TRANSFER_IBFT" with receive type "CARD".
        activity.new SaveRecentTransferTask("TRANSFER_IBFT", payload, "CARD", "").execute();
    }

    /**
     * Inserts the recent record only when getRecent finds no row with this type and payload, and
     * returns the insert's result; it returns -1 when the record already exists.
     */
    public long saveCustomer(String transactionType, String payload, String receiveType, String extraValue) {
        CustomerDbHelper dbHelper = new CustomerDbHelper(this);
        if (dbHelper.getRecent(transactionType, payload) == null) {
            return dbHelper.insertRecent(transactionType, payload, receiveType, "", extraValue);
        }
        return -1L;
    }

    /**
     * Turns a partly typed amount into three suggestions that place its digits at the
     * ten-thousands, hundred-thousands and millions; input that is empty, not a number or zero
     * gives an empty list.
     */
    private ArrayList<CardValue> buildSuggestionCardValuesByInput(String input) {
        ArrayList<CardValue> items = new ArrayList<>();
        if (input != null) {
            input = input.trim();
        }
        if (input != null && input.length() != 0) {
            // Removes grouping dots, commas and spaces, and keeps at most eight digits, so the
            // long and double arithmetic below stay small.
            String digits = input.replaceAll("[,. ]", "");
            if (digits.length() > 8) {
                digits = digits.substring(0, 8);
            }
            long number = -1;
            try {
                number = Long.parseLong(digits);
            } catch (Exception ignored) {
            }
            if (number > 0) {
                // Divides by 10^(digits-1) so the leading digit lands on the target place: "5"
                // gives 50000, 500000 and 5000000; "25" gives 25000, 250000 and 2500000; "1.500"
                // becomes 1500 with four digits, giving 15000, 150000 and 1500000.
                double firstValue = 10000L * number / Math.pow(10.0, digits.length() - 1);
                double secondValue = 100000L * number / Math.pow(10.0, digits.length() - 1);
                double thirdValue = number * 1000000L / Math.pow(10.0, digits.length() - 1);
                CardValue first = new CardValue();
                first.setValue((int) firstValue);
                first.setPrice(firstValue);
                items.add(first);
                CardValue second = new CardValue();
                second.setValue((int) secondValue);
                second.setPrice(secondValue);
                items.add(second);
                CardValue third = new CardValue();
                third.setValue((int) thirdValue);
                third.setPrice(thirdValue);
                items.add(third);
            }
        } else {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Builds the screen, wires every listener, prefills the content, and finally reads the "bank"
     * extra, which replaces the empty transferBank created earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this);
        setContentView(R.layout.activity_money_transfer_card_new);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Chuyển Tiền Đến Thẻ");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        navigationBar.leftButton.setOnClickListener(onClickListener);
        bankList = new ArrayList<>();
        progressDialog = new LoadingDialog(this);
        this.sessionManager = SessionManager.getInstance(this);
        // The available balance is the default; when the wallet level is known and is not "5", the
        // prepaid balance is used if it exists. onActivityResult applies the same rule after a
        // top-up.
        currentBalance = sessionManager.getAvailableBalance2();
        if (sessionManager.getWalletLevel2() != null && !sessionManager.getWalletLevel2().equalsIgnoreCase("5")) {
            if (sessionManager.getAvailableBalancePrepaid() != null)
                currentBalance = sessionManager.getAvailableBalancePrepaid();

        }
        walletAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);
        contentLayout = findViewById(R.id.llContent);
        amountInput = findViewById(R.id.cash_input);
        transferBank = new TransferIBFTBank();
        amountInput.setupContainerClick();

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only updateContinueButton enables it, so a user can reach the handler
        // below only with a checked card, non-empty content and an amount inside the limits.
        continueButton.setEnabledState(false, false);

        // next activity
        continueButton.setOnClickListener(new View.OnClickListener() {
            // Validates the amount against balances and limits, showing a dialog and stopping if a
            // check fails; otherwise it sends the check-active request, which is built the same
            // way in both paths.
            @Override
            public void onClick(View v) {

                try {
                    hideSoftKeyboard(ActivityMoneyTransferCardNew.this);
                } catch (Exception e) {

                }
                // Removes dots and commas so that "1.500.000" parses as 1500000; text that does
                // not parse leaves amountTransfer at -1.
                String amountNumber = amountInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();


                if (amountNumber.length() > 0) {

                    long amountTransfer = -1;

                    try {
                        amountTransfer = Long.parseLong(amountNumber);
                    } catch (Exception ignored) {

                    }
                    // When a type-1 transfer exceeds the prepaid balance and the MM account exists
                    // with status 1, the transfer is retried from account type 5.
                    if (walletAccountType == 1 && sessionManager.getAvailableBalancePrepaid() != null && amountTransfer > Long.valueOf(sessionManager.getAvailableBalancePrepaid()) && sessionManager.isHasMM() && sessionManager.getStatusMM() == 1) {
                        walletAccountType = 5;
                        // Looks up the type-5 limits for bank id 164 and the user's wallet level;
                        // they overwrite minTransferAmount and maxTransferAmount, which the amount
                        // watcher and updateContinueButton also read, until the next lookup.
                        for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                            if (transactionFee.getBankId() == 164
                                    && transactionFee.getWalletAccountType() == walletAccountType
                                    && transactionFee.getWalletLevel() != null
                                    && sessionManager.getWalletLevel2() != null
                                    && transactionFee.getWalletLevel().equalsIgnoreCase(sessionManager.getWalletLevel2()))

                            {
                                minTransferAmount = transactionFee.getMinTransferIbftPerTrans();
                                maxTransferAmount = transactionFee.getMaxTransferIbftPerTrans();
                                break;

                            }

                        }
                        // The bounds are strict: an amount equal to the minimum or the maximum
                        // fails this test. If it then hits none of the dialogs below, it falls
                        // through to the general balance check with walletAccountType still 5.
                        if (Long.valueOf(sessionManager.getAvailableBalanceMM()) > amountTransfer && amountTransfer > minTransferAmount && amountTransfer < maxTransferAmount) {
                            String content = AppUtils.removeVietnameseDiacritics(contentInput.getText().toString().trim());
                            CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                            request.setReceiveAcc(transferBank.userAccount);
                            request.setReceiveType("CARD");
                            request.setReceiveBankCode("");
                            request.setSendWalletAccountType(walletAccountType);
                            request.setSendWalletId(sessionManager.getWalletId());
                            request.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                            request.setSendPhoneNumber(sessionManager.getPhone());
                            request.setTransferAmount(Long.valueOf(amountNumber));
                            request.setTransferContent(content);
                            AppUtils.sendCheckActiveFundTransferIbft(request,ActivityMoneyTransferCardNew.this, new CheckActiveIbftCallback() {
                                @Override
                                public void onFailure(CheckActiveFundTransferIbftResponse response) {
                                    String err = "Hệ thống đang bận, vui lòng thử lại!";
                                    try {


                                        // Error code "267" shows the server's description as it
                                        // is; other codes use the shared message table, then the
                                        // description, then the generic busy message. Any
                                        // exception also gives the busy message.
                                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                            err = response.getErrorDescription();
                                        } else {
                                            err = ApiConstants.mainMessages.get(response.errorCode);
                                            if (TextUtils.isEmpty(err)) {
                                                err = response.getErrorDescription();
                                            }
                                        }
                                        if (TextUtils.isEmpty(err)) err = "Hệ thống đang bận, vui lòng thử lại!";
                                    } catch (Exception e) {
                                        err = "Hệ thống đang bận, vui lòng thử lại!";
                                    }

                                    OneButtonDialog errorDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                                    errorDialog.setTitleText("Thông Báo");
                                    errorDialog.setMessageText(err);
                                    errorDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                                    errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                    View.OnClickListener emptyListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    };
                                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, emptyListener));
                                    errorDialog.showDialog();
                                }

                                @Override
                                public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                                    // The recent record is saved only after the server accepts the
                                    // check, so a failed check stores nothing.
                                    if (isSave
                                    ) {
                                        saveRecentTransfer(ActivityMoneyTransferCardNew.this);
                                    }
                                    Bundle bundle = new Bundle();
                                    request.bankCodeRecent = transferBank.bank.code;
                                    // Copies the recipient name and bank from transferBank into
                                    // the reply so that the next screen gets them with the server
                                    // data.
                                    response.data.receiveFullName=transferBank.receiveFullName;
                                    response.data.receiveBankName=transferBank.receiveBankName;
                                    response.data.receiveBankCode=transferBank.receiveBankCode;
                                    bundle.putSerializable("request", request);
                                    bundle.putSerializable("response", response);
                                    bundle.putString("paymentType", "WALLET");
                                    bundle.putBoolean("isWallet",  true);
                                    bundle.putBoolean("isSaveRecent", isSave);
                                    bundle.putInt("type", 1);
                                    bundle.putInt("sendWalletAccountType", walletAccountType);
                                    walletAccountType = 1;
                                    bundle.putParcelable("bank", transferBank);
                                    Intent intent = new Intent(ActivityMoneyTransferCardNew.this, UIV3WalletTransferIBFTActivity.class);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }


                            });

                            // The confirmation screen receives type 5, and walletAccountType is
                            // then reset to 1 for the next transfer.
                            return;
                        }


                        // Each limit dialog resets walletAccountType to 1 before returning, so the
                        // next tap starts again from the prepaid account.
                        if (amountTransfer < minTransferAmount) {
                            AppUtils.showTransferContactDialog(ActivityMoneyTransferCardNew.this, "", "Số tiền chuyển tối thiểu là " + moneyFormat.format(minTransferAmount) + "đ", true, false, "Nạp tiền", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            walletAccountType = 1;
                            return;
                        }
                        // Amounts above 10,000,000 get the fixed monthly-limit message; this check
                        // comes before the fee-table maximum.
                        if (amountTransfer > 10000000) {
                            AppUtils.showTransferContactDialog(ActivityMoneyTransferCardNew.this, "", "Tài khoản đã vượt quá hạn mức tháng", true, false, "Nạp tiền", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            walletAccountType = 1;
                            return;
                        }
                        if (amountTransfer > maxTransferAmount) {
                            AppUtils.showTransferContactDialog(ActivityMoneyTransferCardNew.this, "", "Số tiền chuyển tối đa là " + moneyFormat.format(maxTransferAmount) + "đ", true, false, "Nạp tiền", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            walletAccountType = 1;
                            return;
                        }
                        // The MM balance is too low as well: a two-button dialog offers skipping
                        // or topping up, and both buttons and the return path reset
                        // walletAccountType to 1.
                        if (amountTransfer > Long.valueOf(sessionManager.getAvailableBalanceMM())) {
                            TwoButtonDialog transferSuggestionDialog = new TwoButtonDialog(ActivityMoneyTransferCardNew.this);
                            transferSuggestionDialog.setTitleText("Thông Báo");
                            if (transferSuggestionDialog.messageView != null) {
                                transferSuggestionDialog.messageView.setText("Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví Acme hoặc Tiền Di Động");
                            }
                            transferSuggestionDialog.negativeButton.setText(LocalizedText.get("Bỏ Qua"));
                            transferSuggestionDialog.positiveButton.setText(LocalizedText.get("Nạp Tiền Ngay"));
                            View.OnClickListener skipListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    walletAccountType = 1;

                                }
                            };
                            transferSuggestionDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(transferSuggestionDialog, skipListener));
                            View.OnClickListener topUpListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    walletAccountType = 1;
                                    // The second dialog opens ActivityCashIn either as a "WALLET"
                                    // cash-in or as a "MOBILEMONEY" cash-in, one for each button.
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferCardNew.this, "", "Số dư không đủ", true, false, "Nạp tiền", "Nạp tiền", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(ActivityMoneyTransferCardNew.this, ActivityCashIn.class);
                                            intent.putExtra("CASHIN_TYPE", "WALLET");
                                            startActivity(intent);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(ActivityMoneyTransferCardNew.this, ActivityCashIn.class);
                                            intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                            startActivity(intent);
                                        }
                                    });

                                }
                            };
                            transferSuggestionDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(transferSuggestionDialog, topUpListener));
                            transferSuggestionDialog.showDialog();

                            walletAccountType = 1;
                            return;
                        }

                    }

                    // Type 1 checks against the prepaid balance when it exists, or else the
                    // available balance; any other type checks against the MM balance.
                    if (walletAccountType == 1) {
                        currentBalance = sessionManager.getAvailableBalancePrepaid() != null ? sessionManager.getAvailableBalancePrepaid() : sessionManager.getAvailableBalance2();
                    } else {
                        currentBalance = sessionManager.getAvailableBalanceMM();
                    }
                    if (amountTransfer > Long.valueOf(currentBalance)) {
                        String msg = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví Acme";
                        if (walletAccountType == 1) {
                            msg = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví Acme";
                        } else {
                            msg = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Tiền Di Động";
                        }
                        TwoButtonDialog transferSuggestionDialog = new TwoButtonDialog(ActivityMoneyTransferCardNew.this);
                        transferSuggestionDialog.setTitleText("Thông Báo");
                        if (transferSuggestionDialog.messageView != null) {
                            transferSuggestionDialog.messageView.setText(msg);
                        }
                        transferSuggestionDialog.negativeButton.setText(LocalizedText.get("Bỏ Qua"));
                        transferSuggestionDialog.positiveButton.setText(LocalizedText.get("Nạp Tiền Ngay"));
                        View.OnClickListener skipListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        };
                        transferSuggestionDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(transferSuggestionDialog, skipListener));
                        // Started for result 104, so onActivityResult reloads currentBalance after
                        // a successful top-up.
                        View.OnClickListener topUpListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityMoneyTransferCardNew.this, ActivityCashIn.class);
                                intent.putExtra("processingPayment", true);
                                startActivityForResult(intent, 104);
                            }
                        };
                        transferSuggestionDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(transferSuggestionDialog, topUpListener));
                        transferSuggestionDialog.showDialog();

                        return;
                    }
                }

                // Diacritics are stripped from the content that was already filtered; the card
                // number goes as receiveAcc with an empty bank code and receive type "CARD".
                String content = AppUtils.removeVietnameseDiacritics(contentInput.getText().toString().trim());
                CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                request.setReceiveAcc(transferBank.userAccount);
                request.setReceiveType("CARD");
                request.setReceiveBankCode("");
                request.setSendWalletAccountType(walletAccountType);
                request.setSendWalletId(sessionManager.getWalletId());
                // The session user id must be a decimal number, because it is parsed into a long.
                request.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                request.setSendPhoneNumber(sessionManager.getPhone());
                request.setTransferAmount(Long.valueOf(amountNumber));
                request.setTransferContent(content);
                AppUtils.sendCheckActiveFundTransferIbft(request,ActivityMoneyTransferCardNew.this, new CheckActiveIbftCallback() {
                    @Override
                    public void onFailure(CheckActiveFundTransferIbftResponse response) {
                        String err = "Hệ thống đang bận, vui lòng thử lại!";
                        try {


                            if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                err = response.getErrorDescription();
                            } else {
                                err = ApiConstants.mainMessages.get(response.errorCode);
                                if (TextUtils.isEmpty(err)) {
                                    err = response.getErrorDescription();
                                }
                            }
                            if (TextUtils.isEmpty(err)) err = "Hệ thống đang bận, vui lòng thử lại!";
                        } catch (Exception e) {
                            err = "Hệ thống đang bận, vui lòng thử lại!";
                        }

                        OneButtonDialog errorDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                        errorDialog.setTitleText("Thông Báo");
                        errorDialog.setMessageText(err);
                        errorDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                        errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        View.OnClickListener emptyListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        };
                        errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, emptyListener));
                        errorDialog.showDialog();
                    }

                    @Override
                    public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                        if (isSave
                        ) {
                            saveRecentTransfer(ActivityMoneyTransferCardNew.this);
                        }
                        Bundle bundle = new Bundle();
                        // This path puts the current walletAccountType into the bundle and does
                        // not reset it.
                        request.bankCodeRecent = transferBank.bank.code;
                        response.data.receiveFullName=transferBank.receiveFullName;
                        response.data.receiveBankName=transferBank.receiveBankName;
                        response.data.receiveBankCode=transferBank.receiveBankCode;
                        bundle.putSerializable("request", request);
                        bundle.putSerializable("response", response);
                        bundle.putString("paymentType", "WALLET");
                        bundle.putBoolean("isWallet", true);
                        bundle.putBoolean("isSaveRecent", isSave);
                        bundle.putInt("type", 1);
                        bundle.putInt("sendWalletAccountType", walletAccountType);
                        bundle.putParcelable("bank", transferBank);
                        Intent intent = new Intent(ActivityMoneyTransferCardNew.this, UIV3WalletTransferIBFTActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }


                });

            }
        });

        amountError = findViewById(R.id.tvError);
        amountError.setVisibility(View.GONE);
        scroll = findViewById(R.id.scroll);
        ll_cash_trasfer_new_button = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        tvErrorId = findViewById(R.id.tvErrorId);
        accountInput = findViewById(R.id.tvAccountId);
        // The account field shows its lookup action; that action fires onRecentClick below.
        accountInput.setCheckAccount(true);
        accountInput.setHintText("Nhập số thẻ");
        llName = findViewById(R.id.llName);
        llName.setVisibility(View.GONE);

        accountNameInput = findViewById(R.id.tvAccountName);
        bankNameInput = findViewById(R.id.tvBankName);
        llBankSave = findViewById(R.id.llBankSave);
        // Any edit clears the verified state unless the text again equals the verified card
        // number, compared without case; that restores it without a new lookup.
        accountInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                tvErrorId.setVisibility(View.GONE);
                isCheckAccount = false;
                if (transferBank != null) {
                    if (!TextUtils.isEmpty(transferBank.userAccount) && transferBank.userAccount.equalsIgnoreCase(s.toString())) {
                        isCheckAccount = true;
                        llName.setVisibility(View.VISIBLE);
                    } else {
                        llName.setVisibility(View.GONE);
                    }
                } else {
                    llName.setVisibility(View.GONE);
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // AlphanumericInputFilter runs first and LengthFilter second on its output, so a pasted
        // "1234-5678" becomes "12345678", and card numbers are capped at 19 characters.
        InputFilter[] filterDealerReg = new InputFilter[]{new AlphanumericInputFilter(), new InputFilter.LengthFilter(19)};
        accountInput.getUiv3EditText().setFilters(filterDealerReg);
        accountInput.setOnInputAccountClick(new UIV3InputAccount.OnAccountClickListener() {
            // Looks up the typed card number, with spaces removed, and fills transferBank from the
            // reply; an empty number sends nothing.
            @Override
            public void onRecentClick() {
                CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                String account = accountInput.getText().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(account)) return;
                request.setReceiveAcc(account);
                request.setReceiveType("CARD");
                request.setReceiveBankCode("");

                AppUtils.queryIbftTransferInfo(request,  ActivityMoneyTransferCardNew.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse response) {
                        CheckInforTransferIbftData data = response.getData();
                        if (data != null) {
                            isCheckAccount = true;
                            Bank bankDetail = null;
                            // Matches the reply's bank code with seabankIbftId in bankList; if
                            // bankList has not loaded or has no match, a minimal Bank with that
                            // code and name is built instead.
                            for (Bank b : bankList) {
                                if (b.seabankIbftId.equalsIgnoreCase(data.receiveBankCode)) {
                                    bankDetail = b;
                                    break;
                                }

                            }
                            transferBank.receiveFullName = data.receiveFullName;
                            transferBank.receiveBankName = data.receiveBankName;
                            transferBank.receiveBankCode = data.receiveBankCode;
                            // The stored account is the space-free number that was sent, so the
                            // account watcher's comparison works only if the field shows the same
                            // text.
                            transferBank.userAccount = request.getReceiveAcc();
                            if (bankDetail != null) {
                                transferBank.bank = bankDetail;
                            } else {
                                Bank bank = new Bank();
                                bank.seabankIbftId = data.receiveBankCode;
                                bank.name = data.receiveBankName;
                                transferBank.bank = bank;
                            }

                            accountInput.showCheckedState();
                            bankNameInput.setDataDisable(transferBank.receiveBankName);
                            accountNameInput.setDataDisable(transferBank.receiveFullName);
                            tvErrorId.setVisibility(View.GONE);
                            llName.setVisibility(View.VISIBLE);
                            accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);

                            updateContinueButton();
                        } else {

                            // A success reply with no data counts as a failure; isCheckAccount is
                            // left as the watcher set it, which is false after any edit.
                            tvErrorId.setText("* Hệ thống đang bận vui lòng thử lại");
                            tvErrorId.setVisibility(View.VISIBLE);
                            accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse response) {

                        isCheckAccount = false;
                        String err = "";
                        try {

                            // Same message rules as the transfer check; if an exception is thrown
                            // before a message is chosen, err stays empty and only "* " is shown.
                            if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                err = response.getErrorDescription();
                            } else {
                                err = ApiConstants.mainMessages.get(response.errorCode);
                                if (TextUtils.isEmpty(err)) {
                                    err = response.getErrorDescription();
                                }
                            }
                            if (TextUtils.isEmpty(err)) err = "Hệ thống đang bận, vui lòng thử lại!";

                        } catch (Exception e) {

                        }

                        tvErrorId.setText("* " + err);
                        tvErrorId.setVisibility(View.VISIBLE);
                        accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                    }


                });
            }

            // Opens the recent-card picker; its result comes back as request 100 in
            // onActivityResult.
            @Override
            public void onCheckClick() {
                Intent intent = new Intent(ActivityMoneyTransferCardNew.this, ActivityMoneyTransferCardRecentNew.class);
                startActivityForResult(intent, 100);
            }
        });
        ivSave = findViewById(R.id.ivSave);
        llBankSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assignment flips isSave and then tests the new value, so the checked icon
                // shows exactly when saving is on.
                if ((isSave = !isSave)) {
                    ivSave.setImageResource(R.drawable.ic_checked_save_transfer);
                } else {
                    ivSave.setImageResource(R.drawable.ic_uncheck_save_transfer);
                }
            }
        });
        amountInput.setTextChangeListennerV2(new UIV3CashInputNew.OnValueChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onValueChanged(CharSequence s, int start, int before, int count, long value) {
                // Non-empty text rebuilds the suggestions from the typed digits; empty text brings
                // back the default transfer values. cardAdapter is assigned later in onCreate, and
                // any exception from the adapter update is ignored.
                if (s.toString().length() > 0) {
                    ArrayList<CardValue> items = buildSuggestionCardValuesByInput(s.toString());
                    try {
                        cardAdapter.cardValues.clear();
                        cardAdapter.cardValues.addAll(items);
                        cardAdapter.notifyDataSetChanged();

                    } catch (Exception ex) {

                    }
                } else {
                    List<CardValue> items = new ArrayList<>();
                    items = CardsValue.getTransferValuesFirst();
                    try {
                        cardAdapter.updateCards(items);

                    } catch (Exception ex) {

                    }
                }

                if (s.length() > 0) {

                    long transferAmount = value;
                    boolean isError = false;
                    // Validates the widget's parsed value: with min 50000 and max 20,000,000,
                    // 30000 shows the minimum error and 25,000,000 the maximum error; a max not
                    // above zero is never checked.
                    if (minTransferAmount >= 0) {
                        if (transferAmount < minTransferAmount) {
                            amountError.setText("* Số tiền tối thiểu là " + moneyFormat.format(minTransferAmount) + " đ");
                            isError = true;


                        } else if (maxTransferAmount > 0 && transferAmount > maxTransferAmount) {
                            amountError.setText("* Số tiền tối đa là " + moneyFormat.format(maxTransferAmount) + " đ");
                            isError = true;
                        }
                    } else if (maxTransferAmount > 0 && transferAmount > maxTransferAmount) {
                        amountError.setText("* Số tiền tối đa là " + moneyFormat.format(maxTransferAmount) + " đ");
                        isError = true;
                    }

                    // Only the red border and the error text change here; updateContinueButton
                    // disables the button on its own.
                    if (isError) {
                        amountError.setVisibility(View.VISIBLE);
                        amountInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                    } else {
                        amountError.setVisibility(View.GONE);
                        amountInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                    }
                } else {

                    amountError.setVisibility(View.GONE);
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupUI(rootView);
        // Runs on every layout pass but calls adjustForKeyboard only when the keyboard state
        // flips, because keyboardShown keeps the last state.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The keyboard height is the part of the window hidden under the visible frame;
                // with a 2000-pixel screen, an 800-pixel gap is more than 300 (15%) and counts as
                // a shown keyboard.
                keypadHeight = screenHeight - r.bottom;
                Log.d("Cashin", "keypadHeight = " + keypadHeight);
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    if (!keyboardShown) {
                        keyboardShown = true;
                        adjustForKeyboard(keyboardShown);

                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                        adjustForKeyboard(keyboardShown);
                    }
                }
            }
        });
        suggestGrid = findViewById(R.id.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        // The adapter's cardValues list is what the click handler indexes and the amount watcher
        // replaces, so the grid shows whatever that list holds.
        cardAdapter = new CardValueContextAdapter(this.cashInValues, this);
        suggestGrid.setAdapter(cardAdapter);

        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CardValue value = cardAdapter.cardValues.get(i);
                // Setting the text fires the amount watcher, which rebuilds the suggestions,
                // checks the limits and updates the button; the cursor then moves to the end.
                amountInput.getUiv3EditText().setText(value.getValue() + "");
                amountInput.getUiv3EditText().setSelection(amountInput.getUiv3EditText().getText().toString().length());
                // hide keyboard
                if (amountInput.getUiv3EditText().isFocused()) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getUiv3EditText().getWindowToken(), 0);
                }

                suggestGrid.setVisibility(View.GONE);
            }
        });

        contentInput = findViewById(R.id.input_content);
        titleText = findViewById(R.id.tittle);
        // contentFilter runs before the 70-character cap, so dropped characters don't count toward
        // the limit that the counter shows.
        InputFilter.LengthFilter lengthContent = new InputFilter.LengthFilter(70);
        InputFilter[] filters = new InputFilter[]{contentFilter, lengthContent};
        contentInput.getUiv3EditText().setFilters(filters);
        contentHint = findViewById(R.id.text_content_trasfer_tittle);
        // The visible-password variation keeps the text visible while keyboards typically offer no
        // word suggestions for it.
        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        String textTransferContent = "";

        // The default content is the username followed by " chuyen tien", or the phone number when
        // the username is null or empty.
        String userName = sessionManager.getUsername();
        String phoneNumber = sessionManager.getPhone();
        try {

            if (userName != null && !userName.equalsIgnoreCase(""))
                textTransferContent = userName + " chuyen tien";
            else
                textTransferContent = phoneNumber + " chuyen tien";
            contentInput.getUiv3EditText().setText(textTransferContent);
        } catch (Exception ignored) {

        }
        contentCounter = findViewById(R.id.text_check3);
        // Sets the counter for the prefilled text, since setText ran before the counter's watcher
        // below was added.
        if (contentInput.getUiv3EditText().getText().toString().length() > 0) {
            contentCounter.showSuccess();
            contentCounter.setText("Nội dung tối đa 70 ký tự (" + contentInput.getUiv3EditText().getText().toString().length() + "/70)");
        } else {
            contentCounter.showWarning();
            contentCounter.setText("Nội dung tối đa 70 ký tự");
        }

        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    contentCounter.showSuccess();
                    contentCounter.setText("Nội dung tối đa 70 ký tự (" + s.toString().length() + "/70)");
                } else {
                    contentCounter.showWarning();
                    contentCounter.setText("Nội dung tối đa 70 ký tự");
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A "bank" extra with a card number counts as already verified and fills the name and bank
        // fields; any other case starts with an empty transferBank.
        if (getIntent() != null) {
            transferBank = getIntent().getParcelableExtra("bank");
            openFromHome = getIntent().getBooleanExtra("GO_HOME", false);
            if (transferBank != null && !TextUtils.isEmpty(transferBank.userAccount)) {
                accountInput.setData(transferBank.userAccount);
                bankNameInput.setDataDisable(transferBank.receiveBankName);
                accountNameInput.setDataDisable(transferBank.receiveFullName);
                isCheckAccount = true;
                llName.setVisibility(View.VISIBLE);
                accountInput.showCheckedState();
                tvErrorId.setVisibility(View.GONE);
                updateContinueButton();

            } else {
                transferBank = new TransferIBFTBank();
            }
        } else {
            transferBank = new TransferIBFTBank();
        }
    }
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
    /**
     * Walks the whole view tree and adds a keyboard-closing touch listener to every view except
     * UIV3EditText and UIV3ImageView; returning false lets each touch go on to its normal
     * handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {
            // Set up touch listener for non-text box views to hide keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ActivityMoneyTransferCardNew.this);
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
     * Enables the button only when the card is checked, the content and amount are non-empty, and
     * the amount is positive and within the limits, e.g. 60000 with min 50000 and max 5,000,000.
     */
    public final void updateContinueButton() {

        boolean enabled = false;
        boolean canEnable = transferBank != null && isCheckAccount;
        if (TextUtils.isEmpty(amountInput.getUiv3EditText().getText().toString())) {
            canEnable = false;
        }
        if (TextUtils.isEmpty(contentInput.getText().trim())) {
            canEnable = false;
        }
        // Reads the widget's text rather than the raw EditText; text that doesn't parse stays -1,
        // which the positive-amount check rejects.
        if (amountInput.getText().length() > 0) {
            String amountNumber = amountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (amountNumber.length() > 0) {
                long amountTransfer = -1;
                try {
                    amountTransfer = Long.parseLong(amountNumber);
                } catch (Exception ignored) {
                }
                if (amountTransfer <= 0) {
                    canEnable = false;
                }
                if (minTransferAmount > 0 && amountTransfer < minTransferAmount) {
                    canEnable = false;
                }
                // enabled keeps its false default when the amount is above a positive maximum, so
                // canEnable applies only when the maximum passes.
                if (maxTransferAmount <= 0 || amountTransfer <= maxTransferAmount) {
                    enabled = canEnable;
                }
            }
        }

        continueButton.setEnabledState(enabled, enabled);
    }

    /**
     * Fetches the fee table when none is cached; it shows loading first, and loadBankList hides it
     * when the bank list request finishes.
     */
    public class FetchTransactionFeesTask extends AsyncTask<String, Void, ListTransactionFee> {

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public ListTransactionFee doInBackground(String... params) {
            // WalletApiClient.getTransactionFee runs on the background thread; it is the one
            // network call here that is not made through AppUtils callbacks.
            return new WalletApiClient().getTransactionFee();

        }

        @Override
        public void onCancelled() {

            // A cancelled fetch still loads the bank list, so card lookups can still match banks.
            loadBankList();
        }

        @Override
        public void onPostExecute(ListTransactionFee response) {

            // The shared fee table is replaced only by a non-empty reply; otherwise the old table
            // and the current limits stay as they are.
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                ApiConstants.transactionFees = new ArrayList<>();
                TransactionFee transactionFee = null;
                try {
                    for (int i = 0; i < response.getData().size(); i++) {
                        transactionFee = response.getData().get(i);
                        ApiConstants.transactionFees.add(transactionFee);
                    }
                } catch (Exception e) {

                }


                // Uses the same bank-id 164, account-type and wallet-level match as onResume; the
                // first match sets both limits.
                for (TransactionFee fee : ApiConstants.transactionFees) {
                    if (fee.getBankId() == 164
                            && fee.getWalletAccountType() == walletAccountType
                            && fee.getWalletLevel() != null
                            && SessionManager.getInstance(ActivityMoneyTransferCardNew.this).getWalletLevel2() != null
                            && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransferCardNew.this).getWalletLevel2()))

                    {

                        minTransferAmount = fee.getMinTransferIbftPerTrans();
                        maxTransferAmount = fee.getMaxTransferIbftPerTrans();
                        break;

                    }

                }


            }
            // The bank list is loaded after the fees in every case, also when the reply is empty.
            loadBankList();


        }
    }

    /**
     * Writes one recent-transfer record off the main thread through saveCustomer; the row id, or
     * -1 on a duplicate or an exception, is not used.
     */
    public class SaveRecentTransferTask extends AsyncTask<String, Void, Long> {
        public final String transactionType;
        public final String payload;
        public final String extraValue;
        public final String receiveType;

        /**
         * The parameter order is type, payload, receiveType, extraValue, as saveRecentTransfer
         * passes them.
         */
        public SaveRecentTransferTask(String transactionType, String payload, String receiveType, String extraValue) {
            this.transactionType = transactionType;
            this.payload = payload;
            this.extraValue = extraValue;
            this.receiveType = receiveType;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Long doInBackground(String... params) {

            try {
                // The database helper is created and used on this worker thread; any exception is
                // turned into -1.
                return saveCustomer(transactionType, payload, receiveType, extraValue);
            } catch (Exception e) {
                return -1L;
            }
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(Long result) {

        }
    }
    /**
     * Requests the bank list and adds only banks with seabankIbftType 2 or 3 to bankList; it
     * appends without clearing, and onResume calls it only when the list is empty.
     */
    public void loadBankList(){
        AppUtils.requestIbftBankList(this, new GetListBankIbftCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                progressDialog.hideLoading();
                for (Bank bank : response.listBank) {
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        bankList.add(bank);
                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                // Both callbacks hide the loading dialog, which onResume or
                // FetchTransactionFeesTask showed.
                progressDialog.hideLoading();

                String err = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    // On failure the shared message for the code wins, then the server
                    // description, then the generic busy text.
                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            err = response.errorDescription;
                        }
                    } else {
                        err = ApiConstants.mainMessages.get(response.errorCode);
                    }
                    OneButtonDialog errorDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                    errorDialog.setTitleText("Thông Báo");
                    errorDialog.setMessageText(err);
                    errorDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                    errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    View.OnClickListener onclick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, onclick));
                    errorDialog.showDialog();
                } catch (Exception ex) {
                    // If building the message or dialog throws, the dialog is built again with
                    // whatever err holds at that point.
                    OneButtonDialog errorDialog = new OneButtonDialog(ActivityMoneyTransferCardNew.this);
                    errorDialog.setTitleText("Thông Báo");
                    errorDialog.setMessageText(err);
                    errorDialog.positiveButton.setText(LocalizedText.get("Bỏ qua"));
                    errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    View.OnClickListener onclick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, onclick));
                    errorDialog.showDialog();
                }
            }
        });
    }
    /**
     * Only RESULT_OK is handled: 100 takes the card chosen in the recent-card picker, and 104
     * reloads the balance after a top-up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:

                    if (data != null) {
                        // The picker's card counts as verified without a lookup, in the same way
                        // as the "bank" extra in onCreate.
                        transferBank = data.getParcelableExtra("bank");
                        accountInput.setData(transferBank.userAccount);
                        bankNameInput.setDataDisable(transferBank.receiveBankName);
                        accountNameInput.setDataDisable(transferBank.receiveFullName);
                        isCheckAccount = true;
                        llName.setVisibility(View.VISIBLE);
                        accountInput.showCheckedState();
                        tvErrorId.setVisibility(View.GONE);
                        updateContinueButton();

                    }
                    break;
                case 104:
                    // Repeats onCreate's rule: the available balance, replaced by the prepaid
                    // balance when the wallet level is not "5".
                    currentBalance = sessionManager.getAvailableBalance2();
                    if (sessionManager.getWalletLevel2() != null && !sessionManager.getWalletLevel2().equalsIgnoreCase("5")) {
                        if (sessionManager.getAvailableBalancePrepaid() != null)
                            currentBalance = sessionManager.getAvailableBalancePrepaid();

                    }
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with GO_HOME, back starts ActivityHome in a new task and clears the old one,
        // then finishes.
        if (openFromHome) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no session token, nothing is loaded.
        if (SessionManager.getInstance(this).getToken() == null || SessionManager.getInstance(this).getToken().equalsIgnoreCase("")) {

        } else {
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() != 0) {


                // Each resume takes the limits from the cached fee table for the current
                // walletAccountType and the user's wallet level.
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                    if (transactionFee.getBankId() == 164
                            && transactionFee.getWalletAccountType() == walletAccountType
                            && transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(this).getWalletLevel2() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(this).getWalletLevel2()))

                    {
                        minTransferAmount = transactionFee.getMinTransferIbftPerTrans();
                        maxTransferAmount = transactionFee.getMaxTransferIbftPerTrans();
                        break;

                    }

                }
                // Shows the loading dialog before the bank request, since loadBankList's callbacks
                // hide it.
                if (bankList.isEmpty()) {
                    progressDialog.showLoading();
                    loadBankList();
                }

            } else {
                // With no cached fees, the task fetches them and then loads the bank list itself.
                new FetchTransactionFeesTask().execute();
            }
        }
    }


    // Pads the content above the soft keyboard and shows the amount suggestions while the amount is edited
    public void adjustForKeyboard(boolean shown) {

        // The continue button's on-screen height is added to the padding so that the content can
        // scroll above both the keyboard and the button.
        RectF rectD = AppUtils.getScreenBounds(continueButton);
        buttonHeight = Math.abs((int) (rectD.top - rectD.bottom));

        if (shown) {
            // When the amount field has focus, the grid shows the default transfer values, and the
            // content is padded by the keyboard height plus the button height plus 84dp, then
            // scrolled to the title.
            if (amountInput.getUiv3EditText().isFocused()) {
                hideKeyboardEnabled = false;
                List<CardValue> items = new ArrayList<>();
                items = CardsValue.getTransferValuesFirst();
                try {
                    cardAdapter.updateCards(items);
                } catch (Exception ex) {
                }
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + AppUtils.dpToPx(84, this));

                scroll.smoothScrollTo(0, titleText.getTop());
                suggestGrid.setVisibility(View.VISIBLE);
            } else if (contentInput.getUiv3EditText().isFocused()) {
                // When the content field has focus, it gets the same padding but is scrolled to
                // the content hint, and the grid is hidden; if neither field has focus, nothing
                // changes.
                hideKeyboardEnabled = true;
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + AppUtils.dpToPx(84, this));
                scroll.smoothScrollTo(0, contentHint.getTop());
                suggestGrid.setVisibility(View.GONE);
            }
        } else {
            // When the keyboard closes, the grid is hidden, the padding and the button's margins
            // are reset, and suggestions count as hidden again.
            suggestGrid.setVisibility(View.GONE);
            contentLayout.setPadding(0, 0, 0, 0);
            AppUtils.setViewMargins(ll_cash_trasfer_new_button, 0, 0, 0, 0);
            hideKeyboardEnabled = true;
        }
    }
}
