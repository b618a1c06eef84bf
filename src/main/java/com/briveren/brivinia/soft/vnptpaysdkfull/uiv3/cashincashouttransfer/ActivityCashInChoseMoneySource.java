/*
 * Lets the user pick where the money for a cash-in comes from and returns that choice to the
 * calling activity, or sends the user into a bank-linking flow. onCreate reads two bank lists from
 * the intent extras and builds the other-bank grid; every onResume runs LoadBankListTask, which
 * fetches the wallet's bank accounts, splits them by status into connected (3) and napas (6) lists
 * and passes both to showBankLists. Tapping a bank shows a maintenance dialog when that bank, or
 * an entry with the same code in one of the extra lists, has link type 4. Otherwise the tap
 * finishes with RESULT_OK, a bankType extra and the chosen account in walletBankConnected. The
 * connect button and linkBankListener start linking screens with request code 1, except that link
 * type 2 goes through ConnectBankTask; both tasks treat error codes 111, 112 and 900 by marking
 * the session logged out and showing the session-expired dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityBankAccountAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.UIV3ActivityGuideToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import wallet.api.WalletBankCustomService;
import app.home.reminder.BankAdapter;
import app.home.reminder.WalletBankAdapter;
import app.transfer.ibft.NoopCallback;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCashInChoseMoneySource extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public BankAdapter otherBankAdapter;
    /**
     * Filled from the "bankListOther" extra; it backs the other-bank grid and is also the lookup
     * list for the maintenance check on napas accounts.
     */
    public List<Bank> otherBanks;
    /**
     * Filled from the "bankListConnected" extra; it is the lookup list for the maintenance check
     * on connected accounts, and is handed to the connected-account adapter.
     */
    public List<Bank> connectedBanks;
    public RelativeLayout bankNotConnectedContainer;
    public RelativeLayout bankConnectedContainer;
    public RecyclerView bankListView;
    public RecyclerView napasBankListView;
    public UIV3TextView textBankConnected;
    public UIV3TextView textBankNapas;
    public UIV3TextTransparentButton connectButton;
    public RecyclerView otherBankListView;
    /**
     * This listener and napasBankListener are rebuilt each time showBankLists runs, so each new
     * adapter gets a fresh listener.
     */
    public WalletBankAdapter.WalletBankSelectListener connectedBankListener;
    public WalletBankAdapter.WalletBankSelectListener napasBankListener;
    public BankAdapter.BankSelectListener selectOtherBankListener;
    /**
     * Routes a bank tap into the matching linking flow after the maintenance, contact-data and
     * identity checks; it is built in onCreate.
     */
    public BankAdapter.BankSelectListener linkBankListener;

    /**
     * Both lists are replaced with new lists on every non-empty load in LoadBankListTask, so they
     * reflect the latest fetch; they stay empty until the first load completes.
     */
    public List<WalletBankCustom> connectedWallets = new ArrayList<>();
    public List<WalletBankCustom> napasWallets = new ArrayList<>();
    /**
     * Set in onCreate from SessionManager; userPhone and userEmail gate linkBankListener, which
     * goes on only when both are non-null and non-empty.
     */
    public String userId = "", userPhone = "", userEmail = "";
    /**
     * Written by whichever task last met a session error code, then passed to
     * Utility.showSessionExpiredDialog.
     */
    public String errorCode = "";
    /**
     * "MOBILEMONEY" hides the money-source container and the connect button at the end of
     * onCreate; any other value leaves them shown.
     */
    public String cashInType = "WALLET";

    /**
     * Replaced by a new task on each link-type-2 tap, so it only refers to the most recent
     * connection attempt.
     */
    public ConnectBankTask connectBankTask = null;

    /**
     * Value returned to the caller. The other-bank, connected and napas handlers set it from the tapped item.
     * LoadBankListTask sets it to the first status-3 account in the loaded list.
     */
    public WalletBankCustom walletBankConnected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_in_chose_money_source);

        getWindow()
                .getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Chọn Nguồn Tiền");

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SessionManager.getInstance(ActivityCashInChoseMoneySource.this)
                .getUserId();
        userId = SessionManager.getInstance(ActivityCashInChoseMoneySource.this)
                .getPhone();
        // userPhone takes the session username and userEmail takes the ID number; these are the
        // two values that linkBankListener checks before it will link a bank.
        userPhone = SessionManager.getInstance(ActivityCashInChoseMoneySource.this)
                .getUsername();
        userEmail = SessionManager.getInstance(ActivityCashInChoseMoneySource.this)
                .getIdNumber();


        // The two bank lists arrive as serializable extras and are cast unchecked to List<Bank>.
        Bundle bundle = getIntent().getExtras();
        connectedBanks = (List<Bank>) bundle.getSerializable("bankListConnected");
        otherBanks = (List<Bank>) bundle.getSerializable("bankListOther");

        // A missing or empty CASHIN_TYPE falls back to "WALLET", so the equalsIgnoreCase call at
        // the end of onCreate never runs on null.
        cashInType = getIntent().getStringExtra("CASHIN_TYPE");
        if (TextUtils.isEmpty(cashInType)) {
            cashInType = "WALLET";
        }

        bankNotConnectedContainer = findViewById(R.id.bank_not_connected_container);
        bankConnectedContainer = findViewById(R.id.bank_connected_container);

        bankListView = findViewById(R.id.icon_bank_list);
        napasBankListView = findViewById(R.id.icon_bank_list_napas);
        textBankConnected = findViewById(R.id.text_bank_connect);
        textBankNapas = findViewById(R.id.text_bank_connect_napas);
        connectButton = findViewById(R.id.button);
        otherBankListView = findViewById(R.id.list_other_bank);

        connectButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        connectButton.setTextColor(connectButton.primaryColorList);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two flags report whether the last LoadBankListTask found napas or connected
                // accounts; before the first load finishes both are false. When the chooser
                // returns, onResume runs again and reloads the lists.
                Intent intent = new Intent(ActivityCashInChoseMoneySource.this, ActivityChoseBankToConnect.class);
                intent.putExtra("processingPayment", true);
                intent.putExtra("isConnectedBankNapas", napasWallets != null && napasWallets.size() > 0);
                intent.putExtra("isConnectedBank", connectedWallets != null && connectedWallets.size() > 0);
                startActivityForResult(intent, 1);
            }
        });

        linkBankListener = new BankAdapter.BankSelectListener() {
            @Override
            public void select(Bank bank) {
                // Link type 4 means the bank is under maintenance: only the dialog is shown, and
                // no linking screen is opened.
                if (bank.getLinkType() == 4) {
                    try {
                        // The BANK_CODE placeholder in the string resource is replaced with the
                        // bank's code; any exception while building the dialog is swallowed, so
                        // the tap then has no visible effect.
                        String text = getString(R.string.text_bank_maintain).replace("BANK_CODE", bank.getCode());

                        OneButtonDialog dialog = new OneButtonDialog(ActivityCashInChoseMoneySource.this);
                        dialog.setTitleText(getString(R.string.error_dialog_title));
                        dialog.setMessageText(text);
                        dialog.positiveButton.setText(LocalizedText.toDisplayText("Đã Hiểu"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }));
                        dialog.showDialog();

                    } catch (Exception e) {
                    }
                } else {
                    // When either userEmail (ID number) or userPhone (username) is null or empty,
                    // this branch builds nothing and the tap has no visible effect.
                    if (userEmail == null || userEmail.equalsIgnoreCase("") || userPhone == null || userPhone.equalsIgnoreCase("")) {
                        HashMap<String, String> messages = ApiConstants.mainMessages;
                    } else {
                        // The identity prompt appears only when all three conditions hold. For
                        // example, customerInforId 0, eKYC not passed and KYC status 0 shows the
                        // prompt, while a KYC status of 1 or a positive customerInforId skips it
                        // and linking goes ahead.
                        if (SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getCustomerInforId() <= 0
                                && !SessionManager.getInstance(ActivityCashInChoseMoneySource.this).isEkycSuccess()
                                && SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getKycStatus() != 1) {

                            ImageOneButtonDialog dialog = new ImageOneButtonDialog(ActivityCashInChoseMoneySource.this);
                            dialog.setTitleText("Thông Báo");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                            }
                            dialog.positiveButton.setText(LocalizedText.toDisplayText("Định Danh Ngay"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                            dialog.imageView.setBackgroundResource(R.drawable.artboard);
                            dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A reached eKYC fail limit and any KYC status other than 0
                                    // both open the identification screen; status 0 shows the
                                    // "profile sent" dialog instead.
                                    if (SessionManager.getInstance(ActivityCashInChoseMoneySource.this).isEkycFailLimitReached()) {
                                        Intent intent = new Intent(ActivityCashInChoseMoneySource.this, UIV3IdentifiAccount.class);
                                        startActivity(intent);
                                    } else if (SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getKycStatus() == 0) {
                                        ImageOneButtonDialog sentDialog = new ImageOneButtonDialog(ActivityCashInChoseMoneySource.this);
                                        sentDialog.setTitleText("Gửi Hồ Sơ");
                                        TextView sentMessageView = sentDialog.messageView;
                                        if (sentMessageView != null) {
                                            sentMessageView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                                        }
                                        sentDialog.positiveButton.setText(LocalizedText.toDisplayText("Đồng Ý"));
                                        sentDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                                        sentDialog.imageView.setBackgroundResource(R.drawable.fly);
                                        sentDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(sentDialog, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }));
                                        sentDialog.showDialog();
                                    } else {
                                        Intent intent = new Intent(ActivityCashInChoseMoneySource.this, UIV3IdentifiAccount.class);
                                        startActivity(intent);
                                    }
                                }
                            }));
                            dialog.showDialog();
                        } else {
                            Intent intent;

                            // AGRIBANK, matched case-insensitively, always opens the guide screen,
                            // whatever its link type, and it is started without a request code.
                            if (bank.getCode().equalsIgnoreCase("AGRIBANK")) {
                                intent = new Intent(ActivityCashInChoseMoneySource.this, UIV3ActivityGuideToConnect.class);
                                intent.putExtra("bank_code", "AGRIBANK");
                                startActivity(intent);
                            } else {

                                // Link type 1 opens the bank's mapping URL in a web view, type 2
                                // registers through ConnectBankTask, and every other non-4 type
                                // opens the account-add form with the bank's TempBankObject; all
                                // but type 2 share the request code 1 launch below.
                                if (bank.getLinkType() == 1) {
                                    intent = new Intent(ActivityCashInChoseMoneySource.this, WebviewBankActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("processingPayment", true);
                                    intent.putExtra("urlRedirect", bank.getUrlMapping());
                                } else if (bank.getLinkType() == 2) {
                                    TempBankObject tempBankObject = new TempBankObject();
                                    tempBankObject.setBank(bank);
                                    // userId, which holds the phone number, is passed as the
                                    // task's token: the customer code that the other bank-link
                                    // flows also send. The return skips
                                    // startActivityForResult below, since no intent is built on
                                    // this path.
                                    connectBankTask = new ConnectBankTask(userId, tempBankObject);
                                    connectBankTask.execute();
                                    return;
                                } else {
                                    intent = new Intent(ActivityCashInChoseMoneySource.this, ActivityBankAccountAdd.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("processingPayment", true);
                                    intent.putExtra("isCashIn", true);
                                    intent.putExtra("bank", bank.getTempBankObject());
                                }
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                }
            }
        };

        int other_bank_span_count = 3;

        // An unlinked bank is returned as a new WalletBankCustom that carries only the code and
        // bank id, tagged "BANKOTHER", and the activity then finishes.
        selectOtherBankListener = new BankAdapter.BankSelectListener() {
            @Override
            public void select(Bank bank) {
                if (bank.getLinkType() == 4) {
                    try {
                        String text = getString(R.string.text_bank_maintain).replace("BANK_CODE", bank.getCode());
                        OneButtonDialog dialog = new OneButtonDialog(ActivityCashInChoseMoneySource.this);
                        dialog.setTitleText(getString(R.string.error_dialog_title));
                        dialog.setMessageText(text);
                        dialog.positiveButton.setText(LocalizedText.toDisplayText("Đã Hiểu"));
                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }));
                        dialog.showDialog();
                    } catch (Exception e) {
                    }
                } else {
                    walletBankConnected = new WalletBankCustom();
                    walletBankConnected.setCode(bank.getCode());
                    walletBankConnected.setBankId(bank.getId());

                    Intent intent = new Intent();
                    intent.putExtra("bankType", "BANKOTHER");
                    intent.putExtra("walletBankConnected", walletBankConnected);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
        };

        // The other-bank adapter is bound directly to the otherBanks list from the extras, laid
        // out three columns wide.
        int mAlbumColumns = other_bank_span_count;
        GridLayoutManager layoutManager = new OtherBankGridLayoutManager(this, mAlbumColumns);
        otherBankAdapter = new BankAdapter(this, otherBanks, selectOtherBankListener);
        otherBankListView.setNestedScrollingEnabled(false);
        otherBankListView.setLayoutManager(layoutManager);
        otherBankListView.setAdapter(otherBankAdapter);

        new NonScrollGridLayoutManager3(this, 3);

        // bankListView gets a six-column manager here but no adapter; showBankLists later swaps in
        // a three-column manager together with the adapter.
        mAlbumColumns = 6;
        layoutManager = new DefaultBankGridLayoutManager(this, mAlbumColumns);

        bankListView.setNestedScrollingEnabled(false);
        bankListView.setLayoutManager(layoutManager);

        // For mobile-money cash-in, the money-source container and the connect button are both
        // hidden.
        if (cashInType.equalsIgnoreCase("MOBILEMONEY")) {
            findViewById(R.id.money_source_container).setVisibility(View.GONE);
            findViewById(R.id.button).setVisibility(View.GONE);
        }
    }

    /**
     * Called by LoadBankListTask only when at least one list is non-empty; it swaps the
     * not-connected container for the connected one and then shows or hides each grid depending on
     * its size. Both arguments must be non-null, since size() is called on each.
     */
    public void showBankLists(List<WalletBankCustom> walletBank, List<WalletBankCustom> walletBankNapas) {

        bankNotConnectedContainer.setVisibility(View.GONE);
        bankConnectedContainer.setVisibility(View.VISIBLE);

        if (walletBank.size() > 0) {
            textBankConnected.setVisibility(View.VISIBLE);
            bankListView.setVisibility(View.VISIBLE);

            connectedBankListener = new WalletBankAdapter.WalletBankSelectListener() {
                @Override
                public void select(WalletBankCustom walletBankCustom) {
                    // The tapped account is stored before the maintenance check, so even a blocked
                    // tap overwrites walletBankConnected.
                    walletBankConnected = walletBankCustom;
                    boolean isMaintain = false;
                    // The scan stops at the first entry in connectedBanks whose code matches
                    // case-insensitively and whose link type is 4; a match on code alone does not
                    // block the selection.
                    for (Bank entry : connectedBanks) {
                        if (entry.getCode().equalsIgnoreCase(walletBankConnected.getCode()) && entry.getLinkType() == 4) {
                            isMaintain = true;
                            break;
                        }
                    }

                    if (isMaintain) {
                        try {
                            String text = getString(R.string.text_bank_maintain).replace("BANK_CODE", walletBankConnected.getCode());
                            OneButtonDialog dialog = new OneButtonDialog(ActivityCashInChoseMoneySource.this);
                            dialog.setTitleText(getString(R.string.error_dialog_title));
                            dialog.setMessageText(text);
                            dialog.positiveButton.setText(LocalizedText.toDisplayText("Đã Hiểu"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                            dialog.showDialog();
                        } catch (Exception e) {
                        }
                    } else {
                        // goi ham chon ngan hang lien ket truyen qua bank ID cho cac ham khac xu li
                        Intent intent = new Intent();
                        // The tapped account object itself is returned, tagged "BANKCONNECTED".
                        intent.putExtra("bankType", "BANKCONNECTED");
                        intent.putExtra("walletBankConnected", walletBankConnected);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                }
            };
            int mAlbumColumns = 3;
            // This three-column manager replaces the six-column one set in onCreate.
            ConnectedBankGridLayoutManager layoutManager = new ConnectedBankGridLayoutManager(this, mAlbumColumns);
            WalletBankAdapter connectedBankAdapter = new WalletBankAdapter(this, walletBank, connectedBankListener, connectedBanks);
            bankListView.setNestedScrollingEnabled(false);
            bankListView.setLayoutManager(layoutManager);
            bankListView.setAdapter(connectedBankAdapter);

        } else {
            textBankConnected.setVisibility(View.GONE);
            bankListView.setVisibility(View.GONE);
        }

        if (walletBankNapas.size() > 0) {

            textBankNapas.setVisibility(View.VISIBLE);
            napasBankListView.setVisibility(View.VISIBLE);

            napasBankListener = new WalletBankAdapter.WalletBankSelectListener() {
                @Override
                public void select(WalletBankCustom walletBankCustom) {
                    // Only the code, bank id, card number and id are copied into a new object, and
                    // that copy is what the caller receives under "BANKNAPAS".
                    walletBankConnected = new WalletBankCustom();
                    walletBankConnected.setCode(walletBankCustom.getCode());
                    walletBankConnected.setBankId(walletBankCustom.getBankId());
                    walletBankConnected.setCardNumber(walletBankCustom.getCardNumber());
                    walletBankConnected.setId(walletBankCustom.getId());

                    boolean isMaintain = false;
                    // Napas accounts are checked for maintenance against otherBanks, whereas
                    // connected accounts use connectedBanks.
                    for (Bank entry : otherBanks) {
                        if (entry.getCode().equalsIgnoreCase(walletBankConnected.getCode()) && entry.getLinkType() == 4) {
                            isMaintain = true;
                            break;
                        }
                    }

                    if (isMaintain) {
                        try {
                            String text = getString(R.string.text_bank_maintain).replace("BANK_CODE", walletBankConnected.getCode());
                            OneButtonDialog dialog = new OneButtonDialog(ActivityCashInChoseMoneySource.this);
                            dialog.setTitleText(getString(R.string.error_dialog_title));
                            dialog.setMessageText(text);
                            dialog.positiveButton.setText(LocalizedText.toDisplayText("Đã Hiểu"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                            dialog.showDialog();
                        } catch (Exception e) {
                        }
                    } else {
                        // goi ham chon ngan hang lien ket truyen qua bank ID cho cac ham khac xu li
                        Intent intent = new Intent();
                        intent.putExtra("bankType", "BANKNAPAS");
                        intent.putExtra("walletBankConnected", walletBankConnected);

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            };
            int mAlbumColumns = 3;
            // NonScrollGridLayoutManager answers false to both scroll checks, so this grid never
            // scrolls on its own.
            NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(this, mAlbumColumns);
            // The napas adapter gets otherBanks as its bank lookup list, matching the list used
            // for the maintenance check above.
            WalletBankAdapter connectedBankAdapter = new WalletBankAdapter(this, walletBankNapas, napasBankListener, otherBanks);
            napasBankListView.setNestedScrollingEnabled(false);
            napasBankListView.setLayoutManager(layoutManager);
            napasBankListView.setAdapter(connectedBankAdapter);
        } else {
            napasBankListView.setVisibility(View.GONE);
            textBankNapas.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task, with its own loading dialog, runs on every resume: on first start right
        // after onCreate and again after each linking screen returns, so the grids pick up newly
        // linked accounts.
        new LoadBankListTask().execute();
    }

    /**
     * Fetches all bank accounts of the session wallet off the main thread, then sorts them into
     * the two lists and updates the screen, or ends the session on an error code.
     */
    public class LoadBankListTask extends AsyncTask<String, Object, Object> {

        public LoadingDialog loadingDialog;
        public boolean hasError = false;

        public LoadBankListTask() {
            super();
            loadingDialog = new LoadingDialog(ActivityCashInChoseMoneySource.this);
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(String... params) {
            long walletId = SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getWalletId();
            String bankCode = "";
            long walletBankId = 0l;
            int type = -99;
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // The same fixed filter arguments go out on every call; only the wallet id comes from
            // the session.
            ListWalletBankCustom listWalletBankCustom = walletBankCustomService.queryBankAccounts(walletId, walletBankId, bankCode, type);
            // Codes 112, 111 and 900 set hasError and record errorCode. Any other code, null
            // included, returns the account list, for example "00" with three accounts returns
            // those three; a null response returns null.
            if (listWalletBankCustom != null) {
                if (listWalletBankCustom.getErrorCode() != null && listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")) {
                    hasError = true;
                    errorCode = listWalletBankCustom.getErrorCode();
                } else if (listWalletBankCustom.getErrorCode() != null && listWalletBankCustom.getErrorCode().equalsIgnoreCase("111")) {
                    hasError = true;
                    errorCode = listWalletBankCustom.getErrorCode();
                } else if (listWalletBankCustom.getErrorCode() != null && listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    errorCode = listWalletBankCustom.getErrorCode();
                } else
                    return listWalletBankCustom.getListWalletBankAccount();
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            List<WalletBankCustom> walletBankAccounts = (List<WalletBankCustom>) result;
            loadingDialog.dismissLoading();

            // On a session error the user is marked logged out and shown the session-expired
            // dialog, and the grids are left unchanged.
            if (hasError) {
                SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLoggedIn(false);
                Utility.showSessionExpiredDialog(ActivityCashInChoseMoneySource.this, errorCode);
                return;
            }

            // Otherwise a null or empty result changes nothing on screen beyond closing the loading dialog.
            if (walletBankAccounts != null && walletBankAccounts.size() > 0) {
                try {
                    // New lists are created on every load, so accounts from an earlier resume do
                    // not pile up.
                    connectedWallets = new ArrayList<>();
                    napasWallets = new ArrayList<>();
                    for (WalletBankCustom walletBankAccount : walletBankAccounts) {
                        // Status 3 goes to connected, status 6 goes to napas, and any other status
                        // is dropped. For example, statuses [6, 3, 1, 3] give one napas account
                        // and two connected accounts, and walletBankConnected ends as the second
                        // input item.
                        if (walletBankAccount.getStatus() == 3) {
                            connectedWallets.add(walletBankAccount);
                            walletBankConnected = connectedWallets.get(0);
                        } else if (walletBankAccount.getStatus() == 6) {
                            napasWallets.add(walletBankAccount);
                        }
                    }

                    // When every account had some other status, both lists are empty and the
                    // not-connected container replaces the connected one.
                    if (connectedWallets.size() > 0 || napasWallets.size() > 0) {
                        showBankLists(connectedWallets, napasWallets);
                    } else {
                        if (hasError) {
                            SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLoggedIn(false);
                            Utility.showSessionExpiredDialog(ActivityCashInChoseMoneySource.this, errorCode);
                        } else {
                            bankNotConnectedContainer.setVisibility(View.VISIBLE);
                            bankConnectedContainer.setVisibility(View.GONE);
                            new RecyclerView.RecycledViewPool();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }
    }

    public class ConnectBankTask extends AsyncTask<String, Object, WalletBankAccountResult> {

        public LoadingDialog progressDialog;
        public String token;
        public TempBankObject bank;

        /**
         * The token is sent as the first argument of registerBankAccount, and the same
         * TempBankObject goes on to the web view on success.
         */
        public ConnectBankTask(String token, TempBankObject bank) {
            super();
            progressDialog = new LoadingDialog(ActivityCashInChoseMoneySource.this);
            this.token = token;
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            return new WalletBankCustomService()
                    .registerBankAccount(token, this.bank);
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            progressDialog.dismissLoading();

            if (result != null) {
                // Codes 111, 112 and 900 take the session-expired path in the else branch. "00"
                // opens the web view only when a non-empty redirect URL comes back, and any other
                // code shows a message dialog.
                if (!result.getErrorCode().equals("111") && !result.getErrorCode().equals("112") && !result.getErrorCode().equals("900")) {
                    if (result.getErrorCode().equals("00")) {
                        if (result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                            Intent intent = new Intent(ActivityCashInChoseMoneySource.this, ActivityWebviewLoadBankConnect.class);
                            intent.putExtra("action", "CONNECTBANK");
                            // This web-view launch passes processingPayment false and
                            // isFromListBank true, and uses the same request code 1 as the other
                            // linking screens.
                            intent.putExtra("processingPayment", false);
                            intent.putExtra("bank", this.bank);
                            intent.putExtra("urlRedirect", result.getRedirectUrl());
                            intent.putExtra("isFromListBank", true);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        MessageDialog messageDialog = new MessageDialog(ActivityCashInChoseMoneySource.this);
                        Button button = messageDialog.button;
                        if (button != null) {
                            button.setText("Bỏ qua");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        // The message comes from ApiConstants.mainMessages keyed by the error
                        // code; a code with no entry falls back to the fixed busy text.
                        messageDialog.setMessageText(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        NoopCallback callback = new NoopCallback();
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
                        messageDialog.showDialog();
                    }
                } else {
                    // errorCode is stored on the activity before the dialog is shown, so it is
                    // shared with LoadBankListTask's later use.
                    SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLoggedIn(false);
                    errorCode = result.getErrorCode();
                    Utility.showSessionExpiredDialog(ActivityCashInChoseMoneySource.this, errorCode);
                }
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task still closes its loading dialog, since onPostExecute will not run.
            this.progressDialog.dismissLoading();
        }
    }
}
