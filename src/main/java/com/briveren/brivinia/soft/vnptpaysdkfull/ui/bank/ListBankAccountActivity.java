/*
 * Shows the bank account linked to the wallet and lets the user either continue a pending payment
 * or unlink the account to link another bank. onCreate reads the account, the input field
 * descriptions and the card details from the launching Intent. It fills up to four label/value
 * rows, loads the bank logo with Glide, and may fetch and show a gift-card promotion dialog. If no
 * account arrived, onResume loads the first wallet account in BankListLoadTask. Unlinking goes to
 * a web page for two bank codes, or to BankConnectTask, whose result may lead to OTP confirmation.
 * UserInfoTask refreshes stored user details and reports failures through the shared errorDialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.controller.WalletBankController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.WalletApi;
import wallet.api.WalletBankCustomService;
import app.payment.flow.NoOpCallback05;
import app.payment.flow.NoOpCallback08;
import app.session.SessionManager;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ResponseListener so that WalletBankController can report the gift-card request back
 * through onSuccess and onError; connectPresenter.listener is set to this before the query is
 * sent.
 */
public class ListBankAccountActivity extends BaseActivity implements ResponseListener {

    public static final String TAG = ListBankAccountActivity.class.getName();
    /**
     * Account being shown. It comes from the "listBankAccount" extra or, when that is absent, from
     * BankListLoadTask on resume. While it is null, the account rows and the gift-card logic in
     * onCreate are skipped.
     */
    public WalletBankCustom bankAccount;
    public ImageView logoView;
    /**
     * Logo file name appended to the plain bank image path; it only ends up in the URL when
     * bankAccount is null, because a known account replaces the URL with its thumbnail path.
     */
    public String logo;
    /**
     * The three arrays run in parallel with four slots each: index i holds the layout, label and
     * value views of row i+1 (resultLayoutN, textViewN, valueN).
     */
    public RelativeLayout[] resultLayouts;
    public CustomTextView[] labels;
    public CustomTextView[] values;
    public Button otherBankButton;

    /**
     * Field descriptions from the "inputList" extra; each entry's hint becomes a row label, and
     * that label decides which card detail the row shows.
     */
    public Input[] inputs;

    /**
     * Card details passed by the caller: cardId is shown masked, cardName is shown as is, and
     * expireDate is parsed as yyyy-MM-dd.
     */
    public String cardId, cardName, expireDate;

    /**
     * Built once near the end of onCreate; UserInfoTask only changes its message before each show.
     */
    public MessageDialog errorDialog;  // chỉ hiện thị thông báo lỗi đơn giản

    /**
     * Decides what back does: true returns to the previous screen, while false opens the home
     * screen and finishes this one.
     */
    public boolean fromBankList;
    /**
     * Together with an unset first_time_connect flag, this enables the gift-card check in
     * onCreate.
     */
    public boolean connected;
    /**
     * When true, the bottom button reads "Tiếp tục" and returns RESULT_OK to the caller instead of
     * offering to unlink.
     */
    public boolean processingPayment = false;

    /**
     * Created only on the path that fetches gift cards, so it stays null otherwise.
     */
    public WalletBankController connectPresenter;
    /**
     * Unlink task while it runs; both onPostExecute and onCancelled reset it to null.
     */
    public BankConnectTask connectTask = null;
    public SessionManager sessionManager;

