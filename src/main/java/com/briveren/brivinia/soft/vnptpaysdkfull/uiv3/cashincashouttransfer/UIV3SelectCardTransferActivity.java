/*
 * Runs a screen where the user either picks a previously used card or types a card number, looks
 * up the receiver for that card, and returns the result to the caller. onCreate wires the views
 * and starts two loads: a bank-list request that fills banks, and LoadRecentCardsTask, which reads
 * stored entries and hands them to showRecentCards. The check button runs the receiver lookup and
 * displays the receiver's name and bank. The continue button either returns at once or runs the
 * same lookup with returnOnSuccess set, so that a successful lookup also finishes the screen.
 * transferInfo, banks and returnOnSuccess are shared by all these callbacks, and
 * saveRecentTransfer persists each returned card through SaveRecentCardTask.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.meltabex.callbacks.CheckInforIbftCallback;
import app.meltabex.callbacks.GetListBankIbftCallback;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.transfer.ibft.CardTransferBankListCallback;
import app.transfer.ibft.RecentBankAdapter;
import app.transfer.ibft.SelectCardTransferHandler;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in public fields because the static helpers saveRecentTransfer and
 * showRecentCards, the nested tasks and the anonymous callbacks all reach into the activity
 * instance.
 */
public class UIV3SelectCardTransferActivity extends BaseActivity {
    public View recentLayout;
    public RecyclerView recentCardsList;
    public UIV3InputNormalView accountInput;
    public UIV3TextView errorText;
    public UIV3Button continueButton, checkButton;

    public View inforLayout;
    public ImageView bankLogo;
    public UIV3TextView bankNameText;
    public UIV3TextView receiverNameText;

    /**
     * Receiver details being built for the result Intent; every edit of the card field replaces it
     * with an empty instance, so a lookup only counts for the text it was made from.
     */
    public TransferIBFTBank transferInfo;
    /**
     * Banks from the bank-list response, kept only when their type is 2 or 3; receiver lookups
     * match against this list to attach a logo and code.
     */
    public List<Bank> banks;
    /**
     * True only while a lookup started from the continue button is pending; the shared success
     * path then saves the card and finishes instead of just showing the receiver.
     */
    public boolean returnOnSuccess;

    /**
     * Shown by LoadRecentCardsTask before it reads the database, and hidden only by the bank-list
     * callbacks.
     */
    public LoadingDialog loadingDialog;

