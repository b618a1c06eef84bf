package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.SDKActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.adapter.CardValueListAdapter;
import app.config.ApiConstants;
import app.config.WalletSdkConfig;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.meltabex.callbacks.CheckActiveIbftCallback;
import app.meltabex.callbacks.CheckInforIbftCallback;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.database.CustomerDbHelper;
import wallet.api.WalletApiClient;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;

import app.text.LocalizedText;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ResponseListener for its own WalletUserController, so receiver lookups started from
 * onResume or from FetchTransferLimitTask report back to onSuccess or onError on this same
 * instance.
 */
public class ActivityMoneyTransferNew extends BaseActivity implements BaseController.ResponseListener {
    /**
     * Its margins are reset to zero whenever adjustForKeyboard sees the keyboard close.
     */
    public ConstraintLayout suggestLayout;
    public ScrollView scrollView;
    public UIV3ExpandableHeightGridView suggestGrid;
    public UIV3NavigationBar navigationBar;
    public UIV3CashInputNew cashInput;
    public UIV3Button continueButton;
    /**
     * Shows either the chooser prompt or the picked receiver; every time a receiver is shown its
     * click handler is replaced with one that reopens the matching chooser.
     */
    public UIV3PickMoneySourcePanel sourcePanel;
    /**
     * Receiver for phone transfers, set from intent JSON, from a chooser result with code 102, or
     * built in onSuccess from the lookup reply; for phone transfers updateContinueState requires
     * it to be present with a phone number.
     */
    public UIV3Contacts contact;

    /**
     * Groups digits by thousands using the default locale's separator and is used only to render
     * minTransfer and maxTransfer inside the error messages, e.g. 50000 becomes "50,000" under a
     * comma-grouping locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public UIV3TextView errorText;

    /**
     * Initial list for the suggestion grid's adapter; it is replaced through updateCards or
     * updateSuggestions as soon as the keyboard opens or the amount changes.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();

    public LinearLayout contentLayout;
    /**
     * Last keyboard state seen by the global layout listener; adjustForKeyboard runs only when
     * this value flips, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * Pixel height hidden below the visible window frame, refreshed on each layout pass and added
     * to the bottom padding while the keyboard is up.
     */
    public int keypadHeight = 0;
    /**
     * Measured inside adjustForKeyboard from the continue button's screen bounds so the padding
     * also clears the button.
     */
    public int buttonHeight = 0;

    /**
     * Amount range in whole currency units. minTransfer starts at 50000, is reset per transfer
     * type in onCreate, then overwritten by limit or fee data. A maxTransfer of -1 or 0 means no
     * upper bound to updateContinueState and to the amount watchers, which test it only when it is
     * above zero.
     */
    public long minTransfer = 50000, maxTransfer = -1;
    public View rootView;

    public static final int zeroValue = 0;
    public View bankLayout;
    /**
     * Receiver account for bank and card transfers; its text is compared with
     * transferBank.userAccount on every edit to decide whether the earlier verification still
     * holds.
     */
    public UIV3InputAccount accountInput;
    public View nameLayout;
    public UIV3InputAccount accountNameInput;
    public UIV3TextView accountError;
    public View saveLayout;
    public ImageView saveIcon;
    /**
     * Toggled by the save row; only the success callback of the bank check reads it, to decide
     * whether the receiver is stored in recents.
     */
    public boolean saveRecentEnabled = false;
    /**
     * Bank or card receiver for types 1 and 2, taken from the "bank" extra or a chooser result.
     * The account check fills in its receiveFullName, receiveBankCode and receiveBankName, and
     * those values are later copied into the check response and into the recent-transfer key.
     */
    public TransferIBFTBank transferBank;
    /**
     * 0 (the default) sends to a phone number, 1 to a card and 2 to a bank account, going by the
     * titles set in onCreate; most branches in this class test this value.
     */
    public int transferType;
    public SessionManager sessionManager;
    /**
     * True only once the typed account matches the one held in transferBank, a chooser returns a
     * named receiver, or the account check succeeds; for types 1 and 2 the continue button stays
     * disabled while it is false.
     */
    public boolean accountVerified = false;
    public UIV3BorderEditTextNew contentInput;
    /**
     * Which balance pays: 1 reads the prepaid balance and any other value (5 here) reads the MM
     * balance. The continue handler may set it to 5 for one attempt, and its rejecting branches
     * put it back to 1 before returning.
     */
    public int sendAccountType = 1;
    /**
     * Shared by the receiver lookup and FetchTransferLimitTask; whoever starts a lookup leaves it
     * open, and onSuccess or onError dismisses it. FetchTransferFeeTask uses a dialog of its own.
     */
    public LoadingDialog loadingDialog;

    /**
     * Created in onCreate only when a lookup may be needed; lookups are sent later through
     * requestSecureCode once limits are known.
     */
    public WalletUserController contactLookup;
    /**
     * Filled from the "receiver_id", "amount" and "avatar_url" extras. A non-empty receiverId
     * makes the screen look up that receiver, and the amount is prefilled when prefilledAmount
     * parses to a positive int.
     */
    public String receiverId, prefilledAmount, avatarUrl = "";
    /**
     * Passed on as "isSaveRecent"; it is set true only for bank-account transfers (type 2) when a
     * check request is built.
     */
    public boolean saveRecent = false;
    /**
     * Balance string for the paying account, reloaded from the session in the continue handler and
     * after a cash-in result with code 104.
     */
    public String walletBalance = "";
    /**
     * Set before the first requestSecureCode call, so across onResume and the limit task callbacks
     * the lookup for receiverId is sent at most once.
     */
    public boolean lookupRequested = false;
    public boolean goHome = false;
    /**
     * Guards the receiverId prefill at the end of onResume so it runs on the first resume only,
     * not every time the screen comes back.
     */
    public boolean prefillDone = false;
    /**
     * Set once the amount field has been filled from prefilledAmount by one of the paths that
     * check it, so later resumes or task callbacks do not overwrite what the user typed.
     */
    public boolean amountPrefilled = false;
    /**
     * Values above zero take the preselected-contact branches in onCreate, onResume, onSuccess and
     * FetchTransferLimitTask; the default of -1 skips all of them.
     */
    public long preselectedId = -1;

