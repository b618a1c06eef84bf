/*
 * Lists the banks a wallet can link to and runs the linking flow that follows a tap. onCreateView
 * asks WalletUserController for the bank mapping, and onSuccess parses it and starts a
 * WalletBankListTask; the active bank code and the grid adapter are set only when that task
 * answers. A tap routes by bank code to WalletUserCheckTask, to a WalletBankListTask carrying the
 * bank, or to a not-supported dialog. Those tasks open web, account, confirmation or OTP screens,
 * or ask to unlink the current bank. The tasks share fragment fields such as selectedBankCode,
 * selectedWalletBank, lastErrorCode and needsRefresh, and a true needsRefresh makes onResume fetch
 * the mapping again.
 */
package app.payment.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.AgribankNoticeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.bank.list.BankAdapter;
import app.config.ApiConstants;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import wallet.api.WalletApi;
import wallet.api.WalletBankCustomService;
import app.util.PaymentHelper;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class ListBankWalletFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Log tag for the debug line that records the tapped bank code.
     */
    public static final String TAG = BankLinkFragment.class.getName();
    /**
     * Latest WalletBankListTask started, whether the grid-building query or a per-bank one. Each
     * start overwrites it, so onDestroy can cancel only the most recent one. Its onCancelled sets
     * this back to null.
     */
    public WalletBankListTask loadBankTask = null;
    /**
     * Set to three columns in onCreateView. It gets its adapter only after the account query
     * started in onSuccess answers, so it stays empty until then.
     */
    public CustomGridView bankGridView;
    /**
     * Filled once in onCreateView from the first matching entry of ApiConstants.transactionFees; a
     * later refresh of the bank list does not touch it.
     */
    public TextView feeTextView;
    /**
     * Set when a WalletBankListTask for a bank with linkType 2 finds no accounts; that task asks
     * the server for a redirect URL.
     */
    public BankRedirectTask redirectTask = null;
    /**
     * Read from the isCashIn argument in onCreate and passed on to ListBankAccountActivity and
     * BankAccountAddActivity.
     */
    public boolean isCashIn = false;
    /**
     * Code of the first account with status 3 from the grid-building query, or empty if there is
     * none; BankAdapter receives it when the grid is built.
     */
    public String activeBankCode = "";
    /**
     * Set on every grid tap. WalletBankListTask reads this field, not its own bank, to choose the
     * web, notice or add-account route, so a task that answers after a newer tap follows the newer
     * code.
     */
    public String selectedBankCode = "";
    /**
     * Session wallet level, read in onCreate. The link routes in onBankSelected and
     * WalletUserCheckTask go on only when it is non-null, non-empty and not "4"; otherwise the tap
     * ends with no dialog.
     */
    public String walletLevel = "";
    /**
     * Session phone, read in onCreate; WalletUserCheckTask and BankRedirectTask take it when they
     * are constructed.
     */
    public String phoneNumber = "";
    public WalletUserCheckTask walletUserTask = null;
    /**
     * Created in onCreateView with this fragment as its listener, so fetchConfig answers come back
     * to onSuccess or onError.
     */
    public WalletUserController walletUserController;
    /**
     * Set when a flow leaves for another screen, when the session ends, or when request code 1
     * returns an OK result. onResume then fetches the mapping again, and onSuccess clears it. It
     * stays true after a failed fetch, so the next resume tries again.
     */
    public boolean needsRefresh = false;
    /**
     * First account from the most recent account query that returned any; a later empty answer
     * leaves the old value in place. WalletUserCheckTask compares the tapped bank code against it.
     */
    public WalletBankCustom selectedWalletBank;
    /**
     * Cleared by BankLinkResultTask when it finishes or is cancelled.
     */
    public BankLinkResultTask linkBankTask = null;
    /**
     * Session-ending code (111, 112 or 900) last seen by WalletUserCheckTask, WalletBankListTask
     * or BankRedirectTask, and handed to the session-expired dialog. WalletBankListTask writes it
     * from its background thread.
     */
    public String lastErrorCode = "";
    /**
     * Request code for the OTP screen opened by BankLinkResultTask. onActivityResult acts only on
     * request code 1, so that screen's result does not set needsRefresh.
     */
    public int requestCode = 3;
    /**
     * Taken from the arguments and forwarded unchanged to OtherBankListFragment.
     */
    public ArrayList<Bank> otherBanks = new ArrayList<Bank>();
    /**
     * Defaults to true and is forwarded to OtherBankListFragment.
     */
    public boolean resumeOnActivityResult = true;

    /**
     * Groups thousands with no decimals, e.g. 11000 becomes "11,000"; used for the fixed part of
     * the fee.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * Handles the bank-mapping answer. A null response only hides the progress dialog. Otherwise
     * the payload is parsed into ListBankMapping, and each mapping's Bank gets its mapping
     * attached and joins the grid list in mapping order. Every config's data text is then parsed
     * into Input[], and the account query is started; the grid itself is built in that query's
     * onPostExecute.
     */
    @Override
    public void onSuccess(int endpoint, ApiPath apiPath, ApiResponse response) {
        // Cleared first, so a later onResume does not fetch again unless some flow sets it anew.
        if (needsRefresh) {
            needsRefresh = false;
        }

        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (response != null) {
            // The payload is turned back into text and parsed by Gson. A null parse result ends
            // the method here, with progress hidden and no grid.
            ListBankMapping listBankMapping = new Gson().fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                final ArrayList<TempBankObject> bankMappings = listBankMapping.getListBankMapping();

                final ArrayList<Bank> banks = new ArrayList<Bank>();

                // A missing or empty mapping list leaves banks empty, so the grid is later built
                // with no entries.
                if (bankMappings != null && bankMappings.size() > 0) {
                    for (TempBankObject tempObj : bankMappings) {
                        Bank bank = new Bank();
                        bank = tempObj.getBank();
                        // Each grid Bank keeps a link to the mapping it came from.
                        bank.setTempBankObject(tempObj);
                        banks.add(bank);
                    }
                }


                //Convert Input Json fields
                if (bankMappings != null) {
                    for (TempBankObject tempObj : bankMappings) {
                        if (tempObj.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig bmappingConfig : tempObj.getListBankMappingConfig()) {
                                // Each config stores its inputs as JSON text of an array. Parsing
                                // it here puts Input objects on the same config objects that
                                // onBankSelected later copies onto the tapped bank.
                                bmappingConfig.setInput(new Gson().fromJson(bmappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }

                // Reset before the query, so a code from an earlier refresh cannot reach the new
                // adapter.
                activeBankCode = "";
                // The account query runs in the background and the grid is built when its answer
                // comes, so activeBankCode is known to the adapter and the screen is not held
                // meanwhile. This task has no bank, so its own onPostExecute only stores the first
                // account in selectedWalletBank and opens nothing.
                loadBankTask = new WalletBankListTask() {
                    @Override
                    public void onPostExecute(List<WalletBankCustom> bankList) {
                        // The base method dismisses the loading dialog and stores the first
                        // account in selectedWalletBank. With no bank attached it routes nothing.
                        super.onPostExecute(bankList);
                        if (bankList != null && bankList.size() > 0) {
                            for (WalletBankCustom bank : bankList) {
                                Log.e("===TIENDD", bank.getCode() + "--" + bank.getStatus());
                                // The first account with status 3 wins: e.g. accounts with
                                // statuses 1, 3, 3 give the code of the second one. A null or
                                // empty list, including after a session error, leaves the code
                                // empty.
                                if (bank.getStatus() == 3) {
                                    activeBankCode = bank.getCode();
                                    break;
                                }
                            }
                        }

                        PaymentHelper.appendAndLog(PaymentHelper.newStringBuilder("bankCodeActive: "), activeBankCode, "===TIENDD");
                        // The adapter gets activeBankCode as it stands after the query; empty means
                        // no account had status 3.
                        bankGridView.setAdapter(new BankAdapter(getActivity(), banks, new BankAdapter.BankSelectListener() {
                            // Builds a fresh TempBankObject for the tapped bank and copies in the
                            // config list of the first mapping whose code matches, ignoring case.
                            // It then routes by code; a code with no matching mapping keeps its
                            // configs unset.
                            @Override
                            public void onBankSelected(Bank bank) {
                                TempBankObject selectedBank = new TempBankObject();
                                selectedBank.setBank(bank);
                                selectedBankCode = selectedBank.getBank().getCode();

                                if (bankMappings != null && bankMappings.size() > 0) {
                                    for (TempBankObject tempObj : bankMappings) {
                                        if (tempObj.getBank().getCode().equalsIgnoreCase(selectedBankCode)) {
                                            selectedBank.setListBankMappingConfig(tempObj.getListBankMappingConfig());
                                            break;
                                        }
                                    }
                                }

                                PaymentLogger.log(TAG, Log.DEBUG, "bankCode = " + selectedBank.getBank().getCode());
                                // First code list: these go through WalletUserCheckTask, which
                                // checks the user's identity data before linking. One code appears
                                // in both lists; this branch is tested first, so that code always
                                // lands here.
                                if (selectedBank.getBank().getCode().equalsIgnoreCase("TPBANK") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "SCB")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "VIETINBANK") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "EXIMBANK")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "MB") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "VIB")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "MSB") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "SACOMBANK")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "VIETBANK")) {
                                    walletUserTask = new WalletUserCheckTask(phoneNumber, selectedBank);
                                    walletUserTask.execute();
                                } else if (PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "BIDV") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "VIETCOMBANK")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "MB") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "SEABANK")
                                        || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "AGRIBANK") || PaymentHelper.bankCodeMatchesIgnoreCase(selectedBank, "SHB")) {
                                    // The second list goes straight to an account query carrying
                                    // the bank, but only when walletLevel is set and not "4" and
                                    // the session is logged in; otherwise the tap does nothing
                                    // visible.
                                    if (walletLevel != null && !walletLevel.equalsIgnoreCase("") && !walletLevel.equalsIgnoreCase("4")) {
                                        //Neu user da la KYC
                                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                            loadBankTask = new WalletBankListTask(selectedBank);
                                            loadBankTask.execute();
                                        }
                                    }
                                } else {
                                    // Any other code gets a one-button dialog whose OK runs the
                                    // empty BankUnsupportedDismissCallback.
                                    MessageDialog messageDialog = new MessageDialog(getActivity());
                                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                    messageDialog.setMessage("Ngân hàng này chưa hỗ trợ");
                                    DialogButtonListener primaryButtonListenerCallback = new DialogButtonListener(messageDialog, new BankUnsupportedDismissCallback());
                                    messageDialog.primaryButton.setOnClickListener(primaryButtonListenerCallback);
                                    messageDialog.show();
                                }
                            }
                        }, activeBankCode));
                    }
                };
                // The grid appears only after this query answers, even when the mapping list was
                // empty.
                loadBankTask.execute();


            }
        }
    }

    /**
     * Binds the views, starts the mapping fetch or shows the offline dialog, then fills the fee
     * label. It returns before any bank data has arrived.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        ImageView back = view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        bankGridView = (CustomGridView) view.findViewById(R.id.gridview);
        bankGridView.setNumColumns(3);

        feeTextView = view.findViewById(R.id.tvFee);

        TextView noteCashIn = view.findViewById(R.id.tvNoteCashin);
        LinearLayout listBanks = view.findViewById(R.id.lnGridView);

        // The cash-in note is hidden and the grid block shown whatever isCashIn holds.
        noteCashIn.setVisibility(View.GONE);
        listBanks.setVisibility(View.VISIBLE);
        final LinearLayout lnOtherBanks = view.findViewById(R.id.lnOther);

        LinearLayout lnListBankOther = view.findViewById(R.id.lnListBankOther);
        // Opens OtherBankListFragment in the same container with otherBanks and the
        // resumeOnActivityResult flag. It is added to the back stack, so back returns here.
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Fragment newFragment;
                newFragment = new OtherBankListFragment();
                bundle.putSerializable("listBankOther", otherBanks);
                bundle.putBoolean("isOnActivityResult", resumeOnActivityResult);
                newFragment.setArguments(bundle);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.addToBackStack(null);
                // Replaces whatever sits in the activity's R.id.fragment container, so the host
                // activity must have a view with that id.
                transaction.replace(R.id.fragment, newFragment, null);
                transaction.commit();
            }
        });


        walletUserController = new WalletUserController(getActivity());
        walletUserController.listener = this;

        // The progress dialog shown here stays until onSuccess or onError hides it.
        if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            walletUserController.fetchConfig(Endpoint.getListBankMapping);
        } else {
            // Offline: a two-button dialog. The primary button shows progress and fetches again
            // without checking the network, so a failure lands in onError, which shows this dialog
            // again if the device is still offline. The secondary button restarts at ActivityHome.
            DialogCancelListener actionPrimaryButtonCallback;
            final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage(getString(R.string.str_network));
            if (messageDialog.secondaryButton != null) {
                messageDialog.secondaryButton.setText("Bỏ qua");
            }
            messageDialog.setSecondaryButtonText(getString(R.string.bus_exceed_choose_accept));


            ActionCallback callbackSecond = new ActionCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK drops the current task's activities, so
                    // ActivityHome becomes the only one and back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            DialogConfirmListener actionSecondaryButtonCallback = new DialogConfirmListener(messageDialog, callbackSecond);
            messageDialog.secondaryButton.setOnClickListener(actionSecondaryButtonCallback);


            ActionCallback callback = new ActionCallback() {
                @Override
                public void onConfirm() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    walletUserController.fetchConfig(Endpoint.getListBankMapping);
                }
            };
            actionPrimaryButtonCallback = new DialogCancelListener(messageDialog, callback);
            messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);
            messageDialog.show();
        }


        // Picks the first fee entry for bank id 165 whose wallet level matches the session's
        // getWalletLevel2 (ignoring case), or that has no wallet level. When both kinds exist,
        // list order decides. Any exception leaves the label as the layout set it.
        try {
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                for (TransactionFee userItem : ApiConstants.transactionFees) {
                    Log.e("==BANKID", userItem.getBankId() + "");
                    if ((165 == userItem.getBankId() && userItem.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                            && userItem.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel2())) || (userItem.getWalletLevel() == null && 165 == userItem.getBankId())) {
                        // When both fee parts are zero, the label shows the free text in green.
                        // Otherwise it shows the fixed part through moneyFormat, then " + ", the
                        // percentage as Java prints it, and "%"; e.g. a fixed part of 11000 shows
                        // as 11,000.
                        if (userItem.getExtraCashInFeeWithoutLink() == 0 && userItem.getCashInFeeWithoutLink() == 0) {
                            feeTextView.setText("Miễn phí");
                            feeTextView.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            feeTextView.setText("Phí: "
                                    + moneyFormat.format(userItem.getExtraCashInFeeWithoutLink())
                                    + " + "
                                    + userItem.getCashInFeeWithoutLink()
                                    + "%"
                            );
                            feeTextView.setTextColor(getResources().getColor(R.color.colorTextGray));
                        }
                        // Stops at the first match, so later entries never override it.
                        break;
                    }
                }
            }
        } catch (Exception ex) {

        }

        return view;
    }


    /**
     * Fetches the mapping again only when needsRefresh is set, e.g. after coming back from a web
     * or add-account screen. Because the flag starts false, the first resume does not repeat the
     * fetch that onCreateView started. The offline path shows the same retry dialog as
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                walletUserController.fetchConfig(Endpoint.getListBankMapping);
            } else {
                DialogCancelListener actionPrimaryButtonCallback;
                final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.str_network));
                if (messageDialog.secondaryButton != null) {
                    messageDialog.secondaryButton.setText("Bỏ qua");
                }
                messageDialog.setSecondaryButtonText(getString(R.string.bus_exceed_choose_accept));


                ActionCallback callbackSecond = new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                DialogConfirmListener actionSecondaryButtonCallback = new DialogConfirmListener(messageDialog, callbackSecond);
                messageDialog.secondaryButton.setOnClickListener(actionSecondaryButtonCallback);

                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        walletUserController.fetchConfig(Endpoint.getListBankMapping);
                    }
                };
                actionPrimaryButtonCallback = new DialogCancelListener(messageDialog, callback);
                messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);
                messageDialog.show();
            }
        }
    }

    /**
     * Fetches the wallet user for phoneNumber on a background thread, then routes on the error
     * code. Session codes log out; "00" either continues the link or opens the confirm-information
     * screen; other codes show a message. The loading dialog is created from the activity at
     * construction, so the task must be built while the fragment is attached.
     */
    public class WalletUserCheckTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final ListBankWalletFragment fragment = ListBankWalletFragment.this;
        public String phoneNumber = "";
        public TempBankObject tempBank;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public WalletUserCheckTask(String thePhoneNumber, TempBankObject theBank) {
            phoneNumber = thePhoneNumber;
            tempBank = theBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... strings) {
            WalletApi walletApi = new WalletApi();

            return walletApi.getUserInfo(phoneNumber);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(WalletUserResponse result) {
            loadingDialog.dismiss();

            if (result != null) {
                // Session-ending codes: the login is cleared, the session-expired dialog is shown,
                // and needsRefresh is set so the list reloads on resume.
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    lastErrorCode = result.getErrorCode();
                    Utility.showSessionExpiredDialog(getActivity(), lastErrorCode);
                    needsRefresh = true;
                } else if (result.getErrorCode().equals("00")) {
                    // Linking goes on only when the user has a non-empty id number and name and
                    // the session reports a first-time bank connect. If any one fails, e.g. an
                    // empty name, BankConfirmInformationActivity opens instead.
                    if (result.getData() != null
                            && result.getData().getWalletUser() != null
                            && result.getData().getWalletUser().getIdNumber() != null
                            && !"".equalsIgnoreCase(result.getData().getWalletUser().getIdNumber())
                            && SessionManager.getInstance(getActivity()).isFirstTimeConnectBank()
                            && result.getData().getWalletUser().getName() != null
                            && !"".equalsIgnoreCase(result.getData().getWalletUser().getName())) {
                        // A missing or "4" wallet level, or a logged-out session, ends here with
                        // only the loading dialog dismissed.
                        if (walletLevel != null && !walletLevel.equalsIgnoreCase("") && !walletLevel.equalsIgnoreCase("4")) {
                            //Neu user da la KYC
                            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                if (PaymentHelper.bankCodeMatchesIgnoreCase(tempBank, "TPBANK")) {
                                    // For TPBANK, an account already linked under another bank
                                    // code must be unlinked first. selectedWalletBank holds the
                                    // first account from the last account query; null means none
                                    // was seen. Confirm hands this task to LoadTaskCallback,
                                    // and back runs a no-op callback.
                                    if (selectedWalletBank != null
                                            && !tempBank.getBank().getCode().equals(selectedWalletBank.getCode())) {
                                        DialogCancelListener actionPrimaryButtonCallback;
                                        final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getActivity());
                                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                        messageDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                                        if (messageDialog.secondaryButton != null) {
                                            messageDialog.secondaryButton.setText("Quay lại");
                                        }
                                        if (messageDialog.primaryButton != null) {
                                            messageDialog.primaryButton.setText("Đồng Ý");
                                            messageDialog.primaryButton.setVisibility(View.VISIBLE);
                                        }


                                        LoadTaskCallback callback = new LoadTaskCallback(this);
                                        actionPrimaryButtonCallback = new DialogCancelListener(messageDialog, callback);
                                        messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);

                                        DialogConfirmListener actionSecondaryButtonCallback;
                                        ActionCallback callbackSecond = new ActionCallback() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        };
                                        actionSecondaryButtonCallback = new DialogConfirmListener(messageDialog, callbackSecond);
                                        messageDialog.secondaryButton.setOnClickListener(actionSecondaryButtonCallback);

                                        messageDialog.show();
                                    } else {
                                        // Opens the bank's URL mapping in WebviewBankActivity;
                                        // needsRefresh makes the list reload when the user comes
                                        // back.
                                        String urlRedirect = tempBank.getBank().getUrlMapping();
                                        if (tempBank.getBank().getLinkType() == 1) {
                                            urlRedirect = tempBank.getBank().getUrlMapping();
                                        }
                                        needsRefresh = true;
                                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                        intent.putExtra("action", "CONNECTBANK");
                                        intent.putExtra("urlRedirect", urlRedirect);
                                        startActivity(intent);
                                    }
                                } else {
                                    // The other codes of the first list continue with an account
                                    // query carrying the bank, and
                                    // WalletBankListTask.onPostExecute picks the next screen.
                                    loadBankTask = new WalletBankListTask(tempBank);
                                    loadBankTask.execute();
                                }
                            }
                        }
                    } else {
                        // Request code 1: an OK result sets needsRefresh in onActivityResult.
                        Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                        intent.putExtra("bank", tempBank);
                        intent.putExtra("bankConnected", true);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    DialogButtonListener actionPrimaryButtonCallback;
                    final MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    // The message comes from ApiConstants.mainMessages by error code, falling back
                    // to a fixed text when the code has no entry.
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(result.getErrorCode()));
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    };
                    actionPrimaryButtonCallback = new DialogButtonListener(messageDialog, callback);
                    messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Queries the wallet's linked bank accounts in the background. Built without a bank, it only
     * records the first account. Built with a bank whose id is above 0, it routes: existing
     * accounts lead to the unlink dialog or ListBankAccountActivity. No accounts lead to the
     * session dialog or to a link screen chosen by selectedBankCode and linkType.
     */
    public class WalletBankListTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ListBankWalletFragment outer = ListBankWalletFragment.this;
        public LoadingDialog loadingDialog;
        public TempBankObject tempBank;
        /**
         * Set only in doInBackground for a session-ending code. doInBackground then returns null,
         * so onPostExecute needs this flag to tell a session end apart from having no accounts.
         */
        public boolean hasError = false;

        public WalletBankListTask() {
            loadingDialog = new LoadingDialog(getActivity());
        }

        public WalletBankListTask(TempBankObject theTempBank) {
            loadingDialog = new LoadingDialog(getActivity());
            tempBank = theTempBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            ListWalletBankCustom responseObject = walletBankService.queryBankAccounts(SessionManager.getInstance(getActivity()).getWalletId(), 0, "", 3);

            if (responseObject != null) {
                // A null response returns null with hasError false, which onPostExecute treats the
                // same as having no accounts. Other non-session codes return whatever list the
                // response holds.
                if (responseObject.getErrorCode().equalsIgnoreCase("112") || responseObject.getErrorCode().equalsIgnoreCase("111") || responseObject.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    lastErrorCode = responseObject.getErrorCode();
                } else {
                    return responseObject.getListWalletBankAccount();
                }
            }
            return null;
        }

        @Override
        public void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after a cancel, so no routing happens.
            loadBankTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> result) {
            loadingDialog.dismiss();

            if (result != null && result.size() > 0) {
                // Only a non-empty answer replaces selectedWalletBank; both the grid-building
                // query and the per-bank queries write it.
                selectedWalletBank = result.get(0);
            }

            // A task without a bank, or whose bank id is 0 or less, stops here.
            if (tempBank != null && tempBank.getBank().getId() > 0) {
                if (result != null && result.size() > 0) {
                    // Only the first account is compared, by bank id: a tapped id of 7 against an
                    // account bankId of 12 asks to unlink, while 7 against 7 opens the account
                    // list.
                    if (tempBank.getBank().getId() != selectedWalletBank.getBankId()) {
                        final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getActivity());
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (messageDialog.secondaryButton != null) {
                            messageDialog.secondaryButton.setText("Quay lại");
                        }
                        if (messageDialog.primaryButton != null) {
                            messageDialog.primaryButton.setText("Đồng Ý");
                            messageDialog.primaryButton.setVisibility(View.VISIBLE);
                        }
                        UnconnectBankResultAction callback = new UnconnectBankResultAction(this);
                        DialogCancelListener actionPrimaryButtonCallback = new DialogCancelListener(messageDialog, callback);
                        messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);

                        DialogConfirmListener actionSecondaryButtonCallback;
                        ActionCallback callbackSecond = new ActionCallback() {
                            @Override
                            public void onConfirm() {
                            }
                        };
                        actionSecondaryButtonCallback = new DialogConfirmListener(messageDialog, callbackSecond);
                        messageDialog.secondaryButton.setOnClickListener(actionSecondaryButtonCallback);
                        messageDialog.show();
                    } else {
                        // The first account goes in the listBankAccount extra; request code 1
                        // makes an OK result set needsRefresh.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", tempBank);
                        intent.putExtra("listBankAccount", (Serializable) result.get(0));
                        intent.putExtra("isFromListBank", true);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // With no accounts, hasError separates a session end from a wallet that simply
                    // has no link yet.
                    if (hasError) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), lastErrorCode);
                        needsRefresh = true;
                    } else {
                        // The route uses selectedBankCode, compared ignoring case, while the URL
                        // still comes from tempBank. These two codes open the bank's URL mapping
                        // in WebviewBankActivity.
                        if (selectedBankCode.equalsIgnoreCase("TPBANK") || selectedBankCode.equalsIgnoreCase("EXIMBANK")) {
                            needsRefresh = true;
                            String urlRedirect = tempBank.getBank().getUrlMapping();
                            if (tempBank.getBank().getLinkType() == 1) {
                                urlRedirect = tempBank.getBank().getUrlMapping();
                            }
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", urlRedirect);
                            startActivity(intent);
                        } else if (selectedBankCode.equalsIgnoreCase("AGRIBANK")) {
                            Intent intent = new Intent(getActivity(), AgribankNoticeActivity.class);
                            startActivity(intent);
                        } else {
                            needsRefresh = true;
                            // Other codes route by linkType. 1 opens the web view with the URL the
                            // helper puts in the extra, 2 starts BankRedirectTask to get a
                            // redirect URL from the server, and any other value opens
                            // BankAccountAddActivity.
                            if (tempBank.getBank().getLinkType() == 1) {
                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                PaymentHelper.putBankUrlExtra(tempBank, intent, "urlRedirect");
                                startActivity(intent);
                            } else if (tempBank.getBank().getLinkType() == 2) {
                                redirectTask = new BankRedirectTask(phoneNumber, tempBank);
                                redirectTask.execute();
                            } else {
                                Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", tempBank);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Handles a failed mapping fetch after hiding progress. Online, a null response ends silently,
     * session codes log out and set needsRefresh, and anything else shows errorDescription in a
     * one-button dialog. Offline, the same retry dialog as in onCreateView is shown.
     */
    @Override
    public void onError(int endpoint, BaseController.ErrorType errorType, ApiResponse apiResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        DialogButtonListener actionPrimaryButtonCallback;
        final MessageDialog dialog;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // With no response there is no code to show, so nothing appears and the grid stays as
            // it was.
            if (apiResponse == null) {
                return;
            }
            if (apiResponse.errorCode.equals("112") || apiResponse.errorCode.equals("111") || apiResponse.errorCode.equals("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), apiResponse.errorCode);
                needsRefresh = true;
                return;
            }
            if (apiResponse.errorCode.equals("900")) {
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.login_other_session));

                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                actionPrimaryButtonCallback = new DialogButtonListener(dialog, callback);
            } else {
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                // The server's description is shown as it is, and OK runs the empty
                // BankErrorDismissCallback.
                dialog.setMessage(apiResponse.errorDescription);
                ActionCallback callback = new BankErrorDismissCallback();
                actionPrimaryButtonCallback = new DialogButtonListener(dialog, callback);
            }

        } else {
            DialogConfirmListener actionSecondaryButtonCallback;
            final TwoButtonMessageDialog networkDialog = new TwoButtonMessageDialog(getContext());
            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            networkDialog.setMessage(getString(R.string.str_network));
            if (networkDialog.secondaryButton != null) {
                networkDialog.secondaryButton.setText("Bỏ qua");
            }
            networkDialog.setSecondaryButtonText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback callbackSecond = new ActionCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            actionSecondaryButtonCallback = new DialogConfirmListener(networkDialog, callbackSecond);
            networkDialog.secondaryButton.setOnClickListener(actionSecondaryButtonCallback);

            DialogCancelListener dialogCancelListener;
            ActionCallback callback = new ActionCallback() {
                @Override
                public void onConfirm() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    walletUserController.fetchConfig(Endpoint.getListBankMapping);
                }
            };
            dialogCancelListener = new DialogCancelListener(networkDialog, callback);
            networkDialog.primaryButton.setOnClickListener(dialogCancelListener);
            networkDialog.show();
            // Returns early because dialog is left unassigned on this path; the two lines below
            // serve only the online paths.
            return;
        }
        dialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);
        dialog.show();
    }

    /** An account query still out when the screen goes is dropped: its answer would come to no screen. */
    @Override
    public void onDestroy() {
        if (loadBankTask != null) {
            // cancel(true) may interrupt the background query. AsyncTask then calls onCancelled
            // instead of onPostExecute, which dismisses its loading dialog. Only the task held in
            // this field is cancelled here.
            loadBankTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Only request code 1 with RESULT_OK matters: it sets needsRefresh. Results arrive before the
     * fragment resumes, so the following onResume reloads the list. Codes 2 and 3, also used in
     * this file, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                needsRefresh = true;
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Reads the arguments, then the session's wallet level and phone. The tap flows read
     * walletLevel and phoneNumber, so both must be set here before any tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                arguments.getBoolean("isCashOut");
                isCashIn = arguments.getBoolean("isCashIn");
                // A missing key makes this null, and the null is then forwarded as it is. A value
                // of the wrong type throws, and the catch keeps whatever fields were set before
                // the throw.
                otherBanks = (ArrayList<Bank>) arguments.getSerializable("listBankOther");
                arguments.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    // Defaults to true when the key is absent.
                    resumeOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                }
            } catch (Exception ex) {

            }
        }
        walletLevel = SessionManager.getInstance(getActivity()).getWalletLevel();
        phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getFullName();
        SessionManager.getInstance(getActivity()).getEmail();
    }

    /**
     * Removes the linked account walletBankCustom on a background thread, using the session phone.
     * On "00", a next step of CHECK_OTP opens ConfirmOtpConnectBankActivity, and any other next
     * step opens the web view or BankAccountAddActivity for tempBank. Session codes log out; other
     * codes and a null result show an error message.
     */
    public class BankLinkResultTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public final WalletBankCustom walletBankCustom;
        public TempBankObject tempBank;
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public BankLinkResultTask(WalletBankCustom customBank, TempBankObject bank) {
            walletBankCustom = customBank;
            tempBank = bank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            WalletBankAccountResult responseObject = walletBankService.removeBankAccount(walletBankCustom, SessionManager.getInstance(getActivity()).getPhone());

            return responseObject;
        }

        @Override
        public void onCancelled() {
            linkBankTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            // Cleared before routing, so the field never points at a finished task.
            linkBankTask = null;
            // Fallback text used for a null result or for a code missing from
            // ApiConstants.mainMessages.
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletBankCustom);
                        intent.putExtra("bank", tempBank);
                        // For these two codes, compared case-sensitively, the OTP screen also gets
                        // the removal result, type REMOVE and the unLinkForRegister flag.
                        if (walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        // Uses requestCode (3), which onActivityResult ignores.
                        startActivityForResult(intent, requestCode);
                    } else {
                        // Check if needs to open web browser for the bank code
                        if (PaymentHelper.bankCodeEquals(tempBank, "TPBANK") || PaymentHelper.bankCodeEquals(tempBank, "EXIMBANK")) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            PaymentHelper.putBankUrlExtra(tempBank, intent, "urlRedirect");
                            // Request code 2, and no needsRefresh on this path, so returning from
                            // this web view does not reload the list.
                            startActivityForResult(intent, 2);
                        } else {
                            // Set before opening the add-account screen, so the list reloads on
                            // return.
                            needsRefresh = true;
                            Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", tempBank);
                            startActivity(intent);
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    // Session codes here clear the login and show the dialog but, unlike the other
                    // tasks, set neither needsRefresh nor lastErrorCode.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        final MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));

                        if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                            errorMsg = ApiConstants.mainMessages.get(result.getErrorCode());
                        }
                        messageDialog.setMessage(errorMsg);
                        DialogButtonListener primaryButtonListenerCallback = new DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                        messageDialog.primaryButton.setOnClickListener(primaryButtonListenerCallback);
                        messageDialog.show();
                    }
                }
            } else {
                loadingDialog.dismiss();
                final MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));
                messageDialog.setMessage(errorMsg);
                DialogButtonListener primaryButtonListenerCallback = new DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onConfirm() {
                    }
                });
                messageDialog.primaryButton.setOnClickListener(primaryButtonListenerCallback);
                messageDialog.show();
            }
        }
    }

    /**
     * Registers the bank for phoneNumber on a background thread. On "00" it opens the returned
     * redirect URL in WebviewBankActivity; session codes log out and other codes show a message.
     */
    public class BankRedirectTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public String phoneNumber = "";
        public TempBankObject tempBank;

        public BankRedirectTask(String thePhoneNumber, TempBankObject theBank) {
            phoneNumber = thePhoneNumber;
            tempBank = theBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            WalletBankAccountResult responseObject = walletBankService.registerBankAccount(phoneNumber, tempBank);

            return responseObject;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            loadingDialog.dismiss();
            // A null result ends with only the loading dialog dismissed.
            if (result != null) {
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    lastErrorCode = result.getErrorCode();
                    Utility.showSessionExpiredDialog(getActivity(), lastErrorCode);
                    needsRefresh = true;
                } else if (result.getErrorCode().equals("00")) {
                    // A "00" answer with a missing or empty redirect URL also ends with only the
                    // loading dialog dismissed.
                    if (result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", result.getRedirectUrl());
                        startActivity(intent);
                    }
                } else {
                    DialogButtonListener actionPrimaryButtonCallback;
                    final MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.primaryButton != null) {
                        messageDialog.primaryButton.setText("Bỏ qua");
                        messageDialog.primaryButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(result.getErrorCode()));
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    };
                    actionPrimaryButtonCallback = new DialogButtonListener(messageDialog, callback);
                    messageDialog.primaryButton.setOnClickListener(actionPrimaryButtonCallback);
                    messageDialog.show();
                }
            }
        }
    }
}