    /**
     * Step order matters here: the row arrays are allocated before the input loop and the account
     * block write into them, and errorDialog is built before UserInfoTask is started so its result
     * has a dialog to report into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_bank_account_activity);
        sessionManager = SessionManager.getInstance(this);
        // Phone is read once here and reused as the key for the gift-card query further down.
        String phone = sessionManager.getPhone();
        if (getIntent() != null) {
            inputs = (Input[]) getIntent().getExtras().getSerializable("inputList");
            cardId = getIntent().getStringExtra("cardId");
            cardName = getIntent().getStringExtra("cardName");
            expireDate = getIntent().getStringExtra("expireDate");
            logo = getIntent().getStringExtra("logo");
            bankAccount = (WalletBankCustom) getIntent().getExtras().getSerializable("listBankAccount");
            fromBankList = getIntent().getBooleanExtra("isFromListBank", false);
            connected = getIntent().getBooleanExtra("isConnected", false);
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        }

        logoView = findViewById(R.id.ivLogoBank);

        // The default URL uses the logo extra. With an account,
        // PaymentHelper.getBankCodeWithSuffix builds the URL from the thumbnail base path and a
        // ".png" suffix instead.
        String url = PaymentHelper.newBuilderFrom("https://wallet.example/img_app/bank/").append(logo).toString();
        if (bankAccount != null) {
            url = PaymentHelper.getBankCodeWithSuffix(bankAccount, PaymentHelper.newBuilderFrom("https://wallet.example/img_app/thumbnail_bank/"), ".png");
        }

        // Glide shows icon_bank_noname until the image loads, and also keeps it if the load fails.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.icon_bank_noname)
                .centerCrop()
                .dontAnimate()
                .into(logoView);

        // The toolbar arrow goes through onBackPressed, so the fromBankList rule also applies
        // here.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The input loop writes index i for each input, so inputs can hold at most four entries to
        // fit these arrays.
        resultLayouts = new RelativeLayout[4];
        labels = new CustomTextView[4];
        values = new CustomTextView[4];

        if (inputs != null) {
            // Stays empty when cardId is null or empty, so number-type rows then show a blank
            // value.
            String mCardId = "";
            if (cardId != null && cardId.length() > 0) {
                mCardId = DeviceUtils.maskCardNumber(cardId);
            }
            // Views are looked up by name at run time: input 0 fills resultLayout1, textView1 and
            // value1, input 1 fills the ...2 views, and so on.
            for (int i = 0; i < inputs.length; i++) {
                String resultLayoutId = PaymentHelper.newBuilderFrom("resultLayout").append(i + 1).toString();
                int resultLayoutResourceId = getResources().getIdentifier(resultLayoutId, "id", getPackageName());
                resultLayouts[i] = findViewById(resultLayoutResourceId);
                // Rows that an input uses are made visible; rows past inputs.length keep whatever
                // visibility the layout gives them.
                resultLayouts[i].setVisibility(View.VISIBLE);

                String textViewId = "textView" + (i + 1);
                int textViewResourceId = getResources().getIdentifier(textViewId, "id", getPackageName());
                labels[i] = findViewById(textViewResourceId);
                // Sets the hint as the label, then compares the label text without regard to case
                // to choose the value below.
                labels[i].setText(inputs[i].getHint());

                String valueId = "value" + (i + 1);
                int valueResourceId = getResources().getIdentifier(valueId, "id", getPackageName());
                values[i] = findViewById(valueResourceId);
                // Card-number, account-number and login-name labels all show the masked cardId.
                if (labels[i].getText().toString().equalsIgnoreCase("Số thẻ")
                        || labels[i].getText().toString().equalsIgnoreCase("Số tài khoản")
                        || labels[i].getText().toString().equalsIgnoreCase("Tên đăng nhập"))
                {
                    values[i].setText(mCardId);
                }
                else if (labels[i].getText().toString().equalsIgnoreCase("Tên chủ thẻ")
                        || labels[i].getText().toString().equalsIgnoreCase("Tên chủ tài khoản") || labels[i].getText().toString().contains("Họ và tên"))
                {
                    // Holder-name labels, including any label that merely contains "Họ và tên",
                    // show cardName unmasked.
                    values[i].setText(cardName);
                }
                else if (labels[i].getText().toString().equalsIgnoreCase("Ngày phát hành"))
                {
                    // For one bank code the issue-date row is hidden. Otherwise expireDate is
                    // parsed and reformatted through AppUtils.formatDate on its timestamp.
                    try {
                        if (bankAccount.getCode().equalsIgnoreCase("SHB")) {
                            resultLayouts[i].setVisibility(View.GONE);
                        }
                        else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = sdf.parse(expireDate);
                            values[i].setText(AppUtils.formatDate(AppUtils.toTimestamp(date)));
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a parse failure or a null bankAccount, is
                        // only logged, and the value view keeps its layout text.
                        PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" - exception = "), TAG, Log.DEBUG);
                    }
                }
                else if (labels[i].getText().toString().equalsIgnoreCase("cmnd/HC/CCCD")
                            || labels[i].getText().toString().equalsIgnoreCase("Số cmnd/HC/CCCD"))
                {
                    try {
                        // Identity document rows are hidden even though an input asked for that
                        // field.
                        resultLayouts[i].setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // When an account is known, its own fields overwrite rows 1 to 3 by fixed ids, whatever
        // the input loop wrote into those slots.
        if (bankAccount != null) {
            // A card number of "0" or an empty card number counts as absent and leaves row 1
            // untouched.
            if (bankAccount.getCardNumber() != null && !bankAccount.getCardNumber().equalsIgnoreCase("0") &&
                    bankAccount.getCardNumber().length() > 0) {
                // Hides the first half of the number: the substring starts at length/2. A 10-digit
                // number shows "*****" plus its last 5 digits, and an 11-digit number shows
                // "*****" plus its last 6.
                String cardNum = PaymentHelper.newBuilderFrom("*****")
                        .append(bankAccount.getCardNumber().substring(bankAccount.getCardNumber().length() / 2))
                        .toString();
                findViewById(R.id.resultLayout1).setVisibility(View.VISIBLE);
                labels[0] = findViewById(R.id.textView1);
                labels[0].setText("Số thẻ/tài khoản");
                values[0] = findViewById(R.id.value1);
                values[0].setText(cardNum);
            }
            if (bankAccount.getAccountName() != null && !bankAccount.getAccountName().equals("")) {
                findViewById(R.id.resultLayout2).setVisibility(View.VISIBLE);
                labels[1] = findViewById(R.id.textView2);
                labels[1].setText("Tên chủ thẻ/tài khoản");
                values[1] = findViewById(R.id.value2);
                values[1].setText(bankAccount.getAccountName());
            }
            // An empty issue date leaves row 3 as it was; for the special bank code the row is
            // hidden whatever the date.
            if (bankAccount.getIssueDate() != null && !bankAccount.getIssueDate().equals("")) {

                if (bankAccount.getCode().equalsIgnoreCase("SHB")) {
                    findViewById(R.id.resultLayout3).setVisibility(View.GONE);
                }
                else {
                    findViewById(R.id.resultLayout3).setVisibility(View.VISIBLE);
                    labels[2] = findViewById(R.id.textView3);
                    labels[2].setText("Ngày phát hành");
                    values[2] = findViewById(R.id.value3);
                    if (!TextUtils.isEmpty(bankAccount.getIssueDate())) {
                        // A limit of -1 keeps trailing empty parts. Part 0 is taken as the year
                        // and part 1 as the month, and the row shows month/ followed by year %
                        // 2000, so a year in the 2000s prints as its last two digits.
                        String[] arrayDate = bankAccount.getIssueDate().split("-", -1);
                        if (arrayDate != null && arrayDate.length >= 2) {
                            String year = arrayDate[0];
                            String month = arrayDate[1];
                            values[2].setText(PaymentHelper.concatPair(month, "/").append(Integer.parseInt(year) % 2000).toString());
                        }
                        else {
                            // A date without a '-' separator gives fewer than two parts and leaves
                            // the value blank.
                            values[2].setText("");
                        }
                    }
                }
            }

            // first_time_connect is set to true right after the promotion dialog is shown, so this
            // whole block runs only until the dialog has appeared once.
            boolean firstTimeConnect = sessionManager.preferences.getBoolean("first_time_connect");
            if (connected && !firstTimeConnect) {
                // ApiConstants.giftCards is static state shared across the process. Null means the
                // cards have not been fetched yet, so a request is sent and onSuccess handles the
                // result; otherwise the cached list is used directly.
                if (ApiConstants.giftCards == null) {
                    connectPresenter = new WalletBankController(this);
                    connectPresenter.listener = this;
                    if(NetworkUtils.isNetworkAvailable(this) && ApiConstants.giftCards == null){
                        showProgressDialog(true);
                        connectPresenter.queryPhoneNumber(phone, Endpoint.getListGiftCard);
                    } else {
                        // Without a network connection the user gets a message whose OK button
                        // runs the empty EmptyDialogAction, and no request is sent.
                        MessageDialog mMsgDialog = new MessageDialog(this);
                        mMsgDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                        mMsgDialog.setMessage(getResources().getString(R.string.str_network));
                        EmptyDialogAction onEmptyDialogAction = new EmptyDialogAction();
                        mMsgDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mMsgDialog, onEmptyDialogAction));
                        mMsgDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));
                        mMsgDialog.show();
                    }
                }
                else if (ApiConstants.giftCards.size() == 2)
                {
                    // the dialog is shown only when every gift card has status 0
                    boolean ishow = true;
                    for (int i = 0; i < ApiConstants.giftCards.size(); i++) {
                        if (ApiConstants.giftCards.get(i).getStatus() != 0) {
                            ishow = false;
                            break;
                        }
                    }
                    if (ishow)
                    {
                        ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
                        mConfirmDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                        mConfirmDialog.setTitle(getResources().getString(R.string.gift_code_congratulation_title));
                         mConfirmDialog.setMessage("gift code congratulation");
                        if (mConfirmDialog.cancelButton != null) {
                            mConfirmDialog.cancelButton.setText("Chi tiết");
                        }
                        if (mConfirmDialog.confirmButton != null) {
                            mConfirmDialog.confirmButton.setText("Nạp tiền");
                            mConfirmDialog.confirmButton.setVisibility(View.VISIBLE);
                        }

                        // The cancel button opens PromotionActivity and the confirm button opens CashInActivity.
                        ActionCallback openPromotionAction = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent i = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                startActivity(i);
                            }
                        };
                        mConfirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(mConfirmDialog, openPromotionAction));

                        ActionCallback openCashInAction = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent i = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                startActivity(i);
                            }
                        };
                        mConfirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(mConfirmDialog, openCashInAction));
                        mConfirmDialog.show();
                        // Once saved, this flag makes later visits skip the whole gift-card block,
                        // even with connected set.
                        sessionManager.setFirstTimeConnect(true);
                    }
                }
            }
        }

        otherBankButton = findViewById(R.id.otherBankButton);

        // Payment mode restyles the button as a continue action, and the click handler below uses
        // the same flag.
        if (processingPayment) {
            otherBankButton.setBackground(getDrawable(R.drawable.ripple_effect_button_share));
            otherBankButton.setTextColor(getResources().getColor(R.color.white));
            otherBankButton.setText("Tiếp tục");
        }

        otherBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns processingPayment in the result Intent so the caller can resume its
                // payment; this screen closes without unlinking anything.
                if (processingPayment) {
                    Intent intent = new Intent();
                    intent.putExtra("processingPayment", processingPayment);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    // Confirmation before unlinking; only the confirm button starts any work.
                    TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(ListBankAccountActivity.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                    if (dialog.cancelButton != null) {
                        dialog.cancelButton.setText("Quay lại");
                    }
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Đồng Ý");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }

                    ActionCallback unlinkAction = new ActionCallback() {
                        @Override
                        public void onAction() {
                            // Network is checked when the user confirms, not when the dialog
                            // opens.
                            if (DeviceUtils.hasNetworkConnection(ListBankAccountActivity.this)) {
                                // If no account has loaded yet, confirming does nothing.
                                if (bankAccount != null) {
                                    // Two bank codes unlink through WebviewBankActivity with
                                    // action UNCONNECTBANK and request code 1, and their RESULT_OK
                                    // is handled in onActivityResult.
                                    if (bankAccount.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                        Intent i = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                        i.putExtra("action", "UNCONNECTBANK");
                                        i.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                        startActivityForResult(i, 1);
                                    }
                                    else if (bankAccount.getCode().equalsIgnoreCase("EXIMBANK")) {
                                        Intent i = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                        i.putExtra("action", "UNCONNECTBANK");
                                        i.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                        startActivityForResult(i, 1);
                                    }
                                    else {
                                        // All other banks unlink through the wallet service; the
                                        // task is kept in connectTask while it runs.
                                        connectTask = new ListBankAccountActivity.BankConnectTask(bankAccount);
                                        connectTask.execute();
                                    }
                                }
                            }
                            else {
                                MessageDialog alertDialog = new MessageDialog(ListBankAccountActivity.this);
                                // The title string comes from the identity SDK's R class, not this
                                // app's.
                                alertDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                alertDialog.setMessage(getString(R.string.str_network));
                                NetworkErrorDismissAction onDismissAction = new NetworkErrorDismissAction();
                                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, onDismissAction));
                                alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                                alertDialog.show();
                            }
                        }
                    };
                    dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, unlinkAction));

                    BackButtonAction backAction = new BackButtonAction();
                    dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, backAction));
                    dialog.show();
                }
            }
        });

        // Prepared up front so UserInfoTask can set a message and show it without building a
        // dialog.
        errorDialog = new MessageDialog(ListBankAccountActivity.this);
        errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        OkDismissAction dismissAction = new OkDismissAction();
        errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, dismissAction));
        errorDialog.setButtonText(getString(R.string.dialog_ok_button));

        // User info is refreshed only while the stored ID-verification flag differs from 1;
        // UserInfoTask stores the new flag on success.
        if (sessionManager.getVerifyIdNumber() != 1) {
            new UserInfoTask(sessionManager.getPhone()).execute();
        }
    }

    /**
     * Finishes with RESULT_OK on any RESULT_OK, but only for the two web-unlink bank codes.
     * Request code 1 is shared with the OTP screen that BankConnectTask opens, so an OTP success
     * for other banks leaves this screen open. Exceptions, including those from a null
     * bankAccount, are swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (bankAccount.getCode().equalsIgnoreCase("VIETCOMBANK")
                        || bankAccount.getCode().equalsIgnoreCase("EXIMBANK")) {
                    Intent iData = new Intent();
                    setResult(RESULT_OK, iData);
                    finish();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Opened from the bank list, back pops normally; opened from anywhere else, back always lands
     * on the home screen.
     */
    @Override
    public void onBackPressed() {
        if (fromBankList) {
            super.onBackPressed();
        } else {
            AppUtils.openHomeActivity(this);
            finish();
        }
    }