    /**
     * Handles the receiver lookup reply. On errorCode "00" it either adds the avatar to the
     * existing contact (preselected case) or builds a new contact from the returned name and
     * receiverId, then shows it in the source panel with a masked number. Any exception while
     * reading the reply, such as a missing data object or a phone shorter than four characters,
     * goes to onError as INVALID_RESPONSE. After that, whether or not the reply was usable, a
     * receiverId screen prefills the amount and recomputes the button state.
     */
    @Override
    public void onSuccess(int requestId, ApiPath path, ApiResponse response) {
        // The dialog was opened by whoever started the lookup; closing it first means it never
        // stays up, whatever the reply holds.
        loadingDialog.dismiss();
        if (response != null) {
            try {
                // Only errorCode "00" reads the data object; any other code leaves the panel as it
                // was but still runs the prefill block below.
                if (response.errorCode.equals("00")) {
                    String img;
                    if (preselectedId > 0) {
                        img = response.data.optString("urlAvatar");
                        if (!TextUtils.isEmpty(img)) contact.setUrl(img);
                    } else {
                        String name = response.data.optString("name");
                        img = response.data.optString("urlAvatar");
                        // A fresh contact replaces any earlier one, built from the returned name
                        // and receiverId; the avatar is attached only when the reply carries one.
                        contact = new UIV3Contacts(null, name, receiverId);
                        if (!TextUtils.isEmpty(img)) contact.setUrl(img);
                    }

                    // Show the receiver in the person row
                    String contactName = contact.getContactsName();
                    String contactPhone = contact.getContactPhoneNumber();
                    // Keeps only the last four characters, e.g. "0912345678" shows as "**** 5678";
                    // a shorter phone makes substring throw, and the catch below turns that into
                    // an error dialog.
                    String maskedPhone = "**** " + contactPhone.substring(contactPhone.length() - 4);

                    // Without an avatar URL the default contact drawable is used; in both cases
                    // tapping the row reopens the contact chooser with request code 102.
                    if (TextUtils.isEmpty(img)) {
                        sourcePanel.showPickedWithResource(
                                R.drawable.ic_default_contact_uiv3, contactName, maskedPhone,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ActivityMoneyTransferNew.this,
                                                UIV3ChoseWalletAccountForTransfer.class);
                                        intent.putExtra("CALL_FROM_TRANSFER", true);
                                        startActivityForResult(intent, 102);
                                    }
                                });
                    } else {
                        sourcePanel.showPickedWithCachedAvatar(
                                img, contactName, maskedPhone,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ActivityMoneyTransferNew.this,
                                                UIV3ChoseWalletAccountForTransfer.class);
                                        intent.putExtra("CALL_FROM_TRANSFER", true);
                                        startActivityForResult(intent, 102);
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                // Passing a null response makes onError show the fixed busy message rather than a
                // server description.
                onError(requestId, BaseController.ErrorType.INVALID_RESPONSE, null);
            }
        }
        // Runs even when response is null or its code is not "00", so the amount is prefilled once
        // the lookup finishes either way.
        if (!TextUtils.isEmpty(receiverId)) {
            int amount = 0;
            try {
                // A null, non-numeric or out-of-int-range value throws here and leaves amount at
                // 0, so nothing is prefilled.
                amount = Integer.parseInt(prefilledAmount);
            } catch (Exception ignored) {
            }
            if (amount > 0) cashInput.getUiv3EditText().setText(prefilledAmount);
            // Passing false hides the suggestion grid and clears the keyboard padding, laying the
            // form out as it is with the keyboard closed.
            adjustForKeyboard(false);
            updateContinueState();
        }
    }

    /**
     * Called for failed lookups and for unreadable replies passed on from onSuccess. It runs the
     * same receiverId amount prefill as onSuccess, then shows a one-button dialog with the
     * server's errorDescription when a response exists, or a fixed busy message otherwise. The
     * listener given to the dialog's button has an empty body.
     */
    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(receiverId)) {
            int amount = 0;
            try {
                amount = Integer.parseInt(prefilledAmount);
            } catch (Exception ignored) {
            }
            if (amount > 0) cashInput.getUiv3EditText().setText(prefilledAmount);

            adjustForKeyboard(false);
            updateContinueState();
        }
        if (response != null) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(response.errorDescription);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            View.OnClickListener onClick = clicked -> {
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, onClick));
            dialog.show();
        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("Thông Báo");
            if (dialog.messageText != null)
                dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            View.OnClickListener onClick = clicked -> {
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, onClick));
            dialog.show();
        }
    }

    /**
     * Backs the suggestion grid. It is built late in onCreate, after the amount watchers, which is
     * why the watchers and updateSuggestions wrap their adapter calls in try/catch.
     */
    public CardValueListAdapter cardAdapter;

    /**
     * With the "GO_HOME" extra set, back leaves for the home screen instead of returning to the
     * caller: through AppUtils.launchHome when WalletSdkConfig autoSync is on, otherwise by
     * starting SDKActivityHome as the root of a fresh task and finishing this screen.
     */
    @Override
    public void onBackPressed() {
        if (goHome) {
            if (WalletSdkConfig.instance.autoSync) AppUtils.launchHome(this);
            else {
                Intent intent = new Intent(this, SDKActivityHome.class);
                // NEW_TASK combined with CLEAR_TASK removes the existing activities of the task,
                // so back from the home screen cannot return to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else super.onBackPressed();
    }

    /**
     * Builds the form for the transfer type in the intent. Order matters: the type extras are read
     * before the switch that sets titles and the first minTransfer, transferBank is read before
     * the bank panel and account field are filled, and the content field gets its default text
     * before the character counter is first set. Limits and fees are not loaded here; onResume
     * does that after this method returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_new);
        loadingDialog = new LoadingDialog(this);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        sessionManager = SessionManager.getInstance(this);
        // Starts from the general balance but switches to the prepaid balance when the wallet
        // level is known, is not "5", and a prepaid balance exists; the continue handler reloads
        // the balance before comparing anyway.
        walletBalance = sessionManager.getAvailableBalance2();
        if (sessionManager.getWalletLevel2() != null
                && !sessionManager.getWalletLevel2().equalsIgnoreCase("5")
                && sessionManager.getAvailableBalancePrepaid() != null) {
            walletBalance = sessionManager.getAvailableBalancePrepaid();
        }
        // Defaults to 1, the prepaid balance, when the caller passes no account type.
        sendAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);

        contentLayout = findViewById(R.id.llContent);

        if (getIntent() != null) {
            // "type" selects the transfer kind, "GO_HOME" changes back navigation, and
            // "CONTENT_AGAIN" and "avatar_url" prefill the content and the avatar.
            transferType = getIntent().getIntExtra("type", 0);
            goHome = getIntent().getBooleanExtra("GO_HOME", false);
            contentAgain = getIntent().getStringExtra("CONTENT_AGAIN");
            avatarUrl = getIntent().getStringExtra("avatar_url");
        }
        receiverId = getIntent().getStringExtra("receiver_id");
        prefilledAmount = getIntent().getStringExtra("amount");

        // look up the receiver's details
        if (!TextUtils.isEmpty(receiverId)) {
            // The controller reports to this activity through listener; no request is sent here,
            // only later from onResume or FetchTransferLimitTask, once limits are known.
            contactLookup = new WalletUserController(this);
            contactLookup.listener = this;
        } else if (preselectedId > 0 && TextUtils.isEmpty(contact.getUrl())) {
            contactLookup = new WalletUserController(this);
            contactLookup.listener = this;
        }

        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cashInput = findViewById(R.id.cash_input);
        cashInput.setupContainerClick();

        sourcePanel = findViewById(R.id.source);
        // Sets the title and the starting minimum: 50000 for card and account transfers, 10000 for
        // phone transfers. These hold until limit or fee data overwrite them.
        switch (transferType) {
            case 2:
                navigationBar.setTittle("Chuyển Tiền Đến Tài Khoản");
                sourcePanel.setTextPick("Chọn người nhận");
                minTransfer = 50000;
                break;
            case 1:
                navigationBar.setTittle("Chuyển Tiền Đến Thẻ");
                sourcePanel.setTextPick("Chọn người nhận");
                minTransfer = 50000;
                break;
            default:
                navigationBar.setTittle("Chuyển Tiền Đến SĐT");
                sourcePanel.setTextPick("Chọn người nhận");
                minTransfer = 10000;
                break;
        }

        // Before a receiver is chosen, the panel opens the chooser for the type: the bank list
        // with code 100, the card list with 101, or the wallet contact chooser with 102.
        // onActivityResult dispatches on these codes.
        sourcePanel.setPicked(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (transferType == 2) {
                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferActivity.class);
                    startActivityForResult(intent, 100);
                } else if (transferType == 1) {
                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                    startActivityForResult(intent, 101);
                } else {
                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                    intent.putExtra("CALL_FROM_TRANSFER", true);
                    startActivityForResult(intent, 102);
                }

            }
        });

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only updateContinueState turns it on once every input checks out.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the keyboard before any dialog or next screen appears; a failure here is
                // swallowed so it never blocks the transfer.
                try {
                    InputMethodManager imm = (InputMethodManager) ActivityMoneyTransferNew.this.getSystemService(INPUT_METHOD_SERVICE);
                    View currentView = getWindow().getCurrentFocus();
                    if (currentView != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ignored) {
                }

                // Strips dots and commas used as group separators, so "1.500.000" and "1,500,000"
                // both become "1500000".
                String inputAmount = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                // Content is sent without Vietnamese diacritics; contentFilter has already limited
                // it to letters, digits and spaces.
                String inputContent = AppUtils.removeVietnameseDiacritics(contentInput.getText().toString().trim());

                // An empty amount skips every balance check and goes straight to the type dispatch
                // below; updateContinueState normally keeps the button disabled in that case.
                if (inputAmount.length() > 0) {
                    long inputValue = -1;
                    try {
                        // On a parse failure inputValue stays -1, so none of the greater-than
                        // balance comparisons below fire for it.
                        inputValue = Long.parseLong(inputAmount);
                    } catch (Exception ignored) {
                    }

                    sessionManager = SessionManager.getInstance(ActivityMoneyTransferNew.this);
                    // Reloads the balance of the currently chosen source so the comparisons below
                    // use current session values, not the ones read in onCreate.
                    if (sendAccountType == 1) {
                        walletBalance = sessionManager.getAvailableBalancePrepaid();
                    } else {
                        walletBalance = sessionManager.getAvailableBalanceMM();
                    }

                    // not enough money in the prepaid wallet: try the mobile money account
                    if (sendAccountType == 1) {
                        // Switches to account type 5 only when the amount exceeds the prepaid
                        // balance and the session reports an MM account with status 1; otherwise
                        // the amount is checked once more, against the prepaid balance, further
                        // down.
                        if (inputValue > Long.valueOf(sessionManager.getAvailableBalancePrepaid()) && sessionManager.isHasMM() && sessionManager.getStatusMM() == 1) {
                            sendAccountType = 5;

                            // Bank and card transfers take their per-transaction range from the
                            // fee list, other transfers from the limit list, both looked up with
                            // the new account type 5.
                            if (transferType == 1 || transferType == 2) {
                                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                                    // Takes the first fee row with bank id 164 whose account type
                                    // and wallet level match the session; without a match the
                                    // previous minTransfer and maxTransfer stay.
                                    if (transactionFee.getBankId() == 164
                                            && transactionFee.getWalletAccountType() == sendAccountType
                                            && transactionFee.getWalletLevel() != null
                                            && sessionManager.getWalletLevel2() != null
                                            && transactionFee.getWalletLevel().equalsIgnoreCase(sessionManager.getWalletLevel2())) {

                                        minTransfer = transactionFee.getMinTransferIbftPerTrans();
                                        maxTransfer = transactionFee.getMaxTransferIbftPerTrans();
                                        break;
                                    }
                                }

                                // Goes ahead only when the MM balance covers the amount and the
                                // amount lies strictly inside the range, e.g. with
                                // 50000..5,000,000 an amount of 200000 passes but exactly 50000
                                // does not.
                                if (Long.valueOf(sessionManager.getAvailableBalanceMM()) > inputValue && (inputValue > minTransfer && inputValue < maxTransfer)) {
                                    // The same letters-and-digits filter with a 19-character cap
                                    // as on the normal path below, e.g. a pasted "1234-5678"
                                    // becomes "12345678".
                                    accountInput.getUiv3EditText().setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                                        // keep only letters and digits
                                        StringBuilder kept = new StringBuilder(end - start);
                                        boolean keepOriginal = true;
                                        for (int i = start; i < end; i++) {
                                            char c = source.charAt(i);
                                            if (Character.isLetterOrDigit(c)) {
                                                kept.append(c);
                                            } else {
                                                keepOriginal = false;
                                            }
                                        }
                                        // Returning null tells Android to accept the source
                                        // unchanged; otherwise the stripped text replaces it.
                                        return keepOriginal ? null : kept;
                                    }, new InputFilter.LengthFilter(19)});

                                    // The check request carries the receiver account, receive type
                                    // "AC" with bank id and codes for account transfers or "CARD"
                                    // with an empty bank code for cards, plus the sender's wallet,
                                    // user id, phone, the amount, the account type and the cleaned
                                    // content.
                                    CheckActiveFundTransferIbftRequest requestData = new CheckActiveFundTransferIbftRequest();
                                    requestData.setReceiveAcc(transferBank.userAccount);
                                    if (transferType == 2) {
                                        requestData.setReceiveType("AC");
                                        requestData.setBankId(transferBank.bank.id);
                                        requestData.setReceiveBankCode(transferBank.bank.seabankIbftId);
                                        requestData.bankCodeRecent = transferBank.bank.code;
                                    } else {
                                        requestData.setReceiveType("CARD");
                                        requestData.setReceiveBankCode("");
                                    }
                                    requestData.setSendWalletId(sessionManager.getWalletId());
                                    // getUserId must hold a decimal number; Long.parseLong throws
                                    // NumberFormatException otherwise.
                                    requestData.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                                    requestData.setSendPhoneNumber(sessionManager.getPhone());
                                    requestData.setTransferAmount(Long.valueOf(inputAmount));
                                    // Sends account type 5, because this branch has just switched
                                    // the source.
                                    requestData.setSendWalletAccountType(sendAccountType);
                                    requestData.setTransferContent(inputContent);
                                    // Only account transfers are flagged for saving to recents on
                                    // the next screen.
                                    saveRecent = (transferType == 2);

                                    // The check call is asynchronous; the return right after it
                                    // keeps the click from falling through to the prepaid checks
                                    // while the reply is pending.
                                    AppUtils.sendCheckActiveFundTransferIbft(requestData, ActivityMoneyTransferNew.this, new CheckActiveIbftCallback() {
                                        @Override
                                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {

                                            // Saving to recents happens only after a successful
                                            // check, and only when the user ticked the save row.
                                            if (saveRecentEnabled) {
                                                saveRecentTransfer(ActivityMoneyTransferNew.this);
                                            }

                                            Bundle bundle = new Bundle();
                                            // bankCodeRecent is set again here for both types, so
                                            // card requests also carry the bank code once the
                                            // check succeeds.
                                            requestData.bankCodeRecent = transferBank.bank.code;

                                            // Copies the receiver details held in transferBank
                                            // onto the response so the confirmation screen shows
                                            // the name and bank confirmed by the account check.
                                            response.data.receiveFullName = transferBank.receiveFullName;
                                            response.data.receiveBankName = transferBank.receiveBankName;
                                            response.data.receiveBankCode = transferBank.receiveBankCode;
                                            bundle.putSerializable("request", requestData);
                                            bundle.putSerializable("response", response);
                                            bundle.putString("paymentType", "WALLET");
                                            bundle.putBoolean("isWallet", true);
                                            bundle.putBoolean("isSaveRecent", saveRecent);
                                            bundle.putInt("type", transferType);
                                            bundle.putParcelable("bank", transferBank);
                                            // Passes account type 5 on so the next screen debits
                                            // the same source that was validated here.
                                            bundle.putInt("sendWalletAccountType", sendAccountType);

                                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                                            String message;
                                            try {
                                                // For error code "267" the server description is
                                                // shown as it is; other codes first look up a local
                                                // message in ApiConstants.mainMessages, fall back to
                                                // the description, and then to the fixed busy
                                                // message when both are empty.
                                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                                    message = response.getErrorDescription();
                                                } else {
                                                    message = ApiConstants.mainMessages.get(response.errorCode);
                                                    if (TextUtils.isEmpty(message)) message = response.getErrorDescription();
                                                }
                                                if (TextUtils.isEmpty(message)) message = "Hệ thống đang bận, vui lòng thử lại!";
                                            } catch (Exception e) {
                                                message = "Hệ thống đang bận, vui lòng thử lại!";
                                            }
                                            OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferNew.this);
                                            dialog.setTitle("Thông Báo");
                                            dialog.setMessage(message);
                                            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                            View.OnClickListener onClick = clicked -> {
                                            };
                                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, onClick));
                                            dialog.show();
                                        }
                                    });
                                    return;
                                } else if (inputValue < minTransfer) {
                                    // Each rejection below shows a message and resets
                                    // sendAccountType to 1, so the next tap starts from the
                                    // prepaid balance again.
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", PaymentHelper.formatNumberToString(moneyFormat, minTransfer, PaymentHelper.newBuilderFrom("Số tiền chuyển tối thiểu là "), "đ"), true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > 10000000) {
                                    // Amounts above 10,000,000 that reach this branch get the
                                    // monthly-limit message instead of the range message.
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", "Tài khoản đã vượt quá hạn mức tháng", true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > maxTransfer) {
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, PaymentHelper.newBuilderFrom("Số tiền chuyển tối đa là "), "đ"), true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > Long.valueOf(sessionManager.getAvailableBalanceMM())) {
                                    // Reached only when the range checks pass but the MM balance
                                    // is short; the two-button dialog offers a top-up into either
                                    // balance.
                                    TwoButtonDialog dialog = new TwoButtonDialog(ActivityMoneyTransferNew.this);
                                    dialog.setTitle("Thông Báo");
                                    if (dialog.messageText != null)
                                        dialog.messageText.setText("Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví ExampleWallet hoặc Tiền Di Động");
                                    dialog.negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                                    dialog.positiveButton.setText(LocalizedText.localize("Nạp Tiền Ngay"));
                                    View.OnClickListener onClick = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The skip button only restores prepaid as the source.
                                            sendAccountType = 1;
                                        }
                                    };
                                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, onClick));
                                    View.OnClickListener topUpClick = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The top-up button opens a second dialog whose two
                                            // buttons start ActivityCashIn with CASHIN_TYPE
                                            // "WALLET" or "MOBILEMONEY".
                                            sendAccountType = 1;
                                            AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", "Số dư không đủ", true, false, "Nạp tiền", "Nạp tiền",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(ActivityMoneyTransferNew.this, ActivityCashIn.class);
                                                            intent.putExtra("CASHIN_TYPE", "WALLET");
                                                            startActivity(intent);
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(ActivityMoneyTransferNew.this, ActivityCashIn.class);
                                                            intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    };
                                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, topUpClick));
                                    dialog.show();
                                    // The reset also runs right after show, so the source is
                                    // prepaid again whatever the user taps.
                                    sendAccountType = 1;
                                    return;
                                }

                            } else {
                                // Phone transfers recompute the range from the limit list for
                                // account type 5 and for the contact's own level and type, using
                                // the same combining rule as onResume.
                                try {
                                    long local_max_transfer = -1;
                                    // Defaults when no limit row matches: minimum 10000, maximum
                                    // -1.
                                    long local_min_transfer = 10000;
                                    for (TransactionFee transactionFeeItem : ApiConstants.transactionFeesAlt) {
                                        if (sessionManager.getWalletLevel2().equalsIgnoreCase(transactionFeeItem.getWalletLevel())
                                                && transactionFeeItem.getWalletAccountType() == sendAccountType) {
                                            try {
                                                local_max_transfer = transactionFeeItem.getMaxTransferPerTrans();
                                                local_min_transfer = transactionFeeItem.getMinTransferPerTrans();
                                            } catch (Exception ignored) {
                                            }
                                            break;
                                        }
                                    }

                                    long contact_max_transfer = -1;
                                    long contact_min_transfer = -1;
                                    // The receiver side counts only when the contact carries a
                                    // wallet level, and the row must match both that level and its
                                    // account type.
                                    if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                                        for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                                            if (transactionFee.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel())
                                                    && transactionFee.getWalletAccountType() == contact.getAccountType()) {
                                                try {
                                                    contact_max_transfer = transactionFee.getMaxTransferPerTrans();
                                                    contact_min_transfer = transactionFee.getMinTransferPerTrans();
                                                } catch (Exception ignored) {
                                                }
                                                break;
                                            }
                                        }
                                    }

                                    // The stricter bound wins, the larger minimum and the smaller
                                    // maximum: sender 10000..20,000,000 and receiver
                                    // 20000..5,000,000 give 20000..5,000,000.
                                    if (contact_min_transfer >= 0)
                                        minTransfer = Math.max(contact_min_transfer, local_min_transfer);
                                    else
                                        minTransfer = local_min_transfer;

                                    if (contact_max_transfer > 0) maxTransfer = Math.min(contact_max_transfer, local_max_transfer);
                                    else maxTransfer = local_max_transfer;
                                } catch (Exception ignored) {
                                }

                                // When the amount is strictly inside the range and below the MM
                                // balance, the screen goes straight to confirmation with source
                                // type 5; phone transfers make no server check here.
                                if (inputValue > minTransfer && inputValue < maxTransfer && inputValue < Long.valueOf(sessionManager.getAvailableBalanceMM())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("contact", contact);
                                    bundle.putInt("sumAmount", Integer.parseInt(inputAmount));
                                    bundle.putString("walletAccount", sessionManager.getPhone());
                                    bundle.putString("content", inputContent);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putString("paymentType", "WALLET");
                                    bundle.putBoolean("isSaveRecent", false);
                                    bundle.putInt("type", transferType);
                                    bundle.putInt("sendWalletAccountType", sendAccountType);
                                    // receiveAccountType comes from the chosen contact and stays
                                    // -1 when no contact JSON was supplied.
                                    bundle.putInt("receiveWalletAccountType", receiveAccountType);

                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                    return;
                                } else if (inputValue < minTransfer) {
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", PaymentHelper.formatNumberToString(moneyFormat, minTransfer, PaymentHelper.newBuilderFrom("Số tiền chuyển tối thiểu là "), "đ"), true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > 10000000) {
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", "Tài khoản đã vượt quá hạn mức tháng", true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > maxTransfer) {
                                    AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, PaymentHelper.newBuilderFrom("Số tiền chuyển tối đa là "), "đ"), true, false, "Nạp tiền", "",
                                            clicked -> {
                                            }, clicked -> {
                                            });
                                    sendAccountType = 1;
                                    return;
                                } else if (inputValue > Long.valueOf(sessionManager.getAvailableBalanceMM())) {
                                    TwoButtonDialog dialog = new TwoButtonDialog(ActivityMoneyTransferNew.this);
                                    dialog.setTitle("Thông Báo");
                                    if (dialog.messageText != null)
                                        dialog.messageText.setText("Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví ExampleWallet hoặc Tiền Di Động");
                                    dialog.negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                                    dialog.positiveButton.setText(LocalizedText.localize("Nạp Tiền Ngay"));
                                    View.OnClickListener onClick = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                        }
                                    };
                                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, onClick));

                                    View.OnClickListener topUpClick = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                            AppUtils.showTransferContactDialog(ActivityMoneyTransferNew.this, "", "Số dư không đủ", true, false, "Nạp tiền", "Nạp tiền",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(ActivityMoneyTransferNew.this, ActivityCashIn.class);
                                                            intent.putExtra("CASHIN_TYPE", "WALLET");
                                                            startActivity(intent);
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(ActivityMoneyTransferNew.this, ActivityCashIn.class);
                                                            intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    };
                                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, topUpClick));
                                    dialog.show();
                                    sendAccountType = 1;
                                    return;
                                }
                            }
                        }
                    }

                    // Reached when no MM switch happened or the switch branch did not return: the
                    // amount is compared with the balance of the account now selected.
                    walletBalance = sendAccountType == 1 ? sessionManager.getAvailableBalancePrepaid() : sessionManager.getAvailableBalanceMM();

                    if (inputValue > Long.valueOf(walletBalance)) {
                        // The first message points to the prepaid wallet; sources other than 1 get
                        // the version that points to the MM balance.
                        String message = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Ví ExampleWallet";
                        if (sendAccountType != 1) {
                            message = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Tiền Di Động";
                        }
                        TwoButtonDialog dialog = new TwoButtonDialog(ActivityMoneyTransferNew.this);
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) dialog.messageText.setText(message);
                        dialog.negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                        dialog.positiveButton.setText(LocalizedText.localize("Nạp Tiền Ngay"));
                        View.OnClickListener onClick = clicked -> {
                        };
                        dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, onClick));
                        View.OnClickListener topUpClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityMoneyTransferNew.this, ActivityCashIn.class);
                                intent.putExtra("processingPayment", true);
                                // Top-up here opens ActivityCashIn for result code 104, after
                                // which onActivityResult reloads walletBalance from the session.
                                startActivityForResult(intent, 104);
                            }
                        };
                        dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, topUpClick));
                        dialog.show();
                        return;
                    }
                }

                // With the balance covered, bank and card transfers go through the server check
                // before the confirmation screen, while phone transfers skip it.
                if (transferType == 2 || transferType == 1) {
                    accountInput.getUiv3EditText().setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                        // keep only letters and digits
                        StringBuilder kept = new StringBuilder(end - start);
                        boolean keepOriginal = true;
                        for (int i = start; i < end; i++) {
                            char c = source.charAt(i);
                            if (Character.isLetterOrDigit(c)) {
                                kept.append(c);
                            } else {
                                keepOriginal = false;
                            }
                        }
                        return keepOriginal ? null : kept;
                    }, new InputFilter.LengthFilter(19)});

                    // Built like the MM request above, but with the currently selected source
                    // account type, normally 1.
                    CheckActiveFundTransferIbftRequest requestData = new CheckActiveFundTransferIbftRequest();
                    requestData.setReceiveAcc(transferBank.userAccount);
                    if (transferType == 2) {
                        requestData.setReceiveType("AC");
                        requestData.setBankId(transferBank.bank.id);
                        requestData.setReceiveBankCode(transferBank.bank.seabankIbftId);
                        requestData.bankCodeRecent = transferBank.bank.code;
                    } else {
                        requestData.setReceiveType("CARD");
                        requestData.setReceiveBankCode("");
                    }
                    requestData.setSendWalletId(sessionManager.getWalletId());
                    requestData.setSendWalletUserId(Long.parseLong(sessionManager.getUserId()));
                    requestData.setSendPhoneNumber(sessionManager.getPhone());
                    requestData.setTransferAmount(Long.valueOf(inputAmount));
                    requestData.setSendWalletAccountType(sendAccountType);
                    requestData.setTransferContent(inputContent);
                    saveRecent = (transferType == 2);

                    AppUtils.sendCheckActiveFundTransferIbft(requestData, ActivityMoneyTransferNew.this, new CheckActiveIbftCallback() {
                        @Override
                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {

                            if (saveRecentEnabled) {
                                saveRecentTransfer(ActivityMoneyTransferNew.this);
                            }

                            Bundle bundle = new Bundle();
                            requestData.bankCodeRecent = transferBank.bank.code;

                            response.data.receiveFullName = transferBank.receiveFullName;
                            response.data.receiveBankName = transferBank.receiveBankName;
                            response.data.receiveBankCode = transferBank.receiveBankCode;
                            bundle.putSerializable("request", requestData);
                            bundle.putSerializable("response", response);
                            bundle.putString("paymentType", "WALLET");
                            bundle.putBoolean("isWallet", true);
                            bundle.putBoolean("isSaveRecent", saveRecent);
                            bundle.putInt("type", transferType);
                            bundle.putParcelable("bank", transferBank);
                            bundle.putInt("sendWalletAccountType", sendAccountType);

                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                            String message;
                            try {
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                    message = response.getErrorDescription();
                                } else {
                                    message = ApiConstants.mainMessages.get(response.errorCode);
                                    if (TextUtils.isEmpty(message)) message = response.getErrorDescription();
                                }
                                if (TextUtils.isEmpty(message)) message = "Hệ thống đang bận, vui lòng thử lại!";

                            } catch (Exception e) {
                                message = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                            OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferNew.this);
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(message);
                            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            View.OnClickListener onClick = clicked -> {
                            };
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, onClick));
                            dialog.show();
                        }
                    });
                } else {
                    // Phone transfers hand the contact, amount, content and both account types
                    // directly to the confirmation activity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    bundle.putInt("sumAmount", Integer.parseInt(inputAmount));
                    bundle.putString("walletAccount", sessionManager.getPhone());
                    bundle.putString("content", inputContent);
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentType", "WALLET");
                    // Phone transfers never save to recents; only the bank check path does.
                    bundle.putBoolean("isSaveRecent", false);
                    bundle.putInt("type", transferType);
                    bundle.putInt("sendWalletAccountType", sendAccountType);
                    bundle.putInt("receiveWalletAccountType", receiveAccountType);

                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        });

        // Hidden until an amount watcher finds the amount outside the range.
        errorText = findViewById(R.id.tvError);
        errorText.setVisibility(View.GONE);

        scrollView = findViewById(R.id.scroll);
        suggestLayout = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        accountError = findViewById(R.id.tvErrorId);
        bankLayout = findViewById(R.id.llBank);
        accountInput = findViewById(R.id.tvAccountId);
        accountInput.setCheckAccount(true);
        accountInput.setHintText("Nhập số tài khoản");

        nameLayout = findViewById(R.id.llName);
        accountNameInput = findViewById(R.id.tvAccountName);
        saveLayout = findViewById(R.id.llBankSave);
        contentInput = findViewById(R.id.input_content);
        titleText = findViewById(R.id.tittle);

        // Any edit to the account number drops verification. It comes back without a new server
        // call only when the text equals transferBank.userAccount ignoring case, so a checked
        // account stays valid after an edit is undone.
        accountInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

                accountError.setVisibility(View.GONE);
                accountVerified = false;

                // Without a receiver, the name row stays hidden and the account cannot count as
                // verified.
                if (transferBank != null) {
                    if (!TextUtils.isEmpty(transferBank.userAccount) && transferBank.userAccount.equalsIgnoreCase(text.toString())) {
                        accountVerified = true;
                        nameLayout.setVisibility(View.VISIBLE);
                    } else {
                        nameLayout.setVisibility(View.GONE);
                    }
                } else {
                    nameLayout.setVisibility(View.GONE);
                }

                updateContinueState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Runs the account-name check for the typed account. Spaces are removed first, so "1234
        // 5678" is sent as "12345678", and an empty account sends nothing. The receive type is
        // always "AC" here and the bank code comes from transferBank.bank, so a bank must already
        // be selected.
        accountInput.setOnInputAccountClick(new UIV3InputAccount.OnAccountClickListener() {
            @Override
            public void onCheckClick() {

                CheckInforTransferIbftRequestV2 requestData = new CheckInforTransferIbftRequestV2();

                String userAccount = accountInput.getText().trim().replaceAll(" ", "");

                // Nothing is sent for an empty account; the field keeps its current state.
                if (TextUtils.isEmpty(userAccount)) return;

                requestData.setReceiveAcc(userAccount);
                requestData.setReceiveType("AC");

                requestData.setReceiveBankCode(transferBank.bank.seabankIbftId);

                AppUtils.queryIbftTransferInfo(requestData, ActivityMoneyTransferNew.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse response) {

                        accountVerified = true;
                        CheckInforTransferIbftData data = response.getData();

                        if (data != null) {
                            // The reply's receiver name and bank fields are stored on transferBank
                            // together with the cleaned account, so the later check request and
                            // the recent-transfer key use the confirmed values.
                            transferBank.receiveFullName = data.receiveFullName;
                            transferBank.receiveBankCode = data.receiveBankCode;
                            transferBank.receiveBankName = data.receiveBankName;
                            transferBank.userAccount = accountInput.getText().trim().replaceAll(" ", "");

                            accountNameInput.setDataDisable(transferBank.receiveFullName);
                            nameLayout.setVisibility(View.VISIBLE);
                            accountInput.showCheckedState();
                            accountError.setVisibility(View.GONE);
                            updateContinueState();
                            accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                        } else {
                            accountError.setText("* Hệ thống đang bận vui lòng thử lại");
                            accountError.setVisibility(View.VISIBLE);
                            nameLayout.setVisibility(View.GONE);
                            accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                        }
                    }

                    // Prefers a local message for the error code, then the server description,
                    // then the fixed busy text, always prefixed with "* " and shown under the
                    // field, and marks the field with the error border.
                    @Override
                    public void onFailure(CheckInforTransferIbftResponse response) {

                        accountVerified = false;
                        nameLayout.setVisibility(View.GONE);
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        try {
                            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.errorCode))) {
                                if (!TextUtils.isEmpty(response.errorDescription)) message = response.errorDescription;
                            } else {
                                message = ApiConstants.mainMessages.get(response.errorCode);
                            }
                            accountError.setText("* " + message);
                            accountError.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            accountError.setText("* " + message);
                            accountError.setVisibility(View.VISIBLE);
                        }

                        accountInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                    }
                });
            }

            @Override
            public void onRecentClick() {
                // Opens the list of recent bank receivers; the choice comes back with request code
                // 103 and is treated as already verified.
                Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectRecentBankTransferActivity.class);
                intent.putExtra("CALL_FROM_MONEY", true);
                startActivityForResult(intent, 103);
            }
        });

        //check save recent
        saveLayout.setVisibility(View.GONE);
        saveIcon = findViewById(R.id.ivSave);
        // Toggles whether a successful bank check also stores the receiver in recents; the icon
        // follows the flag.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecentEnabled = !saveRecentEnabled;
                if (saveRecentEnabled) {
                    saveIcon.setImageResource(R.drawable.ic_checked_save_transfer);
                } else {
                    saveIcon.setImageResource(R.drawable.ic_uncheck_save_transfer);
                }
            }
        });

        // Bank and card transfers show the save row and bank fields and take the receiver from the
        // "bank" extra. A receiver with a full name counts as verified; otherwise the user must
        // run the account check.
        if (transferType == 2 || transferType == 1) {
            saveLayout.setVisibility(View.VISIBLE);
            transferBank = getIntent().getParcelableExtra("bank");
            if (transferBank == null || TextUtils.isEmpty(transferBank.receiveFullName)) {
                nameLayout.setVisibility(View.GONE);
                accountVerified = false;
            } else {
                nameLayout.setVisibility(View.VISIBLE);
                accountNameInput.setDataDisable(transferBank.receiveFullName);
                accountInput.setData(transferBank.userAccount);
                accountInput.showCheckedState();
                accountVerified = true;
            }

            if (transferBank != null) {
                String image = "";

                if (transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    // The bank logo address is a fixed template with the bank code substituted in;
                    // with no code the image stays an empty string.
                    image = "https://bankimages.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);

                }
                // The subtitle starts as a fixed free-transfer label and is replaced through
                // setDataContent once fee rows are known.
                sourcePanel.showPickedWithMoney(image, transferBank.bank.code, "Miễn phí 5 lần/ Tháng",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (transferType == 2) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                                    intent.putExtra("CALL_FROM_CHANGE", true);
                                    startActivityForResult(intent, 100);
                                } else if (transferType == 1) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                                    startActivityForResult(intent, 101);
                                }

                            }
                        });
            }

            bankLayout.setVisibility(View.VISIBLE);

            // Each amount change refreshes the suggestions, flags the amount when it is below
            // minTransfer or above a positive maxTransfer, and recomputes the button. With
            // 50000..5,000,000: 30000 shows the minimum message and the error border, 6,000,000
            // the maximum message, and 100000 clears both.
            cashInput.setTextChangeListennerV2(new UIV3CashInputNew.OnValueChangeListener() {
                @Override
                public void onValueChanged(CharSequence text, int i, int i1, int i2, long l) {
                    //show suggestion value
                    if (text.toString().length() > 0) {
                        updateSuggestions(ActivityMoneyTransferNew.this, text.toString());
                    } else {
                        // Clearing the input puts back the default transfer suggestions; the catch
                        // keeps a missing adapter from breaking the watcher.
                        List<CardValue> cards = new ArrayList<>();
                        cards = CardsValue.getTransferValuesFirst();
                        try {
                            cardAdapter.updateCards(cards);
                        } catch (Exception e) {

                        }
                    }

                    if (text.length() > 0) {
                        boolean isHigherMinAmount = false;
                        // A negative minTransfer skips the minimum test but still checks the
                        // maximum.
                        if (minTransfer >= 0) {
                            if (l < minTransfer) {
                                isHigherMinAmount = true;
                                // The message embeds the minimum rendered through moneyFormat,
                                // e.g. 50000 shown with its thousands separator.
                                errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, minTransfer, PaymentHelper.newBuilderFrom("* Số tiền tối thiểu là "), " đ"));
                            } else if (maxTransfer > 0 && l > maxTransfer) {
                                isHigherMinAmount = true;
                                errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, new StringBuilder().append("* Số tiền tối đa là "), " đ"));
                            }
                        } else if (maxTransfer > 0 && l > maxTransfer) {
                            isHigherMinAmount = true;
                            errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, new StringBuilder().append("* Số tiền tối đa là "), " đ"));
                        }

                        if (isHigherMinAmount) {
                            errorText.setVisibility(View.VISIBLE);
                            cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                        } else {
                            errorText.setVisibility(View.GONE);
                            cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                        }
                    } else {
                        cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                        errorText.setVisibility(View.GONE);
                    }
                    updateContinueState();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else {
            // Phone transfers may arrive with a contact as JSON in "UIV3_CHOSE_CONTACT"; it is
            // parsed, its account type is kept as receiveAccountType, and it is shown with its
            // last four digits.
            String content = getIntent().getStringExtra("UIV3_CHOSE_CONTACT");
            if (!TextUtils.isEmpty(content)) {
                contact = PaymentHelper.fromJsonAs(content, UIV3Contacts.class);
                receiveAccountType = contact.getAccountType();
                String name = contact.getContactsName();
                String phone = contact.getContactPhoneNumber();
                String subtext = PaymentHelper.newBuilderFrom("**** ").append(phone.substring(phone.length() - 4)).toString();

                if (!TextUtils.isEmpty(contact.getUrl())) {
                    sourcePanel.showPickedWithCachedAvatar(contact.getUrl(), name, subtext, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER", true);
                            startActivityForResult(intent, 102);
                        }
                    });
                } else {
                    sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, name, subtext,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                                    intent.putExtra("CALL_FROM_TRANSFER", true);
                                    startActivityForResult(intent, 102);
                                }
                            });
                }

                // Receivers with account type 5 also reveal the panel's mobile money container.
                if (receiveAccountType == 5) {
                    sourcePanel.mobileMoneyContainer.setVisibility(View.VISIBLE);
                }
            }
            bankLayout.setVisibility(View.GONE);

            // Same validation as the bank watcher; for phone transfers the range here comes from
            // the limit data.
            cashInput.setTextChangeListennerV2(new UIV3CashInputNew.OnValueChangeListener() {
                @Override
                public void onValueChanged(CharSequence text, int i, int i1, int i2, long l) {
                    //show suggestion value
                    if (text.toString().length() > 0) {
                        updateSuggestions(ActivityMoneyTransferNew.this, text.toString());
                    } else {
                        List<CardValue> cards = new ArrayList<>();
                        cards = CardsValue.getTransferValuesFirst();
                        try {
                            cardAdapter.updateCards(cards);
                        } catch (Exception e) {

                        }
                    }

                    if (text.length() > 0) {
                        boolean isHigherMinAmount = false;
                        if (minTransfer >= 0) {
                            if (l < minTransfer) {
                                isHigherMinAmount = true;
                                errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, minTransfer, PaymentHelper.newBuilderFrom("* Số tiền tối thiểu là "), " đ"));
                            } else if (maxTransfer > 0 && l > maxTransfer) {
                                isHigherMinAmount = true;
                                errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, new StringBuilder().append("* Số tiền tối đa là "), " đ"));
                            }
                        } else if (maxTransfer > 0 && l > maxTransfer) {
                            isHigherMinAmount = true;
                            errorText.setText(PaymentHelper.formatNumberToString(moneyFormat, maxTransfer, new StringBuilder().append("* Số tiền tối đa là "), " đ"));
                        }

                        if (isHigherMinAmount) {
                            errorText.setVisibility(View.VISIBLE);
                            cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_error_new);
                        } else {
                            cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                            errorText.setVisibility(View.GONE);
                        }
                    } else {
                        cashInput.setBackgroundResource(R.drawable.uiv3_money_boder_focus_new);
                        errorText.setVisibility(View.GONE);
                    }
                    updateContinueState();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Computed once here because a phone transfer may start with a contact already set.
            updateContinueState(); // update the enable state
        }

        // Installs keyboard-hiding touch listeners on every view under the root except edit texts
        // and image views.
        setupUI(rootView);

        // Detects the soft keyboard from the visible frame: whatever the window hides below
        // r.bottom counts as keyboard when it exceeds 15% of the root height. With a 2000 px root,
        // a frame ending at 1200 gives 800 > 300, so the keyboard is open; a frame ending at 1900
        // gives 100, so it is closed.
        rootView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        ActivityMoneyTransferNew.this.keypadHeight = keypadHeight;
                        Log.d("Cashin", PaymentHelper.newBuilderFrom("keypadHeight = ").append(keypadHeight).toString());

                        // Only a change of state calls adjustForKeyboard, so repeated layout
                        // passes do not scroll the form again.
                        if (ActivityMoneyTransferNew.this.keypadHeight > screenHeight * 0.15) {
                            if (keyboardVisible == false) {
                                keyboardVisible = true;
                                adjustForKeyboard(keyboardVisible);
                            }
                        } else {
                            if (keyboardVisible == true) {
                                keyboardVisible = false;
                                adjustForKeyboard(keyboardVisible);
                            }
                        }
                    }
                });

        // suggestion
        suggestGrid = findViewById(R.id.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);

        // The adapter starts with the cash-in default values and is shared by the grid click, the
        // watchers and updateSuggestions.
        cardAdapter = new CardValueListAdapter(cashInValues, this);
        suggestGrid.setAdapter(cardAdapter);
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the adapter's current list, so the tapped value matches whatever
                // updateSuggestions last put there.
                CardValue cardValue = cardAdapter.cardValues.get(i);
                // Setting the text fires the amount watcher, which runs validation and suggestions
                // again for the chosen value.
                cashInput.getUiv3EditText().setText("" + cardValue.getValue());

                //move cursor
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                // Hides the keyboard after a pick; the layout listener then sees it closed and
                // resets the padding.
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                suggestGrid.setVisibility(View.GONE);
            }
        });

        if (transferType == 2 || transferType == 1) {
            // Content is limited to letters, digits and spaces, capped at 70 characters for bank
            // and card transfers and 100 for phone transfers; the counter texts below use the same
            // limits.
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(70)});
        } else {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(100)});
        }
        this.contentTitle = findViewById(R.id.text_content_trasfer_tittle);
        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Prefills the content with the user's name, or the phone when the name is empty, followed
        // by a fixed phrase; the filters above apply to this text as well.
        String userName = sessionManager.getUsername();
        String phone = sessionManager.getPhone();
        try {
            if (userName != null && !userName.equalsIgnoreCase("")) {
                contentInput.getUiv3EditText().setText(userName + " chuyen tien");
            } else {
                contentInput.getUiv3EditText().setText(phone + " chuyen tien");
            }
        } catch (Exception e) {
        }

        contentCounter = findViewById(R.id.text_check3);

        // The first counter state mirrors the text watcher below: success style with the current
        // count when content exists, warning style otherwise.
        if (contentInput.getUiv3EditText().getText().toString().length() > 0) {
            contentCounter.showSuccess();
            if (transferType == 2 || transferType == 1) {
                // E.g. a 20-character default text shows "(20/70)" for a bank or card transfer.
                contentCounter.setText(PaymentHelper.newBuilderFrom("Nội dung tối đa 70 ký tự (").append(contentInput.getUiv3EditText().getText().toString().length()).append("/70)").toString());
            } else {
                contentCounter.setText(PaymentHelper.newBuilderFrom("Nội dung tối đa 100 ký tự (").append(contentInput.getUiv3EditText().getText().toString().length()).append("/100)").toString());
            }
        } else {
            contentCounter.showWarning();
            if (transferType == 2 || transferType == 1) {
                contentCounter.setText("Nội dung tối đa 70 ký tự");
            } else {
                contentCounter.setText("Nội dung tối đa 100 ký tự");
            }
        }

        // Keeps the counter in step with each edit and recomputes the button, since empty content
        // disables it.
        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    contentCounter.showSuccess();
                    if (transferType == 2 || transferType == 1) {
                        contentCounter.setText(PaymentHelper.newBuilderFrom("Nội dung tối đa 70 ký tự (").append(charSequence.toString().length()).append("/70)").toString());
                    } else {
                        contentCounter.setText(PaymentHelper.newBuilderFrom("Nội dung tối đa 100 ký tự (").append(charSequence.toString().length()).append("/100)").toString());
                    }
                } else {
                    contentCounter.showWarning();
                    if (transferType == 2 || transferType == 1) {
                        contentCounter.setText("Nội dung tối đa 70 ký tự");
                    } else {
                        contentCounter.setText("Nội dung tối đa 100 ký tự");
                    }
                }
                updateContinueState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // pre-selected contact
        if (preselectedId > 0) {
            cashInput.getUiv3EditText().setText("" + preselectedId);
            // pre-fill the previous content
            if (!TextUtils.isEmpty(contentAgain)) {
                contentInput.getUiv3EditText().setText(contentAgain);
            }
            // Shows the preselected contact with the default drawable; onSuccess can replace it
            // with the avatar once the lookup returns.
            String name = contact.getContactsName();
            String contactPhone = contact.getContactPhoneNumber();
            String subtext = PaymentHelper.newBuilderFrom("**** ").append(contactPhone.substring(contactPhone.length() - 4)).toString();
            sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, name, subtext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                    intent.putExtra("CALL_FROM_TRANSFER", true);
                    startActivityForResult(intent, 102);
                }
            });
            updateContinueState();
        }

        // An "avatar_url" extra overrides the panel avatar; phone transfers without one show the
        // default contact image.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            sourcePanel.setAvatarOnly(avatarUrl);
        } else if (transferType == 0) {
            // No avatar: show default
            sourcePanel.setAvatarOnly(R.drawable.ic_default_contact_uiv3);
        }

        // Phone transfers hide the panel's change text.
        if (transferType == 0) {
            sourcePanel.changeText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the fee table off the main thread for bank and card transfers, showing its own loading
     * dialog. On a non-empty reply it replaces ApiConstants.transactionFees, takes minTransfer and
     * maxTransfer from the bank-164 row for the current account type and wallet level, prefills
     * the amount once, and sets the free-transfer count from the row for the selected bank. An
     * empty or failed reply leaves the cache and the limits untouched.
     */
    public class FetchTransferFeeTask extends AsyncTask<String, Void, ListTransactionFee> {

        public final LoadingDialog loadingHelper;

        /**
         * Each task instance owns its own dialog, separate from the activity's loadingDialog.
         */
        public FetchTransferFeeTask() {
            this.loadingHelper = new LoadingDialog(ActivityMoneyTransferNew.this);
        }

        @Override
        protected void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        protected ListTransactionFee doInBackground(String... params) {
            // Runs on the background thread with a client created for this call only.
            return new WalletApiClient().getTransactionFee();
        }

        @Override
        protected void onPostExecute(ListTransactionFee response) {
            // Dismissed first so the dialog closes even when the reply is empty.
            loadingHelper.dismiss();

            // Only a non-empty list replaces the cache; a null or empty reply keeps the old rows.
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                // A fresh list replaces the shared static cache that onResume, onActivityResult
                // and the continue handler read.
                ApiConstants.transactionFees = new ArrayList<>();

                try {
                    for (int i = 0; i < response.getData().size(); i++) {
                        TransactionFee transactionFee = response.getData().get(i);
                        ApiConstants.transactionFees.add(transactionFee);
                    }
                } catch (Exception ignored) {
                }

                int fee = 0;
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                    // Same bank-164 match as onResume; the first match sets the range and ends the
                    // loop.
                    if (transactionFee.getBankId() == 164
                            && transactionFee.getWalletAccountType() == sendAccountType
                            && transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2())) {

                        minTransfer = transactionFee.getMinTransferIbftPerTrans();
                        maxTransfer = transactionFee.getMaxTransferIbftPerTrans();


                        int preFilledAmountValue = 0;
                        try {
                            preFilledAmountValue = Integer.parseInt(prefilledAmount);
                        } catch (Exception ignored) {
                        }

                        // The prefill happens only on the first matching fee row and only if no
                        // earlier path has already filled the amount.
                        if (preFilledAmountValue > 0 && !amountPrefilled) {
                            cashInput.getUiv3EditText().setText(prefilledAmount);
                            amountPrefilled = true;
                        }
                        break;
                    }
                }

                if (transferBank != null && transferBank.bank != null) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                        // Here the free count is taken from the row whose bank id is the selected
                        // bank's id, matched on the same account type and wallet level.
                        if (transactionFee.getBankId() == transferBank.bank.id
                                && transactionFee.getWalletAccountType() == sendAccountType
                                && transactionFee.getWalletLevel() != null
                                && sessionManager.getWalletLevel2() != null
                                && transactionFee.getWalletLevel().equalsIgnoreCase(sessionManager.getWalletLevel2())) {

                            fee = transactionFee.getNumberIbftFreeByMonth();
                            break;
                        }
                    }
                    // fee stays 0 when no row matches, which gives a label with zero free
                    // transfers.
                    sourcePanel.setDataContent("Miễn phí " + fee + " lần/tháng");
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelling still closes the dialog opened in onPreExecute.
            loadingHelper.dismiss();
        }
    }

    /**
     * Reflows the form around the keyboard. With the keyboard up and the amount focused, it shows
     * the default suggestions, pads the content by keyboard height plus button height plus 84 dp,
     * and scrolls to the title. With the content field focused it pads the same way, scrolls to
     * the content title and hides the suggestions. Closing the keyboard removes the padding and
     * the suggestion layout margins. For a 700 px keyboard, a 150 px button and 84 dp equal to 252
     * px at density 3, the bottom padding is 1102 px.
     */
    public void adjustForKeyboard(boolean visible) {

        RectF buttonFrame = AppUtils.getScreenBounds(continueButton);
        // Height taken from the button's screen bounds, so the padding clears the button as well
        // as the keyboard.
        buttonHeight = (int) Math.abs(buttonFrame.top - buttonFrame.bottom);

        if (visible) {
            if (cashInput.getUiv3EditText().isFocused()) {

                // clearFocusOnTouch, a field not declared in this class, is false while the amount
                // field is focused and true in the other cases.
                clearFocusOnTouch = false;

                //show suggestion layout
                List<CardValue> cards = new ArrayList<>();
                cards = CardsValue.getTransferValuesFirst();
                try {
                    cardAdapter.updateCards(cards);
                } catch (Exception e) {

                }
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + AppUtils.dpToPx(84.0F, ActivityMoneyTransferNew.this));
                //move scroll
                scrollView.smoothScrollTo(0, titleText.getTop());
                suggestGrid.setVisibility(View.VISIBLE);

            } else if (contentInput.getUiv3EditText().isFocused()) {

                clearFocusOnTouch = true;

                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + AppUtils.dpToPx(84.0F, ActivityMoneyTransferNew.this));
                //move scroll
                scrollView.smoothScrollTo(0, contentTitle.getTop());
                suggestGrid.setVisibility(View.GONE);
            }

        } else {
            suggestGrid.setVisibility(View.GONE);
            contentLayout.setPadding(0, 0, 0, 0);

            AppUtils.setViewMargins(suggestLayout, 0, 0, 0, 0);
            clearFocusOnTouch = true;
        }
    }

    /**
     * Value of the "CONTENT_AGAIN" extra, written into the content field for a preselected
     * contact.
     */
    public String contentAgain = "";
    /**
     * Shows the content length against its cap and switches between success and warning styles.
     */
    public UIV3TextViewCheckPassWord contentCounter;
    public UIV3TextView contentTitle;

    /**
     * Enables the continue button only when all of these hold: for bank and card transfers a
     * receiver exists and is verified; the amount field is non-empty and parses to a positive
     * number within minTransfer and maxTransfer, each applied only when above 0; the trimmed
     * content is non-empty; and for phone transfers a contact with a phone number is set. With
     * 50000..5,000,000, "45,000" gives 45000 and disables the button, while "1.000.000" gives
     * 1000000 and passes.
     */
    public final void updateContinueState() {
        boolean isEnable = true;

        if (transferType == 2 || transferType == 1) {
            if (transferBank == null || !accountVerified) isEnable = false;
        }

        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString())) isEnable = false;

        if (TextUtils.isEmpty(contentInput.getText().trim())) isEnable = false;

        // Uses the widget's own text for the range test with separators removed; an unparseable
        // value stays -1 and fails the positive test.
        if (cashInput.getText().length() > 0) {
            String inputAmount = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();

            if (inputAmount.length() <= 0) {
                isEnable = false;
            } else {
                long inputValue = -1;
                try {
                    inputValue = Long.parseLong(inputAmount);
                } catch (Exception ignored) {
                }
                if (inputValue <= 0) isEnable = false;

                if (minTransfer > 0 && inputValue < minTransfer) {
                    isEnable = false;
                }

                if (maxTransfer > 0 && inputValue > maxTransfer) {
                    isEnable = false;
                }
            }

        } else {
            isEnable = false;
        }

        if (transferType == 2 || transferType == 1) {
            // no extra
        } else {
            // Phone transfers need a contact with a phone number whatever the amount and content.
            if (contact == null || TextUtils.isEmpty(contact.getContactPhoneNumber())) {
                isEnable = false;
            }
        }

        continueButton.setEnabledState(isEnable, isEnable);
    }

    /**
     * Walks the view tree depth first. Views that are not UIV3EditText or UIV3ImageView get a
     * touch listener that hides the keyboard, and every ViewGroup recurses into its children, so
     * containers are covered along with the views inside them.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {

            view.setOnTouchListener((touchedView, event) -> {
                InputMethodManager imm = (InputMethodManager) touchedView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(touchedView.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
                // still work.
                return false;
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Keeps letters, space characters and digits from each inserted piece. When nothing is removed
     * it returns null so the input goes in as typed; otherwise it returns the kept characters,
     * copying spans when the source has them. Typing "Pay #12!" keeps "Pay 12".
     */
    public final InputFilter contentFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder filteredStringBuilder = new StringBuilder(end - start);
            boolean keepOriginal = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // letters, spaces and digits only
                boolean isMatch = Character.isLetter(c) || Character.isSpaceChar(c) || Character.isDigit(c);

                if (isMatch) {
                    filteredStringBuilder.append(c);
                } else {
                    keepOriginal = false;
                }
            }

            // null means accept the source unchanged, which avoids rebuilding text that needs no
            // change.
            if (keepOriginal) return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString spannableString = new SpannableString(filteredStringBuilder);
                    // Spans from the start of the source range, up to the kept length, are copied
                    // onto the filtered text from offset 0.
                    TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, spannableString, 0);
                    return spannableString;
                } else {
                    return filteredStringBuilder;
                }
            }
        }
    };

    /**
     * Account type of the chosen contact, taken from the contact JSON; -1 until a contact is
     * chosen.
     */
    public int receiveAccountType = -1;

    /**
     * Applies a chooser result only when resultCode is RESULT_OK. Code 100 brings a bank, 101 a
     * card, 102 a wallet contact and 103 a recent bank receiver; 104 is the return from cash-in
     * and only reloads walletBalance before returning. The branches for 100 to 103 that get past
     * their null checks end with updateContinueState, so the button reflects the new receiver.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data == null) return;

                transferBank = data.getParcelableExtra("bank");

                if (transferBank == null) return;
                String image = "";
                if (transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    image = "https://bankimages.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }

                // A bank returned without a full name clears the account field and needs a new
                // check; with a name it is shown and treated as verified.
                if (TextUtils.isEmpty(transferBank.receiveFullName)) {
                    accountInput.setData("");
                    nameLayout.setVisibility(View.GONE);
                    accountVerified = false;
                } else {
                    nameLayout.setVisibility(View.VISIBLE);
                    accountNameInput.setDataDisable(transferBank.receiveFullName);
                    accountInput.setData(transferBank.userAccount);
                    accountVerified = true;
                    accountInput.showCheckedState();
                }

                sourcePanel.showPickedWithMoney(image, transferBank.bank.code, "Miễn phí 5 lần/ Tháng",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (transferType == 2) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                                    intent.putExtra("CALL_FROM_CHANGE", true);
                                    startActivityForResult(intent, 100);
                                } else if (transferType == 1) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                                    startActivityForResult(intent, 101);
                                }
                            }
                        });

                // The free-transfer count uses the bank-164 row for the current source and level,
                // and stays 0 when none matches.
                int fee = 0;
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                    if (transactionFee.getBankId() == 164
                            && transactionFee.getWalletAccountType() == sendAccountType
                            && transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2())) {

                        fee = transactionFee.getNumberIbftFreeByMonth();
                        break;
                    }
                }
                sourcePanel.setDataContent("Miễn phí " + fee + " lần/tháng");

            } else if (requestCode == 101) {
                if (data == null) return;

                transferBank = data.getParcelableExtra("bank");
                String image = "";
                if (transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    image = "https://bankimages.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }

                // Cards are not name-checked here: the name row is hidden and the panel subtitle
                // shows the last four digits of the account, e.g. "**** 4321".
                nameLayout.setVisibility(View.GONE);
                accountInput.setData(transferBank.userAccount);
                String userAccount = transferBank.userAccount;
                String number = PaymentHelper.newBuilderFrom("**** ").append(userAccount.substring(userAccount.length() - 4)).toString();

                sourcePanel.showPickedWithMoney(image, transferBank.bank.code, number,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (transferType == 2) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                                    intent.putExtra("CALL_FROM_CHANGE", true);
                                    startActivityForResult(intent, 100);
                                } else if (transferType == 1) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                                    startActivityForResult(intent, 101);
                                }

                            }
                        });

            } else if (requestCode == 102) {
                // The contact chooser may also return an amount; it replaces prefilledAmount and
                // fills the field when it parses to a positive int.
                String amount = data.getStringExtra("amount");
                prefilledAmount = amount;

                String contactContent = data.getStringExtra("UIV3_CHOSE_CONTACT");
                // The chosen contact arrives as JSON and replaces any earlier contact, along with
                // receiveAccountType.
                contact = PaymentHelper.fromJsonAs(contactContent, UIV3Contacts.class);
                receiveAccountType = contact.getAccountType();

                String name = contact.getContactsName();
                String phone = contact.getContactPhoneNumber();
                String subtext = PaymentHelper.newBuilderFrom("**** ").append(phone.substring(phone.length() - 4)).toString();

                if (!TextUtils.isEmpty(contact.getUrl())) {
                    sourcePanel.showPickedWithCachedAvatar(contact.getUrl(), name, subtext, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER", true);
                            startActivityForResult(intent, 102);
                        }
                    });
                } else {
                    sourcePanel.showPickedWithResource(R.drawable.ic_default_contact_uiv3, name, subtext,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                                    intent.putExtra("CALL_FROM_TRANSFER", true);
                                    startActivityForResult(intent, 102);
                                }
                            });
                }

                if (receiveAccountType == 5) {
                    sourcePanel.mobileMoneyContainer.setVisibility(View.VISIBLE);
                }

                int amountValue = 0;
                try {
                    amountValue = Integer.parseInt(amount);
                } catch (Exception ignored) {
                }

                if (amountValue > 0) cashInput.getUiv3EditText().setText(amount);


            } else if (requestCode == 103) {
                if (data == null) return;

                transferBank = data.getParcelableExtra("bank");
                String image = "";
                if (transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)) {
                    image = "https://bankimages.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }

                // Recent receivers were saved after a successful check, so they are marked
                // verified without a new call and their stored name is shown.
                accountVerified = true;
                accountNameInput.setDataDisable(transferBank.receiveFullName);
                accountInput.setData(transferBank.userAccount);
                accountInput.showCheckedState();

                sourcePanel.showPickedWithMoney(image, transferBank.bank.code, "Miễn phí 5 lần/ Tháng",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent;
                                if (transferType == 2) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                                    intent.putExtra("CALL_FROM_CHANGE", true);
                                    startActivityForResult(intent, 100);
                                } else if (transferType == 1) {
                                    intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                                    startActivityForResult(intent, 101);
                                }

                            }
                        });

                int fee = 0;
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                    if (transactionFee.getBankId() == 164
                            && transactionFee.getWalletAccountType() == sendAccountType
                            && transactionFee.getWalletLevel() != null
                            && SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2() != null
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2())) {

                        fee = transactionFee.getNumberIbftFreeByMonth();
                        break;
                    }
                }
                sourcePanel.setDataContent("Miễn phí " + fee + " lần/tháng");
            } else {
                // Back from cash-in: reloads the balance with the same rule as onCreate, then
                // returns without touching the button state.
                if (requestCode == 104) {
                    walletBalance = sessionManager.getAvailableBalance2();
                    if (sessionManager.getWalletLevel2() != null
                            && !sessionManager.getWalletLevel2().equalsIgnoreCase("5")
                            && sessionManager.getAvailableBalancePrepaid() != null) {
                        walletBalance = sessionManager.getAvailableBalancePrepaid();
                    }
                }
                return;
            }

            updateContinueState();
        }
    }

    /**
     * Scroll target when the amount field is focused with the keyboard open.
     */
    public UIV3TextView titleText;

    /**
     * Runs on every return to the screen but loads data only while the session has a non-empty
     * token. Phone transfers use the limit list: fetch it when the cache is empty, or otherwise
     * compute the range from the cache and then start the receiver lookup, prefill the amount, or
     * look up a preselected contact's avatar. Bank and card transfers use the fee list: fetch it
     * when empty, or otherwise set the range from the bank-164 row and refresh the free-count
     * label. The final block prefills a receiverId amount once.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (sessionManager.getToken() != null
                && !sessionManager.getToken().equalsIgnoreCase("")) {
            if (transferType != 1 && transferType != 2) {
                // Once the limit task is started, its onPostExecute carries on with the lookup and
                // prefill steps instead of this method.
                if (ApiConstants.transactionFeesAlt == null || ApiConstants.transactionFeesAlt.isEmpty()) {
                    FetchTransferLimitTask fetchTransferLimitTask = new FetchTransferLimitTask();
                    fetchTransferLimitTask.execute();
                } else {
                    try {
                        long local_max_transfer = -1;
                        long local_min_transfer = 10000;
                        for (TransactionFee transactionFeeItem : ApiConstants.transactionFeesAlt) {
                            // A null wallet level throws inside this try and leaves the previous
                            // range in place.
                            if (SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2().equalsIgnoreCase(transactionFeeItem.getWalletLevel())
                                    && transactionFeeItem.getWalletAccountType() == sendAccountType) {
                                try {
                                    local_max_transfer = transactionFeeItem.getMaxTransferPerTrans();
                                    local_min_transfer = transactionFeeItem.getMinTransferPerTrans();
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                        }

                        long contact_max_transfer = -1;
                        long contact_min_transfer = -1;
                        if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                                if (transactionFee.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel())
                                        && transactionFee.getWalletAccountType() == contact.getAccountType()) {
                                    try {
                                        contact_max_transfer = transactionFee.getMaxTransferPerTrans();
                                        contact_min_transfer = transactionFee.getMinTransferPerTrans();
                                    } catch (Exception ignored) {
                                    }
                                    break;
                                }
                            }
                        }

                        if (contact_min_transfer >= 0) {
                            // use whichever is stricter
                            minTransfer = Math.max(contact_min_transfer, local_min_transfer);
                        } else {
                            minTransfer = local_min_transfer;
                        }
                        if (contact_max_transfer > 0) {
                            maxTransfer = Math.min(contact_max_transfer, local_max_transfer);
                        } else {
                            maxTransfer = local_max_transfer;
                        }
                    } catch (Exception ignored) {
                    }

                    // The dialog opened here is closed by onSuccess or onError when the lookup
                    // answers.
                    if (!TextUtils.isEmpty(receiverId) && !lookupRequested) {
                        lookupRequested = true;
                        loadingDialog.show();
                        contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
                    } else if (preselectedId <= 0) {
                        // With no receiverId and no preselection, a contact plus an amount extra
                        // prefills the amount once.
                        if (contact != null && !TextUtils.isEmpty(prefilledAmount)) {
                            int amount = 0;
                            try {
                                amount = Integer.parseInt(prefilledAmount);
                            } catch (Exception ignored) {
                            }
                            if (amount > 0 && !amountPrefilled) {
                                cashInput.getUiv3EditText().setText(prefilledAmount);
                                amountPrefilled = true;
                            }
                            adjustForKeyboard(false);
                            updateContinueState();
                        }
                    } else if (TextUtils.isEmpty(contact.getUrl()) && !lookupRequested) {
                        lookupRequested = true;
                        loadingDialog.show();
                        contactLookup.requestSecureCode(contact.getContactPhoneNumber(), Endpoint.checkPhoneNumberForLogin);
                    }
                }
            } else {
                // An empty cache starts FetchTransferFeeTask, which sets the range and the label
                // itself when it completes.
                if (ApiConstants.transactionFees == null || ApiConstants.transactionFees.size() == 0) {
                    FetchTransferFeeTask transferFeeTask = new FetchTransferFeeTask();
                    transferFeeTask.execute();
                } else {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                        if (transactionFee.getBankId() == 164
                                && transactionFee.getWalletAccountType() == sendAccountType
                                && transactionFee.getWalletLevel() != null
                                && SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2() != null
                                && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2())) {

                            minTransfer = transactionFee.getMinTransferIbftPerTrans();
                            maxTransfer = transactionFee.getMaxTransferIbftPerTrans();
                            break;
                        }
                    }

                    // The label is refreshed only after a bank has been chosen.
                    if (transferBank != null && transferBank.bank != null) {
                        int fee = 0;
                        for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                            if (transactionFee.getBankId() == 164
                                    && transactionFee.getWalletAccountType() == sendAccountType
                                    && transactionFee.getWalletLevel() != null
                                    && sessionManager.getWalletLevel2() != null
                                    && transactionFee.getWalletLevel().equalsIgnoreCase(sessionManager.getWalletLevel2())) {

                                fee = transactionFee.getNumberIbftFreeByMonth();
                                break;
                            }
                        }
                        sourcePanel.setDataContent("Miễn phí " + fee + " lần/tháng");
                    }
                }
            }
        }

        // Runs after the data branches on each resume until prefillDone is set, so a receiverId
        // screen gets its amount even before the lookup returns.
        if (!TextUtils.isEmpty(receiverId) && !prefillDone) {
            prefillDone = true;
            int amount = 0;
            try {
                amount = Integer.parseInt(prefilledAmount);
            } catch (Exception ignored) {
            }
            if (amount > 0 && !amountPrefilled) {
                cashInput.getUiv3EditText().setText(prefilledAmount);
                amountPrefilled = true;
            }
            adjustForKeyboard(false);
            updateContinueState();
        }
    }

    /**
     * Loads per-transaction limits off the main thread for phone transfers, using the activity's
     * shared loadingDialog. onPostExecute refreshes ApiConstants.transactionFeesAlt on a non-empty
     * reply and recomputes the range, then picks the next step: start the receiverId lookup, look
     * up a preselected contact without an avatar, or prefill the amount. The dialog stays open
     * only while a lookup is pending, because onSuccess or onError then dismisses it.
     */
    public class FetchTransferLimitTask extends AsyncTask<String, Void, TransactionFeeLimitResponse> {

        public FetchTransferLimitTask() {
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            return new WalletApiClient().getTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse response) {
            if (response != null && response.getData() != null && response.getData().getListTransactionLimit() != null && response.getData().getListTransactionLimit().size() > 0) {
                // Replaces the shared cache that onResume and the continue handler read.
                ApiConstants.transactionFeesAlt = new ArrayList<>();

                try {
                    for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionFee = response.getData().getListTransactionLimit().get(i);
                        ApiConstants.transactionFeesAlt.add(transactionFee);
                    }
                } catch (Exception ignored) {
                }

                try {
                    long local_max_transfer = -1;
                    long local_min_transfer = 10000;
                    for (TransactionFee transactionFeeItem : ApiConstants.transactionFeesAlt) {
                        if (sessionManager.getWalletLevel2().equalsIgnoreCase(transactionFeeItem.getWalletLevel())
                                && transactionFeeItem.getWalletAccountType() == sendAccountType) {
                            try {
                                local_max_transfer = transactionFeeItem.getMaxTransferPerTrans();
                                local_min_transfer = transactionFeeItem.getMinTransferPerTrans();
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }

                    long contact_max_transfer = -1;
                    long contact_min_transfer = -1;
                    if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                        for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                            if (transactionFee.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel())
                                    && transactionFee.getWalletAccountType() == contact.getAccountType()) {
                                try {
                                    contact_max_transfer = transactionFee.getMaxTransferPerTrans();
                                    contact_min_transfer = transactionFee.getMinTransferPerTrans();
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                        }
                    }

                    if (contact_min_transfer >= 0) {
                        minTransfer = Math.max(contact_min_transfer, local_min_transfer);
                    } else {
                        minTransfer = local_min_transfer;
                    }
                    if (contact_max_transfer > 0) {
                        maxTransfer = Math.min(contact_max_transfer, local_max_transfer);
                    } else {
                        maxTransfer = local_max_transfer;
                    }
                } catch (Exception ignored) {
                }
            }
            // This chain runs even after an empty or failed reply, so the lookup or prefill still
            // happens with the previous range.
            if (!TextUtils.isEmpty(receiverId) && !lookupRequested) {
                lookupRequested = true;
                contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
            } else if (preselectedId > 0 && TextUtils.isEmpty(contact.getUrl())) {
                // A lookup already sent keeps its own dialog handling, so this path only closes
                // the dialog opened in onPreExecute and returns.
                if (lookupRequested) {
                    loadingDialog.dismiss();
                    return;
                }
                lookupRequested = true;
                contactLookup.requestSecureCode(contact.getContactPhoneNumber(), Endpoint.checkPhoneNumberForLogin);
            } else if (preselectedId > 0) {
                // already has URL
                loadingDialog.dismiss();
            } else if (contact != null && !TextUtils.isEmpty(prefilledAmount)) {
                int amount = 0;
                try {
                    amount = Integer.parseInt(prefilledAmount);
                } catch (Exception ignored) {
                }
                if (amount > 0 && !amountPrefilled) {
                    cashInput.getUiv3EditText().setText(prefilledAmount);
                    amountPrefilled = true;
                }
                adjustForKeyboard(false);
                updateContinueState();
                loadingDialog.dismiss();
            } else {
                loadingDialog.dismiss();
            }
        }

        /**
         * Cancellation still starts any pending lookup so the receiver gets shown; otherwise it
         * closes the dialog.
         */
        @Override
        protected void onCancelled() {
            if (!TextUtils.isEmpty(receiverId) && !lookupRequested) {
                lookupRequested = true;
                contactLookup.requestSecureCode(receiverId, Endpoint.checkPhoneNumberForLogin);
            } else if (preselectedId > 0 && TextUtils.isEmpty(contact.getUrl())) {
                if (lookupRequested) {
                    loadingDialog.dismiss();
                    return;
                }
                lookupRequested = true;
                contactLookup.requestSecureCode(contact.getContactPhoneNumber(), Endpoint.checkPhoneNumberForLogin);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Stores a receiver in the local customer database off the main thread, keyed by a service
     * type and an encoded key. A row is inserted only when none exists for that type and key, so
     * repeated saves of one receiver leave a single entry.
     */
    public class SaveRecentTransferTask extends AsyncTask<String, String, Long> {
        public final String type;
        public final String key;
        public final String note;
        public final String receiveType;

        public SaveRecentTransferTask(String type, String key, String receiveType, String note) {
            this.type = type;
            this.key = key;
            this.note = note;
            this.receiveType = receiveType;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                CustomerDbHelper db = new CustomerDbHelper(ActivityMoneyTransferNew.this);

                if (db.findCustomerByServiceAndId(type, key) == null) {
                    // Returns what insertCustomerWithName gives; -1L means an entry already
                    // existed or a database call threw.
                    return db.insertCustomerWithName(type, key, receiveType, "", note);
                }
            } catch (Exception e) {
            }
            return -1L;
        }

        @Override
        protected void onPostExecute(Long result) {

        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Builds the recent-transfer key from transferBank as five fields joined by "#": account,
     * receiver name, transfer bank code (receiveBankCode, else bank.seabankIbftId), bank code, and
     * bank name, with null fields left empty. Account "0123", name "AN", receiveBankCode null,
     * seabankIbftId "X1", code "ABC" and a null bank name give "0123#AN#X1#ABC#". The string is
     * Base64-encoded from UTF-8 without line breaks and saved as type "TRANSFER_IBFT" with receive
     * type "AC".
     */
    public static void saveRecentTransfer(ActivityMoneyTransferNew activityMoneyTransfer) {
        StringBuilder key = new StringBuilder();
        key.append(activityMoneyTransfer.transferBank.userAccount); // key = account number

        key.append("#");
        if (activityMoneyTransfer.transferBank.receiveFullName != null) {
            key.append(activityMoneyTransfer.transferBank.receiveFullName); // name
        }

        key.append("#");
        if (activityMoneyTransfer.transferBank.receiveBankCode != null) {
            key.append(activityMoneyTransfer.transferBank.receiveBankCode); // bank code for transfer
        } else if (activityMoneyTransfer.transferBank.bank.seabankIbftId != null) {
            key.append(activityMoneyTransfer.transferBank.bank.seabankIbftId);
        }

        key.append("#");
        if (activityMoneyTransfer.transferBank.bank.code != null) {
            key.append(activityMoneyTransfer.transferBank.bank.code);
        }

        key.append("#");
        if (activityMoneyTransfer.transferBank.receiveBankName != null) {
            key.append(activityMoneyTransfer.transferBank.receiveBankName); // bank name
        }

        String encodedValue = key.toString();

        try {
            // NO_WRAP keeps the encoded key free of line breaks; if encoding throws, the plain
            // joined string is saved instead.
            encodedValue = Base64.encodeToString(encodedValue.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
        }

        // The task is an inner class, so it must be created through the activity instance it
        // belongs to.
        SaveRecentTransferTask saveTransferTask = activityMoneyTransfer.new SaveRecentTransferTask("TRANSFER_IBFT", encodedValue, "AC", "");
        saveTransferTask.execute();
    }

    public final HashMap<Integer, Integer> valueMap = new HashMap<>();

    /*         suggestion part         */
    public static void updateSuggestions(ActivityMoneyTransferNew instance, String currentVal) {
        // Turns the typed prefix into three suggestions of increasing size: the prefix is divided
        // by 10 to the power of (digits - 1) and multiplied by 10000, 100000 and 1000000. "5"
        // gives 50000, 500000 and 5000000; "25" gives 25000, 250000 and 2500000; "120" gives
        // 12000, 120000 and 1200000. Input longer than 8 digits is cut to its first 8 before
        // scaling.
        List<CardValue> cardValues = new ArrayList<>();

        if (currentVal != null) currentVal = currentVal.trim();

        if (currentVal != null && currentVal.length() != 0) {

            // Removes commas, dots and spaces, so "1.500" is read as "1500".
            currentVal = currentVal.replaceAll("[,. ]", "");

            // restrict to 8 digits
            if (currentVal.length() > 8) {
                currentVal = currentVal.substring(0, 8);
            }

            long inputValLong = -1;

            try {
                inputValLong = Long.parseLong(currentVal);
            } catch (Exception e) {
            }

            // Zero or an unparseable value produces no suggestions, leaving the grid empty.
            if (inputValLong > 0) {
                // 10000L times the value is computed as a long before the double division, and the
                // later (int) cast drops the fraction: "12345678" gives 12345.678 and a suggestion
                // of 12345.
                double depositCVal0 = 10000L * inputValLong / Math.pow(10, currentVal.length() - 1);
                double depositCVal1 = 100000L * inputValLong / Math.pow(10, currentVal.length() - 1);
                double depositCVal2 = inputValLong * 1000000L / Math.pow(10, currentVal.length() - 1);

                CardValue jsonObject = new CardValue();

                // PaymentHelper.setCardValue receives both the truncated int and the exact double,
                // and the object returned by addCardValue is reused for the next value.
                PaymentHelper.setCardValue(jsonObject, (int) depositCVal0, depositCVal0);
                jsonObject = PaymentHelper.addCardValue(cardValues, jsonObject);

                PaymentHelper.setCardValue(jsonObject, (int) depositCVal1, depositCVal1);
                jsonObject = PaymentHelper.addCardValue(cardValues, jsonObject);

                PaymentHelper.setCardValue(jsonObject, (int) depositCVal2, depositCVal2);
                cardValues.add(jsonObject);
            }
        } else {
            cardValues = new ArrayList<>();
        }

        try {
            // Replaces the adapter's list contents in place and notifies it; the catch covers an
            // adapter that has not been created yet.
            CardValueListAdapter adapter = instance.cardAdapter;
            adapter.cardValues.clear();
            adapter.cardValues.addAll(cardValues);
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /*----- End Suggestion part -----*/
}