    /**
     * Order matters below: the text watcher touches errorText and continueButton, which are looked
     * up further down, so it must not fire before those lookups have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they stay visible on the light screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_select_card_transfer);

        UIV3NavigationBarV2 uiV3NavigationBarV2 = findViewById(R.id.navigation);
        uiV3NavigationBarV2.setTittle("Chọn/Nhập Số Thẻ");


        // Starts empty so the continue button sees no receiver name and takes the lookup path.
        this.transferInfo = new TransferIBFTBank();
        this.banks = new ArrayList();

        uiV3NavigationBarV2.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3SelectCardTransferActivity.this.finish();
            }
        });

        this.recentLayout = findViewById(R.id.llRecent);
        this.recentCardsList = findViewById(R.id.rvRecent);
        // Recent cards scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recentCardsList.setLayoutManager(linearLayoutManager);

        this.accountInput = (UIV3InputNormalView) findViewById(R.id.inputAccount);
        this.accountInput.setHintText("Nhập Số Thẻ");
        // Caps the raw field at 19 characters, spaces included; the buttons count length only
        // after spaces are removed.
        this.accountInput.getEditext().setFilters(new InputFilter[]{new AlphanumericInputFilter(), new InputFilter.LengthFilter(19)});
        // Text class with the visible-password variation, so the card number is shown as typed
        // rather than masked.
        this.accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.accountInput.editText.applyFontStyle(4);

        this.checkButton = findViewById(R.id.btnCheck);
        // Disabled until the watcher sees at least 16 characters once spaces are stripped.
        this.checkButton.setEnabledState(false, false);
        this.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                // Strips spaces so that a grouped entry such as "9704 0000 1111 2222" is sent as
                // one 16-character string.
                request.setReceiveAcc(UIV3SelectCardTransferActivity.this.accountInput.getText().trim().replaceAll(" ", ""));
                request.setReceiveType("CARD");
                // Bank code left empty: the card number alone identifies the receiving bank, and
                // the response reports which bank it is.
                request.setReceiveBankCode("");
                AppUtils.queryIbftTransferInfo(request, UIV3SelectCardTransferActivity.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse queryIbft) {
                        CheckInforTransferIbftData queryOus = queryIbft.getData();
                        // A response without data changes nothing: no panel, no dialog, no result.
                        if (queryOus != null) {
                            Bank bank = null;
                            // Linear scan, case-insensitive on the IBFT id. If the bank list has
                            // not arrived yet, banks is empty and the fallback bank below is used.
                            for (Bank bk : UIV3SelectCardTransferActivity.this.banks)
                                if (bk.seabankIbftId.equalsIgnoreCase(queryOus.receiveBankCode)) {
                                    bank = bk;
                                    break;
                                }
                            if (bank != null) {
                                String logoUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                                // Puts the matched bank's code into the template's BANK_CODE
                                // placeholder; replaceAll treats it as a regex, which is harmless
                                // for plain codes.
                                logoUrl = logoUrl.replaceAll("BANK_CODE", bank.code);
                                Glide.with(UIV3SelectCardTransferActivity.this).load(logoUrl).into(UIV3SelectCardTransferActivity.this.bankLogo);
                            }
                            UIV3SelectCardTransferActivity.this.transferInfo.receiveFullName = queryOus.receiveFullName;
                            UIV3SelectCardTransferActivity.this.transferInfo.receiveBankName = queryOus.receiveBankName;
                            UIV3SelectCardTransferActivity.this.transferInfo.receiveBankCode = queryOus.receiveBankCode;
                            // Stores the card the lookup was actually made for, so the continue
                            // button can later tell whether the text still matches.
                            UIV3SelectCardTransferActivity.this.transferInfo.userAccount = request.getReceiveAcc();
                            if (bank != null) {
                                UIV3SelectCardTransferActivity.this.transferInfo.bank = bank;
                            } else {
                                // No match in banks: a minimal Bank is built from the response's
                                // code and name, so transferInfo.bank is never null after a
                                // successful lookup, which saveRecentTransfer relies on.
                                Bank bk = new Bank();
                                bk.seabankIbftId = queryOus.receiveBankCode;
                                bk.name = queryOus.receiveBankName;
                                UIV3SelectCardTransferActivity.this.transferInfo.bank = bk;
                            }

                            UIV3SelectCardTransferActivity.this.receiverNameText.setText(queryOus.receiveFullName);
                            // With a matched bank, transferInfo.bank is that bank, so its code
                            // gives the label; otherwise the name from the response is shown.
                            if (!TextUtils.isEmpty(UIV3SelectCardTransferActivity.this.transferInfo.bank.code)) {


                                UIV3SelectCardTransferActivity.this.bankNameText.setText(PaymentHelper.newBuilderFrom("Ngân hàng ").append(bank.code).toString());
                            } else {
                                UIV3SelectCardTransferActivity.this.bankNameText.setText(UIV3SelectCardTransferActivity.this.transferInfo.receiveBankName);
                            }

                            UIV3SelectCardTransferActivity.this.inforLayout.setVisibility(View.VISIBLE);

                            // When the check button is pressed on its own, returnOnSuccess is
                            // still false and the user stays on the screen to review the receiver.
                            if (UIV3SelectCardTransferActivity.this.returnOnSuccess) {
                                UIV3SelectCardTransferActivity.saveRecentTransfer(UIV3SelectCardTransferActivity.this);


                                Intent data = new Intent();
                                data.putExtra("bank", UIV3SelectCardTransferActivity.this.transferInfo);
                                UIV3SelectCardTransferActivity.this.setResult(Activity.RESULT_OK, data);
                                UIV3SelectCardTransferActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse queryOus) {
                        // Message priority: for error code 267, the server's description verbatim;
                        // otherwise the mapped text from ApiConstants.mainMessages, then the
                        // description, then a generic busy message. If anything throws, msg keeps
                        // whatever was set, possibly the empty string.
                        String msg = "";
                        try {
                            if (queryOus.getErrorCode() != null && queryOus.getErrorCode().equalsIgnoreCase("267")) {
                                msg = queryOus.getErrorDescription();
                            } else {
                                msg = ApiConstants.mainMessages.get(queryOus.errorCode);
                                if (TextUtils.isEmpty(msg)) msg = queryOus.getErrorDescription();
                            }
                            if (TextUtils.isEmpty(msg)) msg = "Hệ thống đang bận, vui lòng thử lại!";
                        } catch (Exception ex) {
                        }
                        OneButtonDialog dialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(msg);
                        dialog.button.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        // The single button only closes the dialog; the typed card and the screen
                        // stay as they were.
                        dialog.button.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OneButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(BaseDialog<?> dialog) {
                                dialog.dismiss();
                            }
                        }));
                        dialog.show();
                    }
                });
            }
        });

        this.accountInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables checking once there are at least 16 characters with spaces removed; the
                // input filter already stops entries above 19.
                if (UIV3SelectCardTransferActivity.this.accountInput.getText().trim().replaceAll(" ", "").length() >= 16) {
                    UIV3SelectCardTransferActivity.this.checkButton.setEnabledState(true, true);
                } else {
                    UIV3SelectCardTransferActivity.this.checkButton.setEnabledState(false, false);
                }

                // The prefix is judged only from 4 characters on. Below that the error text keeps
                // its previous visibility, so deleting back to "97" leaves an earlier error shown.
                if (s.toString().trim().length() >= 4) {
                    if (s.toString().trim().startsWith("9704")) {
                        UIV3SelectCardTransferActivity.this.errorText.setVisibility(View.GONE);
                    } else {
                        UIV3SelectCardTransferActivity.this.errorText.setText("Hệ thống chỉ hỗ trợ chuyển tiền thẻ ATM nội địa!");
                        UIV3SelectCardTransferActivity.this.errorText.setVisibility(View.VISIBLE);
                    }
                }


                // Any edit discards the earlier lookup, so continuing after a change forces a
                // fresh lookup for the new number.
                UIV3SelectCardTransferActivity.this.transferInfo = new TransferIBFTBank();

                // Continue needs both the length rule and the "9704" prefix; for example
                // "97040000111122" (14 chars) stays disabled, and so does a 16-digit number
                // starting "4111".
                if (UIV3SelectCardTransferActivity.this.transferInfo != null && UIV3SelectCardTransferActivity.this.accountInput.getText().trim().replaceAll(" ", "").length() >= 16 && UIV3SelectCardTransferActivity.this.accountInput.getText().trim().startsWith("9704")) {
                    UIV3SelectCardTransferActivity.this.continueButton.setEnabledState(true, true);

                } else {
                    UIV3SelectCardTransferActivity.this.continueButton.setEnabledState(false, false);
                }
            }
        });

        this.inforLayout = findViewById(R.id.llInfor);
        this.bankLogo = findViewById(R.id.ivBank);
        this.bankNameText = findViewById(R.id.tvBankName);
        this.receiverNameText = findViewById(R.id.tvName);
        this.inforLayout.setVisibility(View.GONE);
        this.errorText = (UIV3TextView) findViewById(R.id.tvError);
        this.errorText.setVisibility(View.GONE);

        this.continueButton = findViewById(R.id.btnContinue);
        this.continueButton.setEnabledState(false, false);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNumber = UIV3SelectCardTransferActivity.this.accountInput.getText().trim().replaceAll(" ", "");
                // Takes the shortcut only when a lookup filled receiveFullName and its card equals
                // the current text. Otherwise (the usual case after typing) it falls through to a
                // fresh lookup.
                if (UIV3SelectCardTransferActivity.this.transferInfo != null)
                    if (!TextUtils.isEmpty(UIV3SelectCardTransferActivity.this.transferInfo.receiveFullName) && (UIV3SelectCardTransferActivity.this.transferInfo.userAccount == null || UIV3SelectCardTransferActivity.this.transferInfo.userAccount.equalsIgnoreCase(cardNumber))) {
                        // Saves before finishing so the card appears in the recent list next time;
                        // the save runs on its own task and is not awaited.
                        UIV3SelectCardTransferActivity.saveRecentTransfer(UIV3SelectCardTransferActivity.this);

                        // Cleared so a late lookup callback cannot also finish this activity and
                        // set a second result.
                        UIV3SelectCardTransferActivity.this.returnOnSuccess = false;
                        Intent data = new Intent();
                        data.putExtra("bank", UIV3SelectCardTransferActivity.this.transferInfo);
                        UIV3SelectCardTransferActivity.this.setResult(Activity.RESULT_OK, data);
                        UIV3SelectCardTransferActivity.this.finish();
                    } else {
                        // Set before the request is sent, so the shared success path below saves
                        // and returns as soon as the lookup succeeds.
                        UIV3SelectCardTransferActivity.this.returnOnSuccess = true;
                        CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                        request.setReceiveAcc(UIV3SelectCardTransferActivity.this.accountInput.getText().trim().replaceAll(" ", ""));
                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                        // Same lookup as the check button's; only the returnOnSuccess flag set
                        // above changes the outcome.
                        AppUtils.queryIbftTransferInfo(request, UIV3SelectCardTransferActivity.this, new CheckInforIbftCallback() {
                            @Override
                            public void onSuccess(CheckInforTransferIbftResponse queryIbft) {
                                CheckInforTransferIbftData queryOus = queryIbft.getData();
                                if (queryOus != null) {
                                    Bank bank = null;
                                    for (Bank bk : UIV3SelectCardTransferActivity.this.banks)
                                        if (bk.seabankIbftId.equalsIgnoreCase(queryOus.receiveBankCode)) {
                                            bank = bk;
                                            break;
                                        }
                                    if (bank != null) {
                                        String logoUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                                        logoUrl = logoUrl.replaceAll("BANK_CODE", bank.code);
                                        Glide.with(UIV3SelectCardTransferActivity.this).load(logoUrl).into(UIV3SelectCardTransferActivity.this.bankLogo);
                                    }
                                    UIV3SelectCardTransferActivity.this.transferInfo.receiveFullName = queryOus.receiveFullName;
                                    UIV3SelectCardTransferActivity.this.transferInfo.receiveBankName = queryOus.receiveBankName;
                                    UIV3SelectCardTransferActivity.this.transferInfo.receiveBankCode = queryOus.receiveBankCode;
                                    // Reads the card from the request instead of the field, so
                                    // edits made while the call was pending do not change what is
                                    // returned.
                                    UIV3SelectCardTransferActivity.this.transferInfo.userAccount = request.getReceiveAcc();
                                    if (bank != null) {
                                        UIV3SelectCardTransferActivity.this.transferInfo.bank = bank;
                                    } else {
                                        Bank bk = new Bank();
                                        bk.seabankIbftId = queryOus.receiveBankCode;
                                        bk.name = queryOus.receiveBankName;
                                        UIV3SelectCardTransferActivity.this.transferInfo.bank = bk;
                                    }
                                    UIV3SelectCardTransferActivity.this.receiverNameText.setText(queryOus.receiveFullName);
                                    if (!TextUtils.isEmpty(UIV3SelectCardTransferActivity.this.transferInfo.bank.code)) {
                                        UIV3SelectCardTransferActivity.this.bankNameText.setText(PaymentHelper.newBuilderFrom("Ngân hàng ").append(bank.code).toString());
                                    } else {
                                        UIV3SelectCardTransferActivity.this.bankNameText.setText(UIV3SelectCardTransferActivity.this.transferInfo.receiveBankName);
                                    }
                                    UIV3SelectCardTransferActivity.this.inforLayout.setVisibility(View.VISIBLE);
                                    // True on this path unless the shortcut branch above ran
                                    // afterwards and cleared the flag.
                                    if (UIV3SelectCardTransferActivity.this.returnOnSuccess) {
                                        UIV3SelectCardTransferActivity.saveRecentTransfer(UIV3SelectCardTransferActivity.this);


                                        Intent data = new Intent();
                                        data.putExtra("bank", UIV3SelectCardTransferActivity.this.transferInfo);
                                        UIV3SelectCardTransferActivity.this.setResult(Activity.RESULT_OK, data);
                                        UIV3SelectCardTransferActivity.this.finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(CheckInforTransferIbftResponse queryOus) {
                                String msg = "";
                                try {
                                    // Same message rules as the check button's failure: code 267
                                    // description, mapped text, description, then the busy
                                    // fallback.
                                    if (queryOus.getErrorCode() != null && queryOus.getErrorCode().equalsIgnoreCase("267")) {
                                        msg = queryOus.getErrorDescription();
                                    } else {
                                        msg = ApiConstants.mainMessages.get(queryOus.errorCode);
                                        if (TextUtils.isEmpty(msg)) msg = queryOus.getErrorDescription();
                                    }
                                    if (TextUtils.isEmpty(msg))
                                        msg = "Hệ thống đang bận, vui lòng thử lại!";
                                } catch (Exception ex) {
                                }

                                OneButtonDialog dialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(msg);
                                dialog.button.setText(LocalizedText.localize("Bỏ qua"));
                                dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                dialog.button.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OneButtonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(BaseDialog<?> dialog) {
                                        dialog.dismiss();
                                    }
                                }));
                                dialog.show();
                            }
                        });
                    }
            }
        });
        // Created before the two loads below start, because LoadRecentCardsTask.onPreExecute shows
        // it and the bank-list callbacks hide it.
        this.loadingDialog = new LoadingDialog(this);

        // Asynchronous; until it succeeds banks stays empty and lookups fall back to the bank data
        // in the response.
        AppUtils.requestIbftBankList(this, new GetListBankIbftCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse getListBankIBFTResponse) {

                loadingDialog.hide();
                for (Bank bank : getListBankIBFTResponse.listBank) {
                    // Banks of any other type are dropped, so lookups can never match them and use
                    // the fallback bank instead.
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        UIV3SelectCardTransferActivity.this.banks.add(bank);
                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse getListBankIBFTResponse) {

                loadingDialog.hide();
                // Unlike the lookup failures, the mapped message wins here, then the server
                // description, then this busy default.
                String msg = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    if (TextUtils.isEmpty(ApiConstants.mainMessages.get(getListBankIBFTResponse.errorCode))) {
                        if (!TextUtils.isEmpty(getListBankIBFTResponse.errorDescription))
                            msg = getListBankIBFTResponse.errorDescription;
                    } else {
                        msg = ApiConstants.mainMessages.get(getListBankIBFTResponse.errorCode);
                    }
                    OneButtonDialog dialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(msg);
                    dialog.button.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.button.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OneButtonDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(BaseDialog<?> dialog) {
                            dialog.dismiss();
                        }
                    }));
                    dialog.show();
                } catch (Exception ex) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(msg);
                    dialog.button.setText(LocalizedText.localize("Bỏ qua"));
                    dialog.button.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.button.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new OneButtonDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(BaseDialog<?> dialog) {
                            dialog.dismiss();
                        }
                    }));
                    dialog.show();
                }

            }
        });
        // Uses the same service and type keys that saveRecentTransfer writes under, so only IBFT
        // card entries are listed.
        new LoadRecentCardsTask("TRANSFER_IBFT", "CARD").execute(new String[0]);
    }

    /**
     * Raw AsyncTask: reads saved entries off the main thread and passes them to showRecentCards on
     * the main thread.
     */
    public class LoadRecentCardsTask extends AsyncTask {

