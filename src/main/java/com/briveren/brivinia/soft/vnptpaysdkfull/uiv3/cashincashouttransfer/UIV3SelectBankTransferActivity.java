/*
 * Screen where the user picks the receiving bank and account for an interbank (IBFT) transfer and
 * hands the result back to the caller as a TransferIBFTBank under the "bank" extra. onCreate wires
 * the views and starts LoadBankListTask, which reads saved recipients from CustomerDbHelper in the
 * background, re-encodes old plain-text records to Base64, and passes them to showBankList; that
 * fills the horizontal recent list and then asks AppUtils for the full IBFT bank list. A bank
 * chosen in UIV3SearchBankTransferActivity comes back through onActivityResult into
 * transferData.bank. The check and continue buttons both query the account holder's name, filling
 * transferData, and continueAfterCheck decides whether a successful lookup also saves the
 * recipient through saveTransferRecord and closes the screen.
 */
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.meltabex.callbacks.CheckInforIbftCallback;
import app.ui.dialog.OneButtonDialog;
import app.transfer.ibft.BankTransferBankListCallback;
import app.transfer.ibft.BankSearchAdapter;
import app.transfer.ibft.RecentBankAdapter;
import app.transfer.ibft.SelectBankTransferCallback;
import app.text.LocalizedText;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UIV3SelectBankTransferActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    public RecyclerView recentList;
    public RecyclerView bankList;
    public View recentLayout;
    public View inputLayout;
    public UIV3InputNormalView accountInput;
    public UIV3Button continueButton;
    public View rootView;
    public ScrollView scrollView;
    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when the
     * keyboard opens or closes, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * Height in pixels hidden below the visible window frame, measured on each layout pass and
     * used by adjustForKeyboard for padding.
     */
    public int keypadHeight = 0;
    public LinearLayout contentLayout;
    /**
     * Selection being built: bank comes from onActivityResult, and the receiver name, bank code,
     * bank name and userAccount come from a successful lookup; the whole object is the result
     * extra.
     */
    public TransferIBFTBank transferData;
    public UIV3TextView receiveNameView;
    public UIV3Button checkButton;
    /**
     * Set to true only by the continue button when no name is known yet, and reset only in its
     * already-verified branch, so after it is set a later successful lookup from the check button
     * also saves and closes the screen.
     */
    public boolean continueAfterCheck;
    public LoadingDialog loadingIndicator;
    public BankSearchAdapter bankAdapter;

    /**
     * Background load of saved recipients for one service type and receive type; it shows the
     * loading dialog first and hands the list to showBankList on the main thread.
     */
    public class LoadBankListTask extends AsyncTask<String, String, List<BankRecord>> {
        public String receiveType;
        public String transactionType;

        public LoadBankListTask(String transferType, String receiveType) {
            super();
            this.transactionType = transferType;
            this.receiveType = receiveType;
        }

        @Override
        public List<BankRecord> doInBackground(String[] objects) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(UIV3SelectBankTransferActivity.this);
            // Old records were stored as plain "#"-joined text; any such record is rewritten as
            // Base64 here so showBankList can decode every record the same way.
            List<BankRecord> customers = dbHelper.findCustomersByServiceAndType(transactionType, receiveType);
            if (customers != null && customers.size() > 0) {
                boolean execUpdate = false;
                for (BankRecord bean : customers) {
                    if (bean.data.contains("#")) {
                        String[] arr = bean.data.split("#");
                        // Only records with exactly five fields are migrated; for example
                        // "0123#NAME#970#ABC#Bank" splits into 5 and is encoded, while a record
                        // ending in "#" splits into 4, because String.split drops trailing empty
                        // strings, and is left as it is.
                        if (arr.length == 5) {
                            String base64Data = bean.data;
                            try {
                                // If encoding throws, base64Data still holds the original text,
                                // but the record is still counted as changed.
                                base64Data = Base64.encodeToString(bean.data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                            } catch (Exception ex) {

                            }
                            bean.data = base64Data;
                            execUpdate = true;
                        }
                    }
                }
                // All migrated records are written back in a single update call, and only when at
                // least one record changed.
                if (execUpdate) {
                    dbHelper.updateCustomers(customers);
                }
            }
            return customers;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.showLoading();
        }

        @Override
        public void onPostExecute(List<BankRecord> customers) {
            super.onPostExecute(customers);
            showBankList(UIV3SelectBankTransferActivity.this, customers);
        }

        @Override
        public void onCancelled() {
            // A cancelled load is handled as an empty one: the recent section is hidden, but the
            // full bank list is still requested.
            showBankList(UIV3SelectBankTransferActivity.this, null);
        }
    }

    /**
     * Background insert of one recent recipient; the resulting row id is not used by
     * onPostExecute.
     */
    public class SaveTransferRecordTask extends AsyncTask<String, String, Long> {
        public final String receiveType;
        public final String transactionType;
        public final String payload;
        public final String extraInfo;

        public SaveTransferRecordTask(String transferType, String data, String receiveType, String info) {
            super();
            this.transactionType = transferType;
            this.payload = data;
            this.extraInfo = info;
            this.receiveType = receiveType;
        }

        /**
         * Returns the new row id, or -1 without writing when a record with the same service type
         * and data already exists. Since the data is the whole encoded record, the same account
         * saved with a different name or bank name is stored as a new record.
         */
        private long saveCustomer(String serviceType, String data, String receiveType, String name, String accountName) {
            CustomerDbHelper dbHelper = new CustomerDbHelper(UIV3SelectBankTransferActivity.this);
            if (dbHelper.findCustomerByServiceAndId(serviceType, data) == null) {
                return dbHelper.insertCustomerWithName(serviceType, data, receiveType, name, accountName);
            } else {
                return -1;
            }
        }

        @Override
        public Long doInBackground(String[] objects) {
            // Any exception from the database is swallowed and reported as -1.
            long id = -1;
            try {
                id = saveCustomer(transactionType, payload, receiveType, "", extraInfo);
            } catch (Exception ignored) {

            }
            return id;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
        }

        @Override
        public void onCancelled() {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag so the status bar icons are drawn dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_select_bank_transfer);

        UIV3NavigationBarV2 navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tài Khoản Nhận");
        rootView = findViewById(R.id.rootView);
        // The scroll view id is taken from the R class of the com.telviren.idg.sdk package, not
        // from this app's R.
        scrollView = findViewById(com.telviren.idg.sdk.R.id.scrollView);
        contentLayout = findViewById(R.id.llContent);
        transferData = new TransferIBFTBank();
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recentLayout = findViewById(R.id.llRecent);
        inputLayout = findViewById(R.id.llInput);
        // The account input stays hidden until a bank comes back from the search screen in
        // onActivityResult.
        inputLayout.setVisibility(View.GONE);
        View searchLayout = findViewById(R.id.llSearch);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent(UIV3SelectBankTransferActivity.this, UIV3SearchBankTransferActivity.class);
                // Request code 100 is the one onActivityResult checks for the chosen bank.
                startActivityForResult(returnIntent, 100);
            }
        });
        recentList = findViewById(R.id.rvRecent);
        LinearLayoutManager recentLayoutManager
                = new LinearLayoutManager
                (UIV3SelectBankTransferActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);
        recentList.setLayoutManager(recentLayoutManager);
        bankList = findViewById(R.id.rvBank);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager
                (UIV3SelectBankTransferActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);
        bankList.setLayoutManager(layoutManager);

        accountInput = findViewById(R.id.inputAccount);
        accountInput.setHintText("Nhập số tài khoản");

        EditText editText = accountInput.getEditext();
        // Filters run in array order: AlphanumericInputFilter first, then the 19-character length
        // cap.
        InputFilter filter = new InputFilter.LengthFilter(19);
        editText.setFilters(new InputFilter[] {new AlphanumericInputFilter(), filter});

        // Plain text input using the visible-password variation, so letters and digits are shown
        // as typed.
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        accountInput.editText.applyFontStyle(4);

        checkButton = findViewById(R.id.btnCheck);
        // Both buttons start disabled; the text watcher and updateContinueButton enable them once
        // the account field has text.
        checkButton.setEnabledState(false, false);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed from the typed account so the value sent matches the
                // normalized text that onTextChanged compares against userAccount later. The bank
                // code is read from transferData.bank, so a bank has to have been chosen before
                // this runs.
                CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                request.setReceiveAcc(accountInput.getText().trim().replaceAll(" ", ""));
                request.setReceiveType("AC");
                request.setReceiveBankCode(transferData.bank.seabankIbftId);
                AppUtils.queryIbftTransferInfo(request, UIV3SelectBankTransferActivity.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse response) {
                        // A success with null data changes nothing on screen.
                        CheckInforTransferIbftData inforTransferIbftData = response.getData();
                        if (inforTransferIbftData != null) {
                            transferData.receiveFullName = inforTransferIbftData.receiveFullName;
                            transferData.receiveBankCode = inforTransferIbftData.receiveBankCode;
                            transferData.receiveBankName = inforTransferIbftData.receiveBankName;
                            // The account that was just verified is stored so the text watcher can
                            // tell when the field no longer matches the name being shown.
                            transferData.userAccount = request.getReceiveAcc();
                            receiveNameView.setVisibility(View.VISIBLE);
                            receiveNameView.setText(inforTransferIbftData.receiveFullName);
                            // Only a lookup started by the continue button should also save the
                            // recipient and return it to the caller.
                            if (continueAfterCheck) {
                                saveTransferRecord(UIV3SelectBankTransferActivity.this);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("bank", transferData);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse response) {
                        // Message order: the text mapped to errorCode in
                        // ApiConstants.mainMessages, else the server's errorDescription, else this
                        // busy message. For example, an unmapped code with an empty description
                        // shows the busy message.
                        String defaultMessage = "Hệ thống đang bận, vui lòng thử lại!";
                        try {
                            String message = ApiConstants.mainMessages.get(response.errorCode);
                            if (TextUtils.isEmpty(message)) {
                                if (!TextUtils.isEmpty(response.errorDescription)) {
                                    defaultMessage = response.errorDescription;
                                }
                            } else {
                                defaultMessage = ApiConstants.mainMessages.get(response.errorCode);
                            }

                            OneButtonDialog dialog = new OneButtonDialog(UIV3SelectBankTransferActivity.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(defaultMessage);
                            dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }));
                            dialog.showDialog();
                        } catch (Exception ex) {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3SelectBankTransferActivity.this);
                            dialog.setTitleText("Thông Báo");
                            dialog.setMessageText(defaultMessage);
                            dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }));
                            dialog.showDialog();
                        }
                    }
                });
            }
        });
        accountInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check button only needs some text; it does not test whether a bank was
                // chosen.
                checkButton.setEnabledState(s.length() > 0, s.length() > 0);
                // Any edit that makes the normalized text differ from the verified account clears
                // the name and hides it. For example, after verifying "0123", typing "01234"
                // empties receiveFullName, so the continue button will look the name up again.
                if (transferData != null && !s.toString().trim().replaceAll(" ", "").equals(transferData.userAccount)) {
                    transferData.receiveFullName = "";
                    receiveNameView.setVisibility(View.GONE);
                }
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        receiveNameView = findViewById(R.id.tvName);
        receiveNameView.setVisibility(View.GONE);
        continueButton = findViewById(R.id.btnContinue);
        // Continue starts disabled; updateContinueButton enables it when the account field has
        // text.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transferData == null) {
                    return;
                }
                // No verified name for the current text: look it up first and let the success
                // callback save the recipient and close the screen.
                if (TextUtils.isEmpty(transferData.receiveFullName)) {
                    continueAfterCheck = true;
                    CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                    request.setReceiveAcc(accountInput.getText().trim().replaceAll(" ", ""));
                    request.setReceiveType("AC");
                    request.setReceiveBankCode(transferData.bank.seabankIbftId);
                    AppUtils.queryIbftTransferInfo(request, UIV3SelectBankTransferActivity.this, new CheckInforIbftCallback() {
                        @Override
                        public void onSuccess(CheckInforTransferIbftResponse response) {
                            CheckInforTransferIbftData inforTransferIbftData = response.getData();
                            if (inforTransferIbftData != null) {
                                transferData.receiveFullName = inforTransferIbftData.receiveFullName;
                                transferData.receiveBankCode = inforTransferIbftData.receiveBankCode;
                                transferData.receiveBankName = inforTransferIbftData.receiveBankName;
                                transferData.userAccount = request.getReceiveAcc();
                                receiveNameView.setVisibility(View.VISIBLE);
                                receiveNameView.setText(inforTransferIbftData.receiveFullName);
                                if (continueAfterCheck) {
                                    saveTransferRecord(UIV3SelectBankTransferActivity.this);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("bank", transferData);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(CheckInforTransferIbftResponse response) {
                            String defaultMessage = "Hệ thống đang bận, vui lòng thử lại!";
                            try {
                                String message = ApiConstants.mainMessages.get(response.errorCode);
                                if (TextUtils.isEmpty(message)) {
                                    if (!TextUtils.isEmpty(response.errorDescription)) {
                                        defaultMessage = response.errorDescription;
                                    }
                                } else {
                                    defaultMessage = ApiConstants.mainMessages.get(response.errorCode);
                                }

                                OneButtonDialog dialog = new OneButtonDialog(UIV3SelectBankTransferActivity.this);
                                dialog.setTitleText("Thông Báo");
                                dialog.setMessageText(defaultMessage);
                                dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }));
                                dialog.showDialog();
                            } catch (Exception ex) {
                                OneButtonDialog dialog = new OneButtonDialog(UIV3SelectBankTransferActivity.this);
                                dialog.setTitleText("Thông Báo");
                                dialog.setMessageText(defaultMessage);
                                dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }));
                                dialog.showDialog();
                            }
                        }
                    });
                } else {
                    // The name already matches the typed account, so the recipient is saved and
                    // returned without another lookup.
                    saveTransferRecord(UIV3SelectBankTransferActivity.this);
                    continueAfterCheck = false;
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("bank", transferData);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        // Loading dialog shown by LoadBankListTask before it starts reading the database.
        loadingIndicator = new LoadingDialog(this);

        // Keyboard detection works by watching each layout pass: the part of the root view's
        // height below the visible window frame is taken as the keyboard.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r); //r will be populated with the coordinates of your view that area still visible.
                int screenHeight = rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);
                // More than 15% of the root height hidden counts as an open keyboard. For example,
                // with a root height of 2000 and r.bottom at 1200, 800 is more than 300, so the
                // keyboard is treated as open.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        adjustForKeyboard(keyboardVisible);
                    }
                }
                else {
                    // keyboard is closed
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        adjustForKeyboard(keyboardVisible);
                    }
                }
            }
        });

        new LoadBankListTask("TRANSFER_IBFT", "AC").execute();
    }

    /**
     * Adds bottom padding to the content while the keyboard is open, so the account input can
     * scroll above both the keyboard and the continue button, and removes the padding when the
     * keyboard closes.
     */
    public void adjustForKeyboard(boolean show) {
        RectF buttonRect = AppUtils.getScreenBounds(continueButton);
        // The button height comes from its on-screen bounds, so it is measured at the time of the
        // call.
        int buttonHeight = (int)Math.abs(buttonRect.top - buttonRect.bottom);

        if (show) {
            // Padding is the keyboard height plus the button height plus 84dp. For example, 800 +
            // 150 + 84dp at a 3.0 density gives 800 + 150 + 252 = 1202 pixels. The view then
            // scrolls to the top of the input section.
            contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + AppUtils.dpToPx(84.0F, UIV3SelectBankTransferActivity.this));
            scrollView.smoothScrollTo(0, inputLayout.getTop());
        }
        else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Continue is enabled for any non-empty account text when transferData exists; a verified name
     * is not required, because the click runs the lookup when the name is missing.
     */
    public final void updateContinueButton() {
        continueButton.setEnabledState(transferData != null && accountInput.getText().length() > 0, transferData != null && accountInput.getText().length() > 0);
    }

    /**
     * Saves the current transferData as a recent recipient in the background. The five
     * "#"-separated fields are account, name, bank code, bank.code and bank name, in the positions
     * showBankList reads back (arr[0] to arr[4]).
     */
    public static void saveTransferRecord(UIV3SelectBankTransferActivity activity) {
        // save IBFT
        StringBuilder stringBuilder = new StringBuilder();
        // Null fields are written as empty text so the separators always keep the five positions;
        // transferData.bank has to be set, because bank.code is read below.
        stringBuilder.append(activity.transferData.userAccount);
        stringBuilder.append("#");
        if (activity.transferData.receiveFullName != null) {
            stringBuilder.append(activity.transferData.receiveFullName);
        }
        stringBuilder.append("#");
        if (activity.transferData.receiveBankCode != null) {
            stringBuilder.append(activity.transferData.receiveBankCode);
        }
        else if (activity.transferData.bank.seabankIbftId != null) {
            // When the lookup gave no bank code, the bank's own IBFT id is stored in the bank-code
            // position instead.
            stringBuilder.append(activity.transferData.bank.seabankIbftId);
        }
        stringBuilder.append("#");
        if (activity.transferData.bank.code != null) {
            stringBuilder.append(activity.transferData.bank.code);
        }
        stringBuilder.append("#");
        if (activity.transferData.receiveBankName != null) {
            stringBuilder.append(activity.transferData.receiveBankName);
        }
        String data = stringBuilder.toString();
        try {
            // If encoding throws, the plain "#"-joined text is saved instead; LoadBankListTask
            // re-encodes such five-field records on a later load.
            data = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception ignored) {

        }
        // SaveTransferRecordTask is an inner class, so it must be created through an activity
        // instance.
        SaveTransferRecordTask saveTransferRecordTask = activity.new SaveTransferRecordTask("TRANSFER_IBFT", data, "AC", "");
        saveTransferRecordTask.execute();
    }

    /**
     * Turns saved records into TransferIBFTBank items for the recent list. Records that cannot be
     * parsed are skipped, not reported. In every case, including a null or empty list, it ends by
     * requesting the full IBFT bank list.
     */
    public static void showBankList(UIV3SelectBankTransferActivity context, List<BankRecord> bankRecords) {
        if (bankRecords != null && !bankRecords.isEmpty()) {
            ArrayList<TransferIBFTBank> bankList = new ArrayList<>();
            for (BankRecord bean : bankRecords) {
                TransferIBFTBank item = new TransferIBFTBank();
                // When Base64.decode rejects the data, the raw text is parsed as it is.
                String decodeData = bean.data;
                try {
                    decodeData = new String(Base64.decode(bean.data, Base64.NO_WRAP), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                    // do nothing
                }
                try {
                    // Records without "#", with an empty bank code at arr[2], or with too few
                    // fields (the index error is caught) are left out of the list.
                    if (decodeData.contains("#")) {
                        String[] arr = decodeData.split("#");
                        if (!TextUtils.isEmpty(arr[2])) {
                            Bank bank = new Bank();
                            bank.code = arr[3];
                            bank.seabankIbftId = arr[2];
                            bank.name = arr[4];
                            item.bank = bank;
                            item.receiveFullName = arr[1];
                            item.receiveBankName = arr[4];
                            item.receiveBankCode = arr[2];
                            item.userAccount = arr[0];
                            bankList.add(item);
                        }
                    }
                } catch (Exception ignored) {
                    // do nothing
                }
            }
            // The recent section is shown only if at least one record was parsed; otherwise it is
            // hidden.
            if (!bankList.isEmpty()) {
                context.recentLayout.setVisibility(View.VISIBLE);
                RecentBankAdapter adapter = new RecentBankAdapter(context, bankList, new SelectBankTransferCallback(context));
                context.recentList.setAdapter(adapter);
            }
            else {
                context.recentLayout.setVisibility(View.GONE);
            }
        }
        else {
            context.recentLayout.setVisibility(View.GONE);
        }
        // The full bank list request runs whether or not any recent records were shown.
        AppUtils.requestIbftBankList(context, new BankTransferBankListCallback(context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank-search result, request 100, is handled here; a cancelled or missing result
        // leaves the current selection as it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data == null) {
                return;
            }
            Bank bankChoice = data.getParcelableExtra("bank");
            // A first choice, or a bank whose code differs ignoring case, clears the account, name
            // and bank fields, so a name verified for the previous bank cannot carry over.
            // Choosing the same bank again keeps what was entered.
            if (transferData.bank == null || !transferData.bank.code.equalsIgnoreCase(bankChoice.code)) {
                accountInput.setText("");
                transferData.receiveBankName = "";
                transferData.receiveFullName = "";
                transferData.receiveBankCode = "";
                receiveNameView.setVisibility(View.GONE);
                updateContinueButton();
            }
            transferData.bank = bankChoice;
            // Highlights the chosen bank in the full bank list adapter, which must already be set
            // up when the result arrives.
            bankAdapter.selectedCode = bankChoice.code;
            bankAdapter.notifyDataSetChanged();
            inputLayout.setVisibility(View.VISIBLE);
            // Finds where the chosen bank sits in the adapter's displayed list by code, ignoring
            // case.
            int index = -1;
            for (int i = 0 ; i < bankAdapter.displayedBanks.size(); i++) {
                if (bankAdapter.displayedBanks.get(i).code.equalsIgnoreCase(bankChoice.code)) {
                    index = i;
                    break;
                }
            }
            // Scrolls only for positions above 0; a bank at position 0 is already at the start of
            // the list, and -1 means it was not found.
            if (index > 0) {
                bankList.scrollToPosition(index);
            }
        }
    }
}
