/*
 * Lets the user pick a bank to link to the wallet from two grids: a direct-link grid and the grid
 * the code calls napas. onCreate asks WalletUserController for the bank mapping config. onSuccess
 * parses it, sorts banks into the two lists, then runs FetchBanksTask to learn which banks the
 * wallet already has linked before it builds both adapters. Taps go to BankSelectListener or
 * napasSelectListener, which check identity verification and then start FetchBanksTask,
 * ConnectRedirectTask or ConnectBankTask, or open a linking screen. Fields such as needsRefresh,
 * bankCode, connectedBank and errorCode carry state between these steps.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.ui.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import wallet.api.WalletBankCustomService;
import app.bank.connect.handlers.BankConnectAction;
import app.bank.connect.handlers.ChoseBankRefreshAction;
import app.bank.connect.handlers.GoHomeFromChoseBankAction;
import app.ui.action.RegisterErrorAction;
import app.ui.action.UnlinkBusyAction;
import app.ui.action.UnlinkDeclineAction;
import app.ui.action.UnlinkErrorAction;
import app.home.reminder.BankAdapter;
import app.bank.connect.BankListAdapter;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as walletUserController.listener in onCreate, so fetchConfig replies come back
 * through onSuccess and onError on this instance.
 */
public class ActivityChoseBankToConnect extends BaseActivity
        implements BaseController.ResponseListener {
    /**
     * Set before leaving for a linking screen or after a session-expired dialog; onResume reloads
     * the bank list while it is true, and onSuccess clears it once a load arrives.
     */
    public boolean needsRefresh = false;

    public RecyclerView bankRecyclerView;
    public RecyclerView napasRecyclerView;

    public UIV3TextView connectBankTitle;
    public UIV3TextView connectBankContent;
    public UIV3TextView otherBankTitle;
    public UIV3TextView otherBankContent;

    public UIV3EditText searchEditText;
    public RelativeLayout searchFailedContainer;

    public GridLayoutManager gridLayoutManager;
    /**
     * Created in the FetchBanksTask callback inside onSuccess, so both adapters are null until the
     * first load and account query finish; filterBanks needs them and the search watcher swallows
     * what it throws before then.
     */
    public BankListAdapter bankAdapter;
    public BankAdapter napasAdapter;
    public String userId = "";
    public String phoneNumber = "";
    /**
     * Code of the bank last tapped in the direct grid, written by BankSelectListener and read by
     * FetchBanksTask.onPostExecute to pick the web-view route for two specific codes.
     */
    public String bankCode = "";
    /**
     * First wallet account with status 3 seen by any FetchBanksTask; nothing here sets it back to
     * null, so it keeps the last value found when a later query finds none. ConfirmUnlinkAction
     * and KycStatusCallback read it.
     */
    public WalletBankCustom connectedBank;
    public UIV3NavigationBar navigationBar;
    /**
     * Taken from the launching intent; when true, child screens are started for a result and
     * onActivityResult then finishes this screen with RESULT_OK.
     */
    public boolean processingPayment = false;
    public FetchBanksTask fetchBanksTask = null;
    public ConnectRedirectTask connectRedirectTask = null;
    public ConnectBankTask connectBankTask = null;
    /**
     * Last session code (111, 112 or 900) stored by a task or by KycStatusCallback and passed to
     * the session-expired dialog.
     */
    public String errorCode = "";
    /**
     * Request code for the OTP screen opened by ConnectBankTask; onActivityResult does not branch
     * on request codes.
     */
    public int bankOtpRequestCode = 3;

    public WalletUserController walletUserController;

    /**
     * connectedBankCode holds the code of the first status-3 account and goes to BankListAdapter;
     * connectedBankCodes gathers the codes of every status-6 account for the napas adapter and for
     * napasSelectListener's already-linked check.
     */
    public String connectedBankCode = "";
    public ArrayList<String> connectedBankCodes = new ArrayList<>();
    /**
     * isConnectedBank starts from the intent extra and is set true once a status-3 account is
     * found; while true, the direct-link section is hidden after each load.
     */
    public boolean isBackHome = false;
    public boolean isConnectedBank = false;
    public BankAdapter.BankSelectListener napasSelectListener;


    /**
     * Parsed mapping config; napasSelectListener passes the whole object to
     * ActivityStartConnectBank.
     */
    public ListBankMapping bankMapping = new ListBankMapping();

    /**
     * Unfiltered lists rebuilt on each successful load; filterBanks reads them but never changes
     * them.
     */
    public List<Bank> linkedBanks = new ArrayList<>();
    public List<Bank> napasBanks = new ArrayList<>();

    /**
     * Keeps banks whose code contains the query as a case-insensitive substring; for example,
     * query "ab" keeps codes "ABC" and "XAB" and drops "XYZ". A null or empty query puts the full
     * lists back. When neither list has a match, only the not-found panel is shown and both
     * adapters keep their previous contents. Otherwise each section's title and text are shown
     * only when that section has matches.
     */
    public void filterBanks(String query) {
        ArrayList<Bank> filteredBanks = new ArrayList<>();
        ArrayList<Bank> filteredNapasBanks = new ArrayList<>();

        if (query == null || query.isEmpty()) {
            searchFailedContainer.setVisibility(View.GONE);
            bankAdapter.banks = linkedBanks;
            bankAdapter.notifyDataSetChanged();
            napasAdapter.setBanks(napasBanks);
            return;
        }

        for (int i = 0; i < linkedBanks.size(); i++) {
            if (linkedBanks.get(i).getCode().toLowerCase().contains(query.toLowerCase())) {
                filteredBanks.add(linkedBanks.get(i));
            }
        }
        for (int i = 0; i < napasBanks.size(); i++) {
            if (napasBanks.get(i).getCode().toLowerCase().contains(query.toLowerCase())) {
                filteredNapasBanks.add(napasBanks.get(i));
            }
        }

        if (filteredBanks.size() > 0 || filteredNapasBanks.size() > 0) {
            searchFailedContainer.setVisibility(View.GONE);
            // hide and show title
            if (filteredBanks.size() > 0) {
                connectBankContent.setVisibility(View.VISIBLE);
                connectBankTitle.setVisibility(View.VISIBLE);
            } else {
                connectBankContent.setVisibility(View.GONE);
                connectBankTitle.setVisibility(View.GONE);
            }

            if (filteredNapasBanks.size() > 0) {
                otherBankContent.setVisibility(View.VISIBLE);
                otherBankTitle.setVisibility(View.VISIBLE);
            } else {
                otherBankTitle.setVisibility(View.GONE);
                otherBankContent.setVisibility(View.GONE);
            }

            bankAdapter.banks = filteredBanks;
            bankAdapter.notifyDataSetChanged();
            napasAdapter.banks = filteredNapasBanks;
            napasAdapter.notifyDataSetChanged();
        } else {// no bank found
            searchFailedContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the two grids from the mapping config. It runs after both the first load and every
     * refresh, and the adapters are recreated each time rather than updated.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        // Any successful load consumes the pending refresh, so onResume will not fetch again until
        // a child screen sets the flag once more.
        if (needsRefresh) {
            needsRefresh = false;
        }
        // Hiding the progress dialog may throw; the exception is ignored so the lists are still
        // built.
        try {
            showProgressDialog(false);
        }
        catch (Exception e){

        }
        // A null response leaves the lists and adapters as they were.
        if (response != null) {
            linkedBanks = new ArrayList<>();
            napasBanks = new ArrayList<>();

            // response.data is turned back into a JSON string and parsed with Gson; when parsing
            // yields null, nothing below runs and the old adapters stay on screen.
            String data = response.data.toString();
            bankMapping = new Gson().fromJson(data, ListBankMapping.class);

            if (bankMapping != null) {
                ArrayList<TempBankObject> banks = bankMapping.getListBankMapping();

                // Each bank gets a back-reference to its TempBankObject so the select listeners
                // can recover its mapping configs. A bank goes to linkedBanks when its wallet link
                // status is 3 and to napasBanks when its napas link status is 1; the tests are
                // independent, so a bank can land in both lists or in neither.
                if (banks != null && banks.size() > 0) {
                    for (TempBankObject o : banks) {
                        Bank bank = new Bank();
                        bank = o.getBank();
                        bank.setTempBankObject(o);
                        if (bank.getWalletLinkStatus() == 3) {
                            linkedBanks.add(bank);
                        }
                        if (bank.getLinkViaNapasStatus() == 1) {
                            napasBanks.add(bank);
                        }
                    }
                }

                if (banks != null) {
                    for (TempBankObject o : banks) {


                        if (o.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig config : o.getListBankMappingConfig()) {
                                // Each config's data string is itself JSON for an Input array; it
                                // is parsed here so later readers of these configs find setInput
                                // already applied.
                                Input[] inputs = new Gson().fromJson(config.getData(), Input[].class);
                                config.setInput(inputs);
                            }
                        }
                    }
                }


                // Section headers follow the unfiltered list sizes; the account query below may
                // still hide the direct section.
                if (linkedBanks.size() > 0) {
                    connectBankContent.setVisibility(View.VISIBLE);
                    connectBankTitle.setVisibility(View.VISIBLE);
                } else {
                    connectBankContent.setVisibility(View.GONE);
                    connectBankTitle.setVisibility(View.GONE);
                }


                if (napasBanks.size() > 0) {
                    otherBankContent.setVisibility(View.VISIBLE);
                    otherBankTitle.setVisibility(View.VISIBLE);
                } else {
                    otherBankTitle.setVisibility(View.GONE);
                    otherBankContent.setVisibility(View.GONE);
                }

                // Cleared before the account query so codes from an earlier load don't carry over.
                connectedBankCode = "";
                connectedBankCodes = new ArrayList<>();
                // The task is built without a bank, so its base onPostExecute only records
                // connectedBank and opens no screen; the lists are built once the accounts arrive.
                // Any exception leaves both connected-code fields empty, and the lists are still
                // shown.
                fetchBanksTask = new FetchBanksTask() {
                    @Override
                    public void onPostExecute(List<WalletBankCustom> banks1) {
                        // The base method runs first and also hides the task's loading dialog
                        // before the lists are built.
                        super.onPostExecute(banks1);
                try {
                    if (banks1 != null && banks1.size() > 0) {
                        ArrayList<WalletBankCustom> connected = new ArrayList<>();
                        ArrayList<WalletBankCustom> connectedNapas = new ArrayList<>();
                        for (WalletBankCustom bank : banks1) {
                            // Status 3 accounts feed the direct grid's connected code and status 6
                            // accounts feed the napas grid's codes; any other status is ignored.
                            if (bank.getStatus() == 3) {
                                connected.add(bank);
                            } else if (bank.getStatus() == 6) {
                                connectedNapas.add(bank);
                            }
                        }

                        // Only the first status-3 account counts; for example, statuses [6, 3, 3]
                        // give connectedBankCode from the second entry and one entry in
                        // connectedBankCodes.
                        if (connected.size() > 0) {

                            connectedBankCode = connected.get(0).getCode();
                            isConnectedBank = true;
                        }

                        if (connectedNapas.size() > 0) {

                            for (WalletBankCustom bank : connectedNapas) {
                                connectedBankCodes.add(bank.getCode());
                            }
                        }

                    }
                } catch (Exception e) {

                }
                // The direct grid uses a scrolling 3-column layout and the napas grid a 3-column
                // layout that cannot scroll, with nested scrolling turned off.
                gridLayoutManager = new GridLayoutManager(ActivityChoseBankToConnect.this, 3);
                bankAdapter = new BankListAdapter(ActivityChoseBankToConnect.this, linkedBanks, new BankSelectListener(ActivityChoseBankToConnect.this), connectedBankCode);
                bankRecyclerView.setAdapter(bankAdapter);
                bankRecyclerView.setLayoutManager(gridLayoutManager);

                NonScrollingGridLayoutManager napasGridLManager = new NonScrollingGridLayoutManager(ActivityChoseBankToConnect.this, 3);

                // Once a status-3 account exists, or the caller passed isConnectedBank, the whole
                // direct section is hidden, overriding the visibility set from the list sizes.
                if (isConnectedBank) {
                    bankRecyclerView.setVisibility(View.GONE);
                    connectBankTitle.setVisibility(View.GONE);
                    connectBankContent.setVisibility(View.GONE);
                }

                napasAdapter = new BankAdapter(ActivityChoseBankToConnect.this, napasBanks, napasSelectListener, connectedBankCodes);
                napasRecyclerView.setNestedScrollingEnabled(false);
                napasRecyclerView.setLayoutManager(napasGridLManager);
                napasRecyclerView.setAdapter(napasAdapter);
                    }
                };
                // Runs the account query off the main thread; the task's loading dialog stays up
                // until onPostExecute.
                fetchBanksTask.execute();
            }
        }
    }


    /**
     * Binds views and listeners, then starts the first config load; the grids stay empty until
     * that reply and the account query that follows it have both finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chose_bank_to_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // isBackHome changes back navigation, processingPayment turns child screens into result
        // requests, and isConnectedBank can hide the direct section before any load.
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        isConnectedBank = getIntent().getBooleanExtra("isConnectedBank", false);
        getIntent().getBooleanExtra("isConnectedBankNapas", false);
        bankRecyclerView = (RecyclerView) findViewById(R.id.recycle);

        napasRecyclerView = (RecyclerView) findViewById(R.id.list_napas_bank);

        connectBankTitle = findViewById(R.id.text_bank_connect_tittle);
        connectBankContent = findViewById(R.id.text_bank_connect_content);

        otherBankTitle = findViewById(R.id.text_other_bank_tittle);
        otherBankContent = findViewById(R.id.other_bank_content);
        // Handles taps in the napas grid. Link type 4 only shows a notice, and an unverified user
        // is sent through identification. Otherwise the bank opens ActivityStartConnectBank with
        // action LINKNAPAS, unless its code is already in connectedBankCodes, in which case the
        // tap does nothing.
        napasSelectListener = new BankAdapter.BankSelectListener() {

            @Override
            public void select(Bank bank) {

                if (bank.getLinkType() == 4) {
                    try {
                        // The notice text is the text_bank_maintain string with BANK_CODE replaced
                        // by the bank's code; any exception while building the dialog is
                        // swallowed.
                        String text = getString(R.string.text_bank_maintain);
                        text = text.replace("BANK_CODE", bank.getCode());

                        OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityChoseBankToConnect.this);
                        oneButtonDialog.setTitle(getString(R.string.error_dialog_title));
                        oneButtonDialog.setMessage(text);
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        oneButtonDialog.show();
                    } catch (Exception e) {
                    }
                } else {

                    // Linking is blocked only when all three hold: customer info id at most 0,
                    // eKYC not successful and KYC status not 1. For example, id 0, eKYC false and
                    // status 0 blocks, while status 1 alone lets the user through.
                    if (SessionManager.getInstance(ActivityChoseBankToConnect.this).getCustomerInforId() <= 0 && !SessionManager.getInstance(ActivityChoseBankToConnect.this).isEkycSuccess() && SessionManager.getInstance(ActivityChoseBankToConnect.this).getKycStatus() != 1) {
                        ImageOneButtonDialog imageOneButtonDialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                        imageOneButtonDialog.setTitle("Thông Báo");
                        if (imageOneButtonDialog.messageText != null) {
                            imageOneButtonDialog.messageText.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                        }
                        imageOneButtonDialog.positiveButton.setText(LocalizedText.localize("Định Danh Ngay"));
                        imageOneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                        imageOneButtonDialog.logoView.setBackgroundResource(R.drawable.artboard);
                        imageOneButtonDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(imageOneButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;

                                // The eKYC failure limit is checked first and leads to
                                // IdentificationActivity; otherwise KYC status 0 shows a dialog
                                // and returns without navigating, and any other status opens
                                // UIV3IdentifiAccount.
                                if (SessionManager.getInstance(ActivityChoseBankToConnect.this).isEkycFailLimitReached()) {
                                    intent = new Intent(ActivityChoseBankToConnect.this, IdentificationActivity.class);

                                } else {
                                    if (SessionManager.getInstance(ActivityChoseBankToConnect.this).getKycStatus() == 0) {
                                        ImageOneButtonDialog imageOneButtonDialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                                        imageOneButtonDialog.setTitle("Gửi Hồ Sơ");
                                        if (imageOneButtonDialog.messageText != null) {
                                            imageOneButtonDialog.messageText.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                                        }
                                        imageOneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                        imageOneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                                        imageOneButtonDialog.logoView.setBackgroundResource(R.drawable.fly);
                                        imageOneButtonDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(imageOneButtonDialog, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }));

                                        imageOneButtonDialog.show();
                                        return;

                                    }
                                    intent = new Intent(ActivityChoseBankToConnect.this, UIV3IdentifiAccount.class);
                                }
                                startActivity(intent);
                            }
                        }));
                        imageOneButtonDialog.show();
                    } else {
                        // Codes are compared ignoring case, so a stored "abc" blocks a tapped
                        // "ABC".
                        boolean notExistedBankCode = true;
                        if (connectedBankCodes != null && connectedBankCodes.size() > 0) {
                            for (String bankCodeItem : connectedBankCodes) {
                                if (bankCodeItem.equalsIgnoreCase(bank.getCode())) {
                                    notExistedBankCode = false;
                                    break;
                                }
                            }
                        }
                        if (notExistedBankCode) {

                            // A fresh TempBankObject carries the bank and the mapping configs from
                            // the back-reference set in onSuccess, so getTempBankObject must be
                            // non-null here.
                            TempBankObject o = new TempBankObject();
                            o.setBank(bank);
                            o.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "LINKNAPAS");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("isFromListBank", true);
                            intent.putExtra("bank", o);
                            intent.putExtra("listBankMapping", bankMapping);
                            // Set before leaving so onResume reloads the lists when the user comes
                            // back.
                            needsRefresh = true;

                            // Without a payment in progress the screen starts normally; with one,
                            // request code 1 is used and onActivityResult closes this screen on
                            // return.
                            if (processingPayment == false) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                }
            }
        };


        // The bar's back button goes through onBackPressed, so the isBackHome rule applies there
        // too.
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Chọn Ngân Hàng Liên Kết");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        searchEditText = findViewById(R.id.edit_text);
        ImageView cancelButton = findViewById(R.id.image_clear);

        // Clearing the text fires the watcher below, which restores the full lists.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke; exceptions, such as those raised while the adapters
                // are still null before the first load, are dropped.
                try {
                    filterBanks(charSequence.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchFailedContainer = findViewById(R.id.search_failed_container);
        // userId is later checked by KycStatusCallback, and phoneNumber is used by the KYC request
        // and by ConnectRedirectTask.
        userId = SessionManager.getInstance(this).getUserId();
        phoneNumber = SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        walletUserController = new WalletUserController(ActivityChoseBankToConnect.this);
        // Must be set before fetchConfig so the reply reaches onSuccess or onError.
        walletUserController.listener = this;
        // When offline at start, no load is made; a two-button dialog instead offers going home
        // (GoHomeFromChoseBankAction) or retrying (ChoseBankRefreshAction).
        if (NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {


            showProgressDialog(true);
            walletUserController.fetchConfig(Endpoint.getListBankMapping);
        }
        else{

            TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(ActivityChoseBankToConnect.this);
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage(getString(R.string.str_network));
            if (messageDialog.secondaryButton != null) {
                messageDialog.secondaryButton.setText("Bỏ qua");
            }
            messageDialog.setSecondaryText(getString(R.string.bus_exceed_choose_accept));
            ActionCallback onCancelAction = new GoHomeFromChoseBankAction(ActivityChoseBankToConnect.this);
            messageDialog.secondaryButton.setOnClickListener(new DialogConfirmListener(messageDialog, onCancelAction));

            ActionCallback onRefreshAction = new ChoseBankRefreshAction(ActivityChoseBankToConnect.this);
            messageDialog.primaryButton.setOnClickListener(new DialogCancelListener(messageDialog, onRefreshAction));

            messageDialog.show();
        }
    }

    /**
     * Queries the wallet's bank accounts in the background and then, on the main thread, decides
     * where a selected bank goes next. Built without a bank, it only records connectedBank. Built
     * with a TempBankObject from BankSelectListener or KycStatusCallback, it routes to a replace
     * dialog, the connected-bank screen, the session-expired dialog or a linking flow.
     */
    public class FetchBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityChoseBankToConnect activity = ActivityChoseBankToConnect.this;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        public boolean sessionInvalid = false;

        /**
         * One loading dialog per task, shown in onPreExecute and hidden in onPostExecute or
         * onCancelled.
         */
        public LoadingDialog loading = new LoadingDialog(ActivityChoseBankToConnect.this);
        public TempBankObject bankObject;

        public FetchBanksTask(TempBankObject o) {
            this.bankObject = o;
        }

        public FetchBanksTask() {

        }

        @Override
        public void onPreExecute() {
            loading.show();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> bankAccounts) {


            loading.hide();
            // connectedBank takes the first status-3 account; with no such account, the previous
            // value is kept.
            if (bankAccounts != null && bankAccounts.size() > 0) {
                for (WalletBankCustom bank : bankAccounts) {
                    if (bank.getStatus() == 3) {
                        connectedBank = bank;
                        break;
                    }
                }
            }

            // Routing needs a selected bank with an id above 0; otherwise only connectedBank is
            // updated.
            if (bankObject != null && bankObject.getBank().getId() > 0) {
                // With a connected account, the selected bank id is compared with the account's
                // bank id. For example, connected bank id 5 and selected id 7 ask to replace the
                // link, while selected id 5 opens ActivityChoseConnectedBank with the first
                // account of the result.
                if (connectedBank != null && bankAccounts != null && bankAccounts.size() > 0) {
                    boolean isConfirm = connectedBank != null && bankObject.getBank().getId() != connectedBank.getBankId();
                    if (isConfirm) {
                        //show popup
                        TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(ActivityChoseBankToConnect.this);
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (messageDialog.secondaryButton != null) {
                            messageDialog.secondaryButton.setText("Quay lại");
                        }
                        if (messageDialog.primaryButton != null) {
                            messageDialog.primaryButton.setText("Đồng Ý");
                            messageDialog.primaryButton.setVisibility(View.VISIBLE);
                        }

                        // The primary button runs BankConnectAction with this task, and the
                        // secondary runs UnlinkDeclineAction.
                        ActionCallback onCancelAction = new BankConnectAction(this);
                        messageDialog.primaryButton.setOnClickListener(new DialogCancelListener(messageDialog, onCancelAction));

                        ActionCallback onConfirmAction = new UnlinkDeclineAction();
                        messageDialog.secondaryButton.setOnClickListener(new DialogConfirmListener(messageDialog, onConfirmAction));

                        messageDialog.show();
                    } else {
                        Intent connectedIntent = new Intent(ActivityChoseBankToConnect.this, ActivityChoseConnectedBank.class);
                        connectedIntent.putExtra("action", "CONNECTBANK");
                        connectedIntent.putExtra("processingPayment", processingPayment);
                        connectedIntent.putExtra("isCashIn", false);
                        connectedIntent.putExtra("bank", bankObject);
                        connectedIntent.putExtra("listBankAccount", (Serializable) bankAccounts.get(0));
                        connectedIntent.putExtra("isFromListBank", true);
                        startActivity(connectedIntent);
                    }


                } else if (sessionInvalid) {
                    // A session-invalid reply always arrives with null accounts, so it reaches
                    // this branch and not the one above; the user is logged out and a reload is
                    // requested for the next resume.
                    SessionManager.getInstance(ActivityChoseBankToConnect.this).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(ActivityChoseBankToConnect.this, errorCode);
                    needsRefresh = true;
                    return;
                } else if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                    // bankCode was set by BankSelectListener at tap time; these two codes go
                    // straight to a web view at the bank's mapping URL.
                    String redirectUrl = bankObject.getBank().getUrlMapping();
                    if (bankObject.getBank().getLinkType() == 1) {
                        redirectUrl = bankObject.getBank().getUrlMapping();
                    } else {
                        redirectUrl = redirectUrl;
                    }
                    needsRefresh = true;
                    Intent linkIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                    linkIntent.putExtra("action", "CONNECTBANK");
                    linkIntent.putExtra("processingPayment", processingPayment);
                    linkIntent.putExtra("urlRedirect", redirectUrl);
                    linkIntent.putExtra("isWebview", true);
                    linkIntent.putExtra("isFromListBank", true);
                    linkIntent.putExtra("bank", bankObject);
                    // Request code 1 is used only while a payment is in progress.
                    if (processingPayment == false) {
                        startActivity(linkIntent);
                    } else {
                        startActivityForResult(linkIntent, 1);
                    }
                } else {

                    needsRefresh = true;
                    Intent redirectIntent;
                    // Other banks branch on link type: 1 opens the mapping URL in a web view, 2
                    // first registers the account through ConnectRedirectTask, and any other type
                    // opens the linking screen without a web view.
                    if (bankObject.getBank().getLinkType() == 1) {
                        redirectIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                        redirectIntent.putExtra("action", "CONNECTBANK");
                        redirectIntent.putExtra("processingPayment", processingPayment);
                        redirectIntent.putExtra("urlRedirect", bankObject.getBank().getUrlMapping());
                        redirectIntent.putExtra("isWebview", true);
                        redirectIntent.putExtra("isFromListBank", true);
                        redirectIntent.putExtra("bank", bankObject);

                        if (processingPayment == false) {
                            startActivity(redirectIntent);
                        } else {
                            startActivityForResult(redirectIntent, 1);
                        }
                    } else if (bankObject.getBank().getLinkType() == 2) {

                        // Registration uses the phone number read in onCreate.
                        connectRedirectTask = new ConnectRedirectTask(phoneNumber, bankObject);
                        connectRedirectTask.execute();
                    } else {
                        redirectIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                        redirectIntent.putExtra("action", "CONNECTBANK");
                        redirectIntent.putExtra("processingPayment", processingPayment);
                        redirectIntent.putExtra("isCashIn", false);
                        redirectIntent.putExtra("bank", bankObject);
                        redirectIntent.putExtra("isWebview", false);
                        redirectIntent.putExtra("isFromListBank", true);

                        if (processingPayment == false) {
                            startActivity(redirectIntent);
                        } else {
                            startActivityForResult(redirectIntent, 1);
                        }

                    }

                }

            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the activity's reference and hides the loader; AsyncTask does
            // not call onPostExecute for a cancelled task, so no routing happens.
            fetchBanksTask = null;
            loading.hide();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService bankLinkingService = new WalletBankCustomService();
            // Queries with the session's wallet id and fixed extra arguments.
            ListWalletBankCustom result = bankLinkingService.queryBankAccounts(SessionManager.getInstance(ActivityChoseBankToConnect.this).getWalletId(), 0L, "", -99);
            if (result != null) {
                // Codes 112, 111 and 900 flag an invalid session and store the code for the
                // dialog, returning no accounts.
                if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("900")) {
                    sessionInvalid = true;
                    errorCode = result.getErrorCode();
                    return null;
                }
                // Any other code still returns the account list; onPostExecute treats a null list
                // and an empty list alike.
                List<WalletBankCustom> listBankAccount = result.getListWalletBankAccount();
                return listBankAccount;
            } else {
                return null;
            }
        }
    }

    /**
     * Registers the selected bank for the user's phone in the background, then opens the returned
     * redirect URL in a web view when registration succeeds. FetchBanksTask starts it for link
     * type 2.
     */
    public class ConnectRedirectTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public LoadingDialog loading = new LoadingDialog(ActivityChoseBankToConnect.this);

        public String phone;
        public TempBankObject bankObject;

        public ConnectRedirectTask(String phone, TempBankObject o) {
            this.phone = phone;
            this.bankObject = o;
        }

        @Override
        public void onPreExecute() {
            loading.show();
        }

        @Override
        public void onPostExecute(WalletBankAccountResult responseCode) {
            loading.hide();
            // A null result only hides the loader; no dialog is shown.
            if (responseCode != null) {
                if (responseCode.getErrorCode().equals("111") ||
                        responseCode.getErrorCode().equals("112")
                        || responseCode.getErrorCode().equals("900")) {
                    SessionManager.getInstance(ActivityChoseBankToConnect.this).setLoggedIn(false);
                    errorCode = responseCode.getErrorCode();
                    Utility.showSessionExpiredDialog(ActivityChoseBankToConnect.this, errorCode);
                    needsRefresh = true;
                    return;
                }
                if (responseCode.getErrorCode().equals("00")) {
                    // Success with a null or empty redirect URL ends quietly once the loader is
                    // hidden.
                    if (responseCode.getRedirectUrl() != null && !"".equalsIgnoreCase(responseCode.getRedirectUrl())) {
                        Intent linkIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                        linkIntent.putExtra("action", "CONNECTBANK");

                        linkIntent.putExtra("processingPayment", processingPayment);

                        linkIntent.putExtra("urlRedirect", responseCode.getRedirectUrl());
                        linkIntent.putExtra("isWebview", true);
                        linkIntent.putExtra("bank", bankObject);
                        if (processingPayment == false) {
                            startActivity(linkIntent);
                        } else {
                            startActivityForResult(linkIntent, 1);
                        }

                    }
                } else {
                    MessageDialog ADDBANKVIADIRECTLINKINGMessageDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                    if (ADDBANKVIADIRECTLINKINGMessageDialog.positiveButton != null) {
                        ADDBANKVIADIRECTLINKINGMessageDialog.positiveButton.setText("Bỏ qua");
                        ADDBANKVIADIRECTLINKINGMessageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    ADDBANKVIADIRECTLINKINGMessageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    // The message comes from ApiConstants.mainMessages keyed by the error code,
                    // with a generic busy text when the code has no entry.
                    String messageText = ApiConstants.mainMessages.get(responseCode.getErrorCode()) != null ? ApiConstants.mainMessages.get(responseCode.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                    ADDBANKVIADIRECTLINKINGMessageDialog.setMessage(messageText);
                    ActionCallback errorCallback = new RegisterErrorAction();
                    ADDBANKVIADIRECTLINKINGMessageDialog.positiveButton.setOnClickListener(new DialogButtonListener(ADDBANKVIADIRECTLINKINGMessageDialog, errorCallback));
                    ADDBANKVIADIRECTLINKINGMessageDialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            loading.hide();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService bankLinkingService = new WalletBankCustomService();

            WalletBankAccountResult walletBankAccountResult = bankLinkingService.registerBankAccount(phone, bankObject);

            if (walletBankAccountResult != null) {

                return walletBankAccountResult;
            } else {
                return null;
            }

        }


    }

    /**
     * Removes the wallet's current bank account in the background and then continues linking the
     * selected bank. ConfirmUnlinkAction starts it with activity.connectedBank and the chosen
     * bank. The result leads to an OTP step, a web view, the linking screen or an error dialog.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public final LoadingDialog loading = new LoadingDialog(ActivityChoseBankToConnect.this);

        public final WalletBankCustom bankCustom;
        public TempBankObject bankObject;

        public ConnectBankTask(WalletBankCustom bankCustom, TempBankObject bankObject) {
            this.bankCustom = bankCustom;
            this.bankObject = bankObject;
        }

        @Override
        public void onPreExecute() {
            loading.show();
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            // Cleared first so the activity no longer holds the finished task.
            connectBankTask = null;
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loading.hide();

                    // A CHECK_OTP next step opens ActivityConnectBankOtp with bankOtpRequestCode;
                    // for two specific codes of the account being removed, it also passes the
                    // whole result, type REMOVE and unLinkForRegister.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(ActivityChoseBankToConnect.this).getPhone());
                        intent.putExtra("walletBankCustom", bankCustom);
                        intent.putExtra("bank", bankObject);
                        if (bankCustom.getCode().equals("VIETBANK") || bankCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, bankOtpRequestCode);

                    } else {
                        // Without an OTP step, two specific selected-bank codes go to a web view
                        // at the mapping URL with request code 2; other codes set needsRefresh and
                        // open the linking screen without a web view.
                        if (bankObject.getBank().getCode().equals("TPBANK") || bankObject.getBank().getCode().equals("EXIMBANK")) {
                            String redirectUrl = bankObject.getBank().getUrlMapping();

                            Intent linkIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            linkIntent.putExtra("action", "CONNECTBANK");
                            linkIntent.putExtra("urlRedirect", redirectUrl);
                            linkIntent.putExtra("isWebview", true);
                            linkIntent.putExtra("bank", bankObject);
                            // Request code 2 still ends in onActivityResult, which acts only while
                            // a payment is in progress.
                            startActivityForResult(linkIntent, 2);

                        } else {
                            needsRefresh = true;
                            Intent redirectIntent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            redirectIntent.putExtra("action", "CONNECTBANK");
                            redirectIntent.putExtra("isCashIn", false);
                            redirectIntent.putExtra("bank", bankObject);
                            redirectIntent.putExtra("isWebview", false);
                            startActivity(redirectIntent);
                        }

                    }
                } else {
                    loading.hide();
                    // Session codes log the user out; other codes show the mapped message or the
                    // busy text, with UnlinkErrorAction on the button.
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityChoseBankToConnect.this).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(ActivityChoseBankToConnect.this, result.getErrorCode());
                    } else {
                        MessageDialog connectBankDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                        connectBankDialog.setPositiveText(getString(R.string.dialog_ok_button));
                        connectBankDialog.setTitle(getString(R.string.error_dialog_title));
                        String messageText = ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : errorMessage;
                        connectBankDialog.setMessage(messageText);
                        ActionCallback errorCallback = new UnlinkErrorAction();
                        connectBankDialog.positiveButton.setOnClickListener(new DialogButtonListener(connectBankDialog, errorCallback));
                        connectBankDialog.show();
                    }
                }
            } else {
                // A null result shows the generic busy dialog with UnlinkBusyAction on its button.
                loading.hide();
                MessageDialog connectBankDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                connectBankDialog.setPositiveText(getString(R.string.dialog_ok_button));
                connectBankDialog.setTitle(getString(R.string.error_dialog_title));
                String messageText = "Hệ thống đang bận, vui lòng thử lại!";
                connectBankDialog.setMessage(messageText);
                ActionCallback errorCallback = new UnlinkBusyAction();
                connectBankDialog.positiveButton.setOnClickListener(new DialogButtonListener(connectBankDialog, errorCallback));
                connectBankDialog.show();
            }

        }

        @Override
        public void onCancelled() {
            connectBankTask = null;
            loading.hide();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService bankLinkingService = new WalletBankCustomService();
            // The account removed is bankCustom, the currently connected one, not the bank the
            // user picked.
            WalletBankAccountResult result = bankLinkingService.removeBankAccount(bankCustom, SessionManager.getInstance(ActivityChoseBankToConnect.this).getPhone());
            return result;
        }
    }

    /**
     * Clearing a non-empty search runs filterBanks through the watcher. Then, if needsRefresh is
     * set, the config is fetched again, or an offline dialog offers home or retry. On the first
     * resume after onCreate, needsRefresh is still false, so the initial load is not repeated.
     */
    @Override
    public void onResume() {
        super.onResume();


        try {
            if (searchEditText.getText().toString() != null && !TextUtils.isEmpty(searchEditText.getText().toString())) {
                searchEditText.setText("");
            }
        } catch (Exception e) {

        }
        if (needsRefresh) {
            if (NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {
                showProgressDialog(true);
                walletUserController.fetchConfig(Endpoint.getListBankMapping);


            } else {

                TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(ActivityChoseBankToConnect.this);
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.str_network));
                if (messageDialog.secondaryButton != null) {
                    messageDialog.secondaryButton.setText("Bỏ qua");
                }
                messageDialog.setSecondaryText(getString(R.string.bus_exceed_choose_accept));
                // Going home starts ActivityHome on a cleared task, so this screen does not stay
                // behind it.
                ActionCallback onCancelAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                messageDialog.secondaryButton.setOnClickListener(new DialogConfirmListener(messageDialog, onCancelAction));

                ActionCallback onRefreshAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        showProgressDialog(true);
                        walletUserController.fetchConfig(Endpoint.getListBankMapping);
                    }
                };
                messageDialog.primaryButton.setOnClickListener(new DialogCancelListener(messageDialog, onRefreshAction));

                messageDialog.show();
            }
        }
    }

    /**
     * Hides the progress dialog, then picks a dialog. Offline gives the home-or-retry dialog.
     * Session codes 112, 111 and 900 log out, show the session-expired dialog, set needsRefresh
     * and return. Other codes show the server's errorDescription with a no-op button. A null
     * apiResponse while online shows nothing.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse apiResponse) {

        showProgressDialog(false);
        BaseDialog messageDialog;
        if (!NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {

            messageDialog = new TwoButtonMessageDialog(ActivityChoseBankToConnect.this);
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage(getString(R.string.str_network));
            if (((TwoButtonMessageDialog) messageDialog).secondaryButton != null) {
                ((TwoButtonMessageDialog) messageDialog).secondaryButton.setText("Bỏ qua");
            }
            ((TwoButtonMessageDialog) messageDialog).setSecondaryText(getString(R.string.bus_exceed_choose_accept));
            ActionCallback onCancelAction = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            ((TwoButtonMessageDialog) messageDialog).secondaryButton.setOnClickListener(new DialogConfirmListener(((TwoButtonMessageDialog) messageDialog), onCancelAction));

            ActionCallback onRefreshAction = new ActionCallback() {
                @Override
                public void onAction() {
                    showProgressDialog(true);
                    walletUserController.fetchConfig(Endpoint.getListBankMapping);
                }
            };
            ((TwoButtonMessageDialog) messageDialog).primaryButton.setOnClickListener(new DialogCancelListener(((TwoButtonMessageDialog) messageDialog), onRefreshAction));
        } else {
            if (apiResponse == null) return;


            if (apiResponse.errorCode.equals("112") || apiResponse.errorCode.equals("111")
                    || apiResponse.errorCode.equals("900")) {
                SessionManager.getInstance(ActivityChoseBankToConnect.this).setLoggedIn(false);
                Utility.showSessionExpiredDialog(ActivityChoseBankToConnect.this, apiResponse.errorCode);
                needsRefresh = true;
                return;
            } else if (apiResponse.errorCode.equals("900")) {
                messageDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                ((MessageDialog) messageDialog).setPositiveText(getString(R.string.dialog_ok_button));
                ((MessageDialog) messageDialog).setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.login_other_session));
                ActionCallback onDismissAction = new ActionCallback() {
                    @Override
                    public void onAction() {

                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityHome.class);
                        SessionManager.getInstance(ActivityChoseBankToConnect.this).setLoggedIn(false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                ((MessageDialog) messageDialog).positiveButton.setOnClickListener(new DialogButtonListener(((MessageDialog) messageDialog), onDismissAction));
            } else {
                messageDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                ((MessageDialog) messageDialog).setPositiveText(getString(R.string.dialog_ok_button));

                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(apiResponse.errorDescription);

                ActionCallback onDismissAction = new NoOpDialogAction();
                ((MessageDialog) messageDialog).positiveButton.setOnClickListener(new DialogButtonListener(((MessageDialog) messageDialog), onDismissAction));
            }


        }
        // Shows whichever dialog was built; the null-response and session paths have already
        // returned.
        messageDialog.show();
    }

    /**
     * While a payment is in progress, any child result, whatever its request or result code,
     * closes this screen with RESULT_OK and processingPayment set, handing control back to the
     * caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (processingPayment == true) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("processingPayment", processingPayment);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Launched with isBackHome, back opens ActivityHome on a cleared task instead of returning
        // to the previous screen.
        if (isBackHome == true) {
            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }
}