        public String transactionType;

        public String receiveType;

        public LoadRecentCardsTask(String transactionType, String receiveType) {
            this.transactionType = transactionType;
            this.receiveType = receiveType;
        }

        @Override
        public void onPreExecute() {
            UIV3SelectCardTransferActivity.this.loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // Returns the helper's list as an Object; onPostExecute casts it back to
            // List<BankRecord>.
            return new CustomerDbHelper(UIV3SelectCardTransferActivity.this).findCustomersByServiceAndType(this.transactionType, this.receiveType);
        }

        @Override
        public void onPostExecute(Object objArg0) {
            List<BankRecord> records = (List) objArg0;
            UIV3SelectCardTransferActivity.showRecentCards(UIV3SelectCardTransferActivity.this, records);
        }

        @Override
        public void onCancelled() {
            // A cancelled load is treated like an empty result, which hides the recent section.
            UIV3SelectCardTransferActivity.showRecentCards(UIV3SelectCardTransferActivity.this, null);
        }
    }

    /**
     * Persists one encoded card entry in the background and skips duplicates. The result is
     * returned but nothing consumes it, since onPostExecute is empty.
     */
    public class SaveRecentCardTask extends AsyncTask {

        public final String transactionType;

        public final String content;

        public final String bankCode;

        public final String receiveType;