    /**
     * Runs on every resume while bankAccount is null, so the fetch repeats after each return to
     * this screen until an account arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bankAccount == null) {
            BankListLoadTask taskList = new BankListLoadTask();
            taskList.execute();
        }
    }

    /**
     * Hides the progress dialog for any endpoint, but only the gift-card endpoint is handled.
     */
    @Override
    public void onSuccess(int requestId, ApiPath endpoint, ApiResponse response) {
        showProgressDialog(false);
        if (endpoint.equals(Endpoint.getListGiftCard)) {
            Gson parser = new Gson();
            if (response.data != null) {
                // response.data is turned into a string and parsed with Gson into ListGiftCard.
                ListGiftCard listGiftCard = parser.fromJson(response.data.toString(), ListGiftCard.class);
                if (listGiftCard != null) {
                    // If the response holds no cards, giftCards stays null and the next onCreate
                    // that reaches the check requests the list again.
                    if (listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0) {
                        PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("===").append(listGiftCard.toString()).toString());
                        // Replaces the static list with only the status 0 and 1 cards. For
                        // example, statuses 0, 2, 0 keep two cards, both with status 0, so the
                        // dialog below is shown.
                        ApiConstants.giftCards = new ArrayList<>();
                        for (GiftCard giftCard : listGiftCard.getListGiftCard()) {
                            if (giftCard.getStatus() == 0 || giftCard.getStatus() == 1) {
                                ApiConstants.giftCards.add(giftCard);
                            }
                        }
                        if (ApiConstants.giftCards.size() == 2)
                        {
                            // the dialog is shown only when every gift card has status 0
                            boolean ishow = true;
                            for (int i = 0; i < ApiConstants.giftCards.size(); i++) {
                                if (ApiConstants.giftCards.get(i).getStatus() != 0) {
                                    ishow = false;
                                    break;
                                }
                            }
                            if (ishow)
                            {
                                ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
                                mConfirmDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                                mConfirmDialog.setTitle(getResources().getString(R.string.gift_code_congratulation_title));
                                 mConfirmDialog.setMessage("gift code congratulation");
                                if (mConfirmDialog.cancelButton != null) {
                                    mConfirmDialog.cancelButton.setText("Chi tiết");
                                }
                                if (mConfirmDialog.confirmButton != null) {
                                    mConfirmDialog.confirmButton.setText("Nạp tiền");
                                    mConfirmDialog.confirmButton.setVisibility(View.VISIBLE);
                                }

                                ActionCallback openPromotionAction = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent i = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                        startActivity(i);
                                    }
                                };
                                mConfirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(mConfirmDialog, openPromotionAction));

                                ActionCallback openCashInAction = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent i = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                        startActivity(i);
                                    }
                                };
                                mConfirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(mConfirmDialog, openCashInAction));
                                mConfirmDialog.show();
                                // Same as in onCreate: after this, connected visits no longer
                                // check gift cards.
                                sessionManager.setFirstTimeConnect(true);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Only hides the progress dialog; giftCards stays null, so a later onCreate may try again.
     */
    @Override
    public void onError(int requestId, ErrorType error, ApiResponse response) {
        showProgressDialog(false);
    }