        public SaveRecentCardTask(String transactionType, String content, String receiveType, String bankCode) {
            this.transactionType = transactionType;
            this.content = content;
            this.bankCode = bankCode;
            this.receiveType = receiveType;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                CustomerDbHelper dbHelper = new CustomerDbHelper(UIV3SelectCardTransferActivity.this);
                // Deduplicates on the full encoded content. Saving the same card with identical
                // details is skipped, while a changed receiver name makes new content and inserts
                // another row.
                if (dbHelper.findCustomerByServiceAndId(this.transactionType, this.content) == null) {
                    // Returns the insert's result. An existing entry, or any exception, yields -1
                    // instead.
                    return dbHelper.insertCustomerWithName(this.transactionType, this.content, this.receiveType, "", this.bankCode);
                }
            } catch (Exception e) {
            }
            return Long.valueOf(-1);
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(Object objArg0) {
        }
    }

    // Stores the card as "account#fullName#bankCode#code#bankName", Base64-encoded
    public static void saveRecentTransfer(UIV3SelectCardTransferActivity activity) {
        // Precondition: transferInfo.bank must be non-null, which both lookup success paths
        // guarantee. Each other null field becomes an empty segment, for example account "9704…",
        // name "A", code "X", null bank code, name "B" gives "9704…#A#X##B".
        StringBuilder data = new StringBuilder();
        data.append(activity.transferInfo.userAccount);
        data.append("#");
        if (activity.transferInfo.receiveFullName != null) data.append(activity.transferInfo.receiveFullName);
        data.append("#");
        if (activity.transferInfo.receiveBankCode != null) data.append(activity.transferInfo.receiveBankCode);
        data.append("#");
        if (activity.transferInfo.bank.code != null) data.append(activity.transferInfo.bank.code);
        data.append("#");
        if (activity.transferInfo.receiveBankName != null)
            data.append(activity.transferInfo.receiveBankName);
        String bankStr = data.toString();
        try {
            // If encoding throws, the plain joined string is stored instead; showRecentCards
            // handles both forms.
            bankStr = Base64.encodeToString(bankStr.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        // The bank-code column is left empty because the bank details travel inside the encoded
        // content.
        activity.new SaveRecentCardTask("TRANSFER_IBFT", bankStr, "CARD", "").execute(new String[0]);
    }

    /**
     * Rebuilds TransferIBFTBank entries from stored records and shows them in the horizontal list,
     * hiding the section when nothing usable remains.
     */
    public static void showRecentCards(UIV3SelectCardTransferActivity activity, List<BankRecord> records) {
        if (records == null || records.isEmpty()) {
            activity.recentLayout.setVisibility(View.GONE);
        } else {

            ArrayList<TransferIBFTBank> banks = new ArrayList<>();
            for (BankRecord record : records) {
                TransferIBFTBank bank = new TransferIBFTBank();
                String data = record.data;
                try {
                    // If decoding fails, data keeps the stored text, so unencoded entries are
                    // parsed the same way.
                    byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
                    data = new String(decoded, StandardCharsets.UTF_8);
                } catch (Exception ex) {
                }
                try {
                    if (data.contains("#")) {
                        // split drops trailing empty strings, so "acc#name#code#X#" yields four
                        // parts; indexing part 4 then throws and the catch skips that entry.
                        String[] dataArr = data.split("#");
                        // Entries without a receiving bank code are left out of the list.
                        if (!TextUtils.isEmpty(dataArr[2])) {
                            Bank bk = new Bank();
                            // Positions follow saveRecentTransfer's order: account, full name,
                            // bank code, bank's own code, bank name.
                            bk.code = dataArr[3];
                            bk.seabankIbftId = dataArr[2];
                            bk.name = dataArr[4];
                            bank.bank = bk;
                            bank.receiveFullName = dataArr[1];
                            bank.receiveBankName = dataArr[4];
                            bank.receiveBankCode = dataArr[2];
                            bank.userAccount = dataArr[0];
                            banks.add(bank);
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // Records can all be skipped during parsing, so the section is shown only when at
            // least one entry survived.
            if (!banks.isEmpty()) {
                activity.recentLayout.setVisibility(View.VISIBLE);
                activity.recentCardsList.setAdapter(new RecentBankAdapter(activity, banks, new SelectCardTransferHandler(activity)));
            } else {
                activity.recentLayout.setVisibility(View.GONE);
            }
        }
        // Requests the bank list again on every call, whether or not any recent cards were shown.
        AppUtils.requestIbftBankList(activity, new CardTransferBankListCallback(activity));
    }
}