    /**
     * Fetches the wallet's bank accounts off the main thread, adopts the first one as bankAccount
     * and reloads the logo. The rows filled in onCreate are not redrawn from the new account.
     */
    public class BankListLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        public LoadingDialog progress;

        public BankListLoadTask() {
            progress = new LoadingDialog(ListBankAccountActivity.this);
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            SessionManager userSession = SessionManager.getInstance(ListBankAccountActivity.this);
            ListWalletBankCustom bankList = walletBankCustomService.queryBankAccounts(userSession.getWalletId(), 0L, "", 3);
            // A null result and the three codes that BankConnectTask treats as an expired session
            // all give null here, and no dialog is shown.
            if (bankList == null || bankList.getErrorCode().equalsIgnoreCase("112") || bankList.getErrorCode().equalsIgnoreCase("111") ||
                    bankList.getErrorCode().equalsIgnoreCase("900")) {
                return null;
            } else {
                return bankList.getListWalletBankAccount();
            }

        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> result) {
            progress.dismiss();
            // With a null or empty result bankAccount stays null, so the next onResume starts
            // another load.
            if (result != null && result.size() > 0) {
                bankAccount = result.get(0);
                logoView = findViewById(R.id.ivLogoBank);

                // Same URL rule as in onCreate: the thumbnail path from the account's code wins
                // over the logo extra.
                String url = PaymentHelper.newBuilderFrom("https://wallet.example/img_app/bank/").append(logo).toString();
                if (bankAccount != null) {
                    url = PaymentHelper.getBankCodeWithSuffix(bankAccount, PaymentHelper.newBuilderFrom("https://wallet.example/img_app/thumbnail_bank/"), ".png");
                }

                Glide.with(ListBankAccountActivity.this)
                        .load(url)
                        .placeholder(R.drawable.icon_bank_noname)
                        .centerCrop()
                        .dontAnimate()
                        .into(logoView);
            }
        }

        @Override
        public void onCancelled() {
            progress.dismiss();
        }
    }

    /**
     * Calls unlinkBank with the account and the session phone off the main thread, then routes the
     * user by error code and next step.
     */
    public class BankConnectTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        /**
         * This field shadows the activity's bankAccount for the whole task.
         */
        public final WalletBankCustom bankAccount;
        public final LoadingDialog loading;

        public BankConnectTask(WalletBankCustom bankAccount){
            this.bankAccount = bankAccount;
            loading = new LoadingDialog(ListBankAccountActivity.this);
        }

        @Override
        public void onPreExecute() {
            loading.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            SessionManager sessionManager = SessionManager.getInstance(ListBankAccountActivity.this);
            String phone = sessionManager.getPhone();
            return service.unlinkBank(bankAccount, phone);
        }

        @Override
        public void onPostExecute(WalletBankAccountResult response) {
            // Cleared first, so connectTask is null again however the result is routed.
            connectTask = null;
            if (response != null) {
                // Code "00" means the unlink call succeeded; the next step decides where the user
                // goes.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    loading.dismiss();
                    // CHECK_OTP opens OTP confirmation with request code 1. Two bank codes also
                    // receive the raw result, type REMOVE and linkOther=true.
                    if (response.getNextStep() != null && response.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ListBankAccountActivity.this, ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(ListBankAccountActivity.this).getPhone());
                        intent.putExtra("walletBankCustom", bankAccount);
                        if (bankAccount.getCode().equals("VIETBANK") || bankAccount.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", response);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("linkOther", true);
                        }
                        startActivityForResult(intent, 1);
                    } else {
                        // Without an OTP step the bank list opens with isBackHome; this screen is
                        // not finished, so it stays in the back stack.
                        Intent intent = new Intent(ListBankAccountActivity.this, ListBankWalletActivity.class);
                        intent.putExtra("isBackHome", true);
                        startActivity(intent);
                    }
                } else {
                    loading.dismiss();
                    // These three codes clear the logged-in flag before the expiry dialog is
                    // shown.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                            response.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager userSession = SessionManager.getInstance(ListBankAccountActivity.this);
                        userSession.setLoggedIn(false);
                        Utility.showSessionExpiredDialog(ListBankAccountActivity.this, response.getErrorCode());
                    } else {
                        MessageDialog mMsgDialog = new MessageDialog(ListBankAccountActivity.this);
                        mMsgDialog.setButtonText(getString(R.string.dialog_ok_button));
                        mMsgDialog.setTitle(getString(R.string.error_dialog_title));
                        // Looks up the message for the error code in ApiConstants.mainMessages and
                        // falls back to the generic busy text if none is found.
                        mMsgDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ?
                               ApiConstants.mainMessages.get(response.getErrorCode()) :
                                "Hệ thống đang bận, vui lòng thử lại!");
                        NoOpCallback05 onNoOpCallback = new NoOpCallback05();       // khi bấm nút OK thì không có tác vụ gì thêm
                        mMsgDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mMsgDialog, onNoOpCallback));
                        mMsgDialog.show();
                    }
                }
            } else {
                // A null result gets the same generic busy message as an unknown code.
                loading.dismiss();
                MessageDialog mMsgDialog = new MessageDialog(ListBankAccountActivity.this);
                mMsgDialog.setButtonText(getString(R.string.dialog_ok_button));
                mMsgDialog.setTitle(getString(R.string.error_dialog_title));
                mMsgDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                NoOpCallback08 onNoOpCallback = new NoOpCallback08();       // khi bấm nút OK thì không có tác vụ gì thêm
                mMsgDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mMsgDialog, onNoOpCallback));
                mMsgDialog.show();
            }
        }

        /**
         * Clears connectTask and closes the loading dialog, as onPostExecute does.
         */
        @Override
        public void onCancelled() {
            connectTask = null;
            loading.dismiss();
        }
    }


    /**
     * Fetches the wallet user for the given phone and stores the refreshed token, verification
     * flag and login details in the session; any failure is reported through errorDialog.
     */
    public class UserInfoTask extends AsyncTask<String, Void, WalletUserResponse> {

        public final String phone;

        public UserInfoTask(String phone) {
            this.phone = phone;
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApi service = new WalletApi();
            return service.getWalletUser(phone);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            String msg = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null) {
                // A non-empty refresh token is saved before the error code is checked, so an error
                // response can still update it.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    sessionManager.saveLinkToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData().getWalletUser() != null) {
                        // The stored flag decides, at the next onCreate, whether this task runs
                        // again.
                        sessionManager.setVerifyIdNumber(response.getData().getWalletUser().getVerifyIdNumber());
                        // The session's current password is passed back so saving the new login
                        // info keeps it.
                        sessionManager.saveLoginInfo(response.getData().getWalletUser(), response.getData(),
                                response.getTokenRefresh(), sessionManager.getPassword());
                    }
                    else {
                        msg = "Không tìm thấy thông tin người dùng. Vui lòng thử lại.";
                        errorDialog.setMessage(msg);
                        errorDialog.show();
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {
                    // The error code goes to Utility.showSessionExpiredDialog; this branch leaves
                    // the logged-in flag untouched.
                    Utility.showSessionExpiredDialog(ListBankAccountActivity.this, response.getErrorCode());
                } else {
                    // Any other code uses its message from ApiConstants.mainMessages if one
                    // exists, otherwise the default busy text.
                    msg = ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : msg;
                    errorDialog.setMessage(msg);
                    errorDialog.show();
                }
            } else {
                errorDialog.setMessage(msg);
                errorDialog.show();
            }
        }

        @Override
        public void onCancelled() {
        }
    }

}
