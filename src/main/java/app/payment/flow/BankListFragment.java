/*
 * Shows two grids of banks for cash-in linking and sends each tap on a bank to a matching link
 * screen. onCreateView asks WalletUserController for the wallet's bank mapping. onSuccess parses
 * the reply with Gson into the first grid, then starts BankListLoadTask, which loads the full bank
 * list and fills the second grid with the banks the mapping lacks. A tap either opens an activity
 * at once or starts BankLinkCheckTask, which queries the wallet's linked accounts and then asks to
 * replace the current link, shows the linked account, or chains to BankRedirectTask or a link
 * screen. The shared flag returnFromBankAdd makes onResume reload the mapping when the user comes
 * back from a link screen. The pending bank id and token are read from SessionManager in onCreate
 * and read again in onActivityResult.
 */
package app.payment.flow;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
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

import app.ui.dialog.BaseDialog;

import com.google.gson.Gson;

import app.bank.list.BankAdapter;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.callbacks.CashInIntroFragment;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import wallet.api.WalletBankCustomService;
import app.wallet.api.endpoint.Endpoint;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BankListFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Used as the log tag for PaymentLogger in the first grid's tap handler.
     */
    public static final String TAG = BankListFragment.class.getName();

    List<Bank> banksOther = new ArrayList<Bank>();
    public CustomGridView gridViewBanks;
    public CustomGridView gridViewOther;
    /**
     * Holds the first linked account that BankLinkCheckTask returned; it is compared against the
     * tapped bank's id.
     */
    public WalletBankCustom selectedWalletBank;
    /**
     * Set when a bank from the second code group is tapped in the first grid; only onCancelled
     * sets it back to null.
     */
    public BankLinkCheckTask linkCheckTask = null;
    public BankRedirectTask redirectTask = null;
    /**
     * Copied from the "isCashIn" argument in onCreate and passed as an extra to the account-list
     * and add-account screens.
     */
    public boolean isCashIn = false;
    /**
     * Code of the last tapped bank; BankLinkCheckTask reads it in onPostExecute to pick a link
     * screen, so it must be set before the task runs.
     */
    public String bankCode = "";
    /**
     * Session user level; a null, empty or "4" value makes the link branches do nothing when a
     * bank is tapped.
     */
    public String walletLevel = "";
    /**
     * Session phone number, handed to BankRedirectTask for account registration.
     */
    public String phoneNumber = "";
    public TextView feeView;
    public WalletUserController presenter;
    public Activity activity;
    /**
     * Together with pendingBankToken, a non-empty value turns on the intro icon and the
     * direct-connect branch of the tap handlers.
     */
    public String pendingBankId = "";
    public String pendingBankToken = "";
    /**
     * When true, onResume fetches the bank mapping again; onSuccess clears it. It is set before
     * add-account or web link screens open and after session-expiry errors.
     */
    public boolean returnFromBankAdd = false;
    public WalletBankConnectTask connectTask = null;
    /**
     * Stores the session-error code that a task reports, so that the expiry dialog can be shown
     * with it on the main thread.
     */
    public String lastErrorCode = "";
    /**
     * Request code for the OTP confirmation screen. The requestCode parameters of onSuccess,
     * onError and onActivityResult hide this field inside those methods.
     */
    public int requestCode = 3;
    /**
     * Created in onCreateView; BankListLoadTask shows and dismisses it, so that task must not run
     * before the view exists.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Read from the "isOnActivityResult" argument, which defaults to true.
     */
    public boolean isOnActivityResult = true;
    /**
     * Set to true in onCreate whenever arguments are present. When it is true, link screens are
     * opened with startActivityForResult (code 1) instead of a plain startActivity.
     */
    public boolean processingPayment = false;

    /**
     * Hides the progress dialog through the activity kept in onAttach, for when the fragment is
     * detached. A null or non-BaseActivity host is ignored.
     */
    private void hideProgressOnAttachedActivity() {
        try {
            ((BaseActivity) activity).showProgressDialog(false);
        } catch (Exception e) {
        }
    }

    /**
     * Receives the bank-mapping reply from WalletUserController; requestCode and path are not
     * checked.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath path, ApiResponse response) {
        // Clearing the flag here keeps the next onResume from fetching again after this reload has
        // already arrived.
        if(returnFromBankAdd){
            returnFromBankAdd = false;
        }
        // Hides the progress dialog through the current host, or through the activity kept in
        // onAttach once the fragment is detached.
        if(getActivity()!=null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }else {
            hideProgressOnAttachedActivity();
        }

        if(response!=null){
            // The reply's data is turned into a string and parsed back by Gson into
            // ListBankMapping.
            ListBankMapping listBankMapping = new Gson().fromJson(response.data.toString(), ListBankMapping.class);
            if(listBankMapping!=null){
                ArrayList<TempBankObject> listTempBankObject = listBankMapping.getListBankMapping();
                ArrayList<Bank> listBank = new ArrayList<>();
                // Each mapping entry adds its Bank to the first grid, and the entry itself is set
                // back on the Bank so that tap handlers can read its configs through
                // getTempBankObject.
                if(listTempBankObject!=null && listTempBankObject.size()>0){
                    for (TempBankObject tempBankObject : listTempBankObject) {
                        Bank newBank = new Bank();
                        newBank = tempBankObject.getBank();

                        newBank.setTempBankObject(tempBankObject);
                        listBank.add(newBank);
                    }
                }
                if(listTempBankObject!=null) {
                    // A second pass decodes each config's data JSON string into an Input array and
                    // stores it on the config. These are the same TempBankObject instances the
                    // banks point to, so the banks see the decoded inputs.
                    for (TempBankObject tempBankObject : listTempBankObject) {
                        if(tempBankObject.getListBankMappingConfig()!=null){
                            for (ListBankMappingConfig listBankMappingConfig : tempBankObject.getListBankMappingConfig()) {
                                Input[] inputs = new Gson().fromJson(listBankMappingConfig.getData(), Input[].class);
                                listBankMappingConfig.setInput(inputs);
                            }
                        }
                    }
                }
                gridViewBanks.setAdapter(new BankAdapter(getActivity(), listBank, new BankAdapter.BankSelectListener() {
                    @Override
                    public void onBankSelected(Bank bank) {
                        // Stored before any branch, because BankLinkCheckTask reads bankCode after
                        // its query.
                        bankCode = bank.getCode();
                        PaymentLogger.log(TAG, Log.DEBUG, "bankCode = "+bank.getCode());
                        // The first group of nine codes is handled here without a server query.
                        // Every other code falls to the second group or to the not-supported
                        // dialog.
                        if(bank.getCode().equalsIgnoreCase("TPBANK")
                                || bank.getCode().equalsIgnoreCase("SCB")
                                || bank.getCode().equalsIgnoreCase("VIETINBANK")
                                || bank.getCode().equalsIgnoreCase("EXIMBANK")
                                || bank.getCode().equalsIgnoreCase("MB")
                                || bank.getCode().equalsIgnoreCase("VIB")
                                || bank.getCode().equalsIgnoreCase("SACOMBANK")
                                || bank.getCode().equalsIgnoreCase("MSB")
                                || bank.getCode().equalsIgnoreCase("VIETBANK")) {
                            Intent intent;
                            // When the pending token and id are both non-empty and the session
                            // reports a connected bank, the user goes to a link screen. Otherwise
                            // the confirm-information screen opens.
                            if(pendingBankToken!=null && !"".equalsIgnoreCase(pendingBankToken) && SessionManager.getInstance(getActivity()).isBankConnected()
                                    && pendingBankId!=null && !"".equalsIgnoreCase(pendingBankId)
                                    ) {
                                // A missing, empty or "4" wallet level, or an account that is not
                                // verified, ends the tap with no feedback.
                                if ((!(walletLevel!=null) || walletLevel.equalsIgnoreCase("")
                                        || walletLevel.equalsIgnoreCase("4"))
                                        || !SessionManager.getInstance(getActivity()).isAccountVerified()) {
                                    return;
                                }

                                // Link type 1 opens the bank's mapping URL in a web view, and any
                                // other type opens the add-account form. With processingPayment
                                // false the screen opens directly and the method returns. With it
                                // true, control falls through to the startActivityForResult call
                                // with code 1.
                                if(bank.getLinkType() == 1){
                                    intent = new Intent(getActivity(), WebviewBankActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("processingPayment", processingPayment);
                                    intent.putExtra("urlRedirect", bank.getUrlMapping());
                                    if(processingPayment==false) {
                                        startActivity(intent);
                                        return;
                                    }
                                }else {
                                    // Set before the add-account screen opens, so that onResume
                                    // reloads the mapping when the user returns.
                                    returnFromBankAdd = true;
                                    intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("processingPayment", processingPayment);
                                    intent.putExtra("isCashIn", true);
                                    intent.putExtra("bank", bank.getTempBankObject());
                                    if(processingPayment==false) {
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            } else {
                                // The confirm-information path always reaches the
                                // startActivityForResult call below, whatever processingPayment
                                // is.
                                intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                intent.putExtra("bank", bank.getTempBankObject());
                                intent.putExtra("bankConnected", true);
                            }
                            // A RESULT_OK from this request makes onActivityResult read the
                            // pending id and token again.
                            startActivityForResult(intent, 1);
                        } else if(bank.getCode().equalsIgnoreCase("BIDV")
                                || bank.getCode().equalsIgnoreCase("VIETCOMBANK")
                                || bank.getCode().equalsIgnoreCase("MB")
                                || bank.getCode().equalsIgnoreCase("AGRIBANK")
                                || bank.getCode().equalsIgnoreCase("SEABANK")
                                || bank.getCode().equalsIgnoreCase("SHB")
                                ) {
                            // The same level and verification checks as the first group apply
                            // here, but they only guard the query. When they pass,
                            // BankLinkCheckTask gets a new TempBankObject that carries this bank
                            // and its mapping configs.
                            if ((walletLevel!=null) && !walletLevel.equalsIgnoreCase("")
                                    && !walletLevel.equalsIgnoreCase("4")) {
                                if (SessionManager.getInstance(getActivity()).isAccountVerified()) {
                                    TempBankObject tempBankObject = new TempBankObject();
                                    tempBankObject.setBank(bank);
                                    // For first-grid banks getTempBankObject was set during
                                    // parsing, so its configs, already decoded in the second pass,
                                    // carry over.
                                    tempBankObject.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                                    linkCheckTask = new BankLinkCheckTask(tempBankObject);
                                    linkCheckTask.execute();
                                }
                            }
                        } else {
                            // Any other code gets a one-button dialog saying the bank is not
                            // supported yet. BankUnsupportedDismissListener's onAction is empty.
                            MessageDialog messageDialog = new MessageDialog(getActivity());
                            messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                            messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            messageDialog.setMessage("Ngân hàng này chưa hỗ trợ");
                            ActionCallback callback = new BankUnsupportedDismissListener();
                            messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                            messageDialog.show();
                        }
                    }
                }));
                // Started only after the first grid is set, and given listBank so that those codes
                // can be left out of the second grid.
                new BankListLoadTask(listBank).execute();
            }
        }
    }
    /**
     * Inflates the layout, wires the back and intro buttons, and sets up both grids and the
     * controller. It then starts the mapping fetch, or offers a retry dialog when offline, and
     * fills the fee label from the cached ApiConstants.transactionFees.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_bank_all_fragment,
                container, false);
        // Must exist before onSuccess starts BankListLoadTask, which shows this dialog.
        loadingDialog = new LoadingDialog(getActivity());
        ImageView imgBack = rootView.findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView textTitle =  rootView.findViewById(R.id.tvTitle);
        textTitle.setText("Ngân hàng nạp tiền");
        ImageView imgIntroduce =  rootView.findViewById(R.id.ivIntroduce);
        // The icon is shown only when both pending values that onCreate read are non-empty; its
        // visibility is not updated after that.
        if(pendingBankToken!=null && !"".equalsIgnoreCase(pendingBankToken)
                && pendingBankId!=null && !"".equalsIgnoreCase(pendingBankId)) {
            imgIntroduce.setVisibility(View.VISIBLE);
        } else {
            imgIntroduce.setVisibility(View.GONE);
        }
        imgIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts CashInIntroFragment, with "isCashinNow" set to true, in place of the
                // R.id.fragment container and adds the change to the back stack, so Back returns
                // here.
                Bundle bundle = new Bundle();
                Fragment cashInIntroFragment = new CashInIntroFragment();
                bundle.putBoolean("isCashinNow", true);
                cashInIntroFragment.setArguments(bundle);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, cashInIntroFragment, null);
                ft.commit();
            }
        });

        gridViewBanks = (CustomGridView) rootView.findViewById(R.id.gridview);
        // Both grids use three columns.
        gridViewBanks.setNumColumns(3);
        gridViewOther = (CustomGridView) rootView.findViewById(R.id.gridviewOther);
        gridViewOther.setNumColumns(3);
        feeView = rootView.findViewById(R.id.tvFee);
        // The listener must be set before fetchConfig, or the reply would not reach onSuccess or
        // onError.
        presenter = new WalletUserController(getActivity());
        presenter.listener = this;
        // When the device is offline or no host is attached, a two-button dialog appears instead
        // of the fetch. The button labelled "Bỏ qua" restarts ActivityHome in a new, cleared task,
        // and the accept button shows progress and retries the fetch.
        if (getActivity() == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
            TwoButtonMessageDialog errorDialog = new TwoButtonMessageDialog(getContext());
            errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            errorDialog.setMessage(getString(R.string.str_network));

            if (errorDialog.negativeButton != null)
                errorDialog.negativeButton.setText("Bỏ qua");
            errorDialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback positive = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            errorDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(errorDialog, positive));

            ActionCallback negative = new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.fetchConfig(Endpoint.getListWalletBankCustom);
                }
            };
            errorDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(errorDialog, negative));

            errorDialog.show();
        } else {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            presenter.fetchConfig(Endpoint.getListWalletBankCustom);
        }

        // Sets the fee label from the first cached fee entry with bank id 165 whose wallet level
        // matches the session's, or that has no wallet level; break stops at that entry. Any
        // exception is swallowed, and the label keeps its layout text.
        try {
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                for (TransactionFee feeItem : ApiConstants.transactionFees) {
                    Log.e("==BANKID", ""+feeItem.getBankId());
                    if (165 == feeItem.getBankId()) {
                        if ((feeItem.getWalletLevel() != null
                                && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                                && feeItem.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()))
                                || (feeItem.getWalletLevel() == null
                                && 165 == feeItem.getBankId())) {
                            // When both fee parts are zero, the label reads "Miễn phí" in green.
                            if (feeItem.getExtraCashInFeeWithoutLink() == 0
                                    && feeItem.getCashInFeeWithoutLink() == 0) {
                                feeView.setText("Miễn phí");
                                feeView.setTextColor(getResources().getColor(R.color.green));
                            } else {
                                // The fixed part is grouped by decimalFormat and the percent part
                                // is added as is. For example, 5000 and 1.5 give "Phí: 5,000 +
                                // 1.5%", and the grouping separator follows the default locale.
                                String text = "Phí: " + decimalFormat.format(feeItem.getExtraCashInFeeWithoutLink()) + " + " + feeItem.getCashInFeeWithoutLink() + "%";
                                feeView.setText(text);
                                feeView.setTextColor(getResources().getColor(R.color.colorTextGray));
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return rootView;
    }

    /**
     * Loads the full bank list off the main thread and fills the second grid with the banks whose
     * codes are not in the first grid and whose link type is not 3 or 4.
     */
    public class BankListLoadTask extends AsyncTask<String, Void, List<Bank>> {
        public List<Bank> banks;

        public BankListLoadTask(List<Bank> listWalletBank) {
            banks = listWalletBank;
        }

        @Override
        protected void onPreExecute() {
            // The shared loadingDialog is shown here and dismissed in onPostExecute or
            // onCancelled.
            loadingDialog.show();
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            List<Bank> bankList = null;
            // Only a list with error code "00" is accepted. A null result or a null error code
            // throws inside the try, and the task returns null.
            ListBank listBank = PaymentHelper.getListBank(-99);
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception ex) {
            }
            return bankList;
        }

        @Override
        protected void onPostExecute(final List<Bank> bankList) {
            loadingDialog.dismiss();
            if (bankList != null && bankList.size() > 0) {
                // A local list; the field with the same name is left untouched.
                List<Bank> banksOther = new ArrayList<Bank>();
                for (Bank bank : bankList) {
                    boolean exist = false;
                    // Codes are compared ignoring case. For example, if the first grid has "AAA"
                    // and the full list has "aaa" and "BBB", only "BBB" is kept.
                    if (banks != null && banks.size() > 0) {
                        for (Bank bankExist : banks) {
                            if (bankExist.getCode().equalsIgnoreCase(bank.getCode())) {
                                exist = true;
                                break;
                            }
                        }
                    }
                    if (!exist)
                        banksOther.add(bank);
                }

                List<Bank> banksAll = new ArrayList<Bank>();
                if (banksOther != null && banksOther.size() > 0) {
                    for (Bank bank : banksOther) {
                        try {
                            // Link types 3 and 4 are left out, and a bank whose getters throw is
                            // skipped alone.
                            if (bank.getLinkType() != 3 && bank.getLinkType() != 4) {
                                banksAll.add(bank);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                // This tap handler is narrower than the first grid's: only the first two codes of
                // the first group take the link path, and every other code gets the not-supported
                // dialog.
                BankAdapter bankAdapter = new BankAdapter(getActivity(), banksAll,
                        new BankAdapter.BankSelectListener() {
                            @Override
                            public void onBankSelected(Bank bank) {
                                bankCode = bank.getCode();
                                if (bank.getCode().equalsIgnoreCase("TPBANK") || bank.getCode().equalsIgnoreCase("SCB")) {
                                    Intent intent;
                                    // Uses the same pending-value, session, level and link-type
                                    // rules as the first grid's handler.
                                    if (pendingBankToken != null && !"".equalsIgnoreCase(pendingBankToken) && SessionManager.getInstance(getActivity()).isBankConnected()
                                            && pendingBankId != null && !"".equalsIgnoreCase(pendingBankId)) {
                                        if ((!(walletLevel != null) || walletLevel.equalsIgnoreCase("")
                                                || walletLevel.equalsIgnoreCase("4")) || !SessionManager.getInstance(getActivity()).isAccountVerified()) {
                                            return;
                                        }

                                        if (bank.getLinkType() == 1) {
                                            intent = new Intent(getActivity(), WebviewBankActivity.class);
                                            intent.putExtra("action", "CONNECTBANK");
                                            intent.putExtra("processingPayment", processingPayment);
                                            intent.putExtra("urlRedirect", bank.getUrlMapping());
                                            if (processingPayment == false) {
                                                startActivity(intent);
                                                return;
                                            }
                                        } else {
                                            returnFromBankAdd = true;
                                            intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                            intent.putExtra("action", "CONNECTBANK");
                                            intent.putExtra("processingPayment", processingPayment);
                                            intent.putExtra("isCashIn", true);
                                            intent.putExtra("bank", bank.getTempBankObject());
                                            if (processingPayment == false) {
                                                startActivity(intent);
                                                return;
                                            }
                                        }
                                    } else {
                                        intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                        intent.putExtra("bank", bank.getTempBankObject());
                                        intent.putExtra("bankConnected", true);
                                    }
                                    // The confirm-information screen, and link screens when
                                    // processingPayment is true, open for request 1.
                                    startActivityForResult(intent, 1);

                                } else {
                                    MessageDialog messageDialog = new MessageDialog(getActivity());
                                    messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                                    messageDialog.setTitle(getString(R.string.app_name));
                                    messageDialog.setMessage("Ngân hàng này chưa hỗ trợ");
                                    ActionCallback callback = new BankUnsupportedDismissListener();
                                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                                    messageDialog.show();
                                }
                            }
                        });
                // Only reached when the loaded list is non-empty, so an empty or failed load
                // leaves the second grid as it was.
                gridViewOther.setAdapter(bankAdapter);
            }
        }

        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers a bank account for the given phone number on a background thread and opens the
     * redirect URL from the reply in a web view.
     */
    public class BankRedirectTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        /**
         * Built with getActivity() when the task is created, so the task must be created while the
         * fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public String phoneNumber;
        public TempBankObject bankInfo;
        public BankRedirectTask(String phone, TempBankObject bankObject
                                    ) {

            this.phoneNumber = phone;
            this.bankInfo = bankObject;


        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            WalletBankAccountResult result = null;
            result = new WalletBankCustomService().registerBankAccount(phoneNumber, bankInfo);

            return result;
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            progressDialog.dismiss();

            if(result!=null){
                // Codes "111", "112" and "900" log the session out and show the expiry dialog. The
                // flag makes onResume fetch again when the user returns.
                if(result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")){
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    lastErrorCode = result.getErrorCode();
                    Utility.showSessionExpiredDialog(getActivity(), lastErrorCode);
                    returnFromBankAdd = true;
                }else {
                    // On "00", a non-empty redirect URL opens the web view, directly or for
                    // request 1 depending on processingPayment. An empty URL does nothing.
                    if (result.getErrorCode().equals("00")) {
                        if(result.getRedirectUrl()!=null && !"".equalsIgnoreCase(result.getRedirectUrl())){
                            Intent intent;
                            intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", result.getRedirectUrl());
                            if (processingPayment == false)
                                startActivity(intent);
                            else {
                                startActivityForResult(intent, 1);
                            }
                        }
                    }else {
                        MessageDialog errorDialog = new MessageDialog(getActivity());
                        if (errorDialog.positiveButton != null) {
                            errorDialog.positiveButton.setText("Bỏ qua");
                            errorDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        // The message comes from ApiConstants.mainMessages for the error code,
                        // with a generic busy text when no entry exists.
                        errorDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                        ActionCallback callback = new RedirectErrorDismissListener();
                        errorDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, callback));

                        errorDialog.show();
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
        }
    }
    /**
     * Queries the wallet's linked bank accounts after a second-group tap, then chooses between
     * replacing the current link, showing the existing link, and starting a new link by bank code
     * and link type.
     */
    public class BankLinkCheckTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        /**
         * Explicit handle to the enclosing fragment instance.
         */
        public final BankListFragment outer = BankListFragment.this;

        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public TempBankObject bankInfo;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes background writes
         * visible to onPostExecute.
         */
        public boolean hasSessionError = false;

        public BankLinkCheckTask(TempBankObject bankObject) {
            this.bankInfo = bankObject;


        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> listWalletBank = null;

            // Asks for the accounts of the session's wallet id with the fixed arguments 0, "" and
            // 3.
            ListWalletBankCustom listWalletBankCustom = new WalletBankCustomService().queryBankAccounts(SessionManager.getInstance(getActivity()).getWalletId(), 0, "", 3);

            if (listWalletBankCustom != null) {
                // Session-error codes set the flag and store the code, and the list stays null.
                // Any other code passes through the returned list as is.
                if(listWalletBankCustom.getErrorCode().equalsIgnoreCase("112") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")){
                    hasSessionError = true;
                    lastErrorCode = listWalletBankCustom.getErrorCode();
                }else
                    listWalletBank = listWalletBankCustom.getListWalletBankAccount();
            }
            return listWalletBank;
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> listWalletBank) {
            progressDialog.dismiss();
            if (listWalletBank != null && listWalletBank.size() > 0) {
                // The first linked account is taken as the wallet's current link.
                selectedWalletBank = listWalletBank.get(0);
            }
            // Nothing happens unless the tapped bank has an id above 0.
            if (bankInfo != null && bankInfo.getBank().getId() > 0) {
                // cancel other wallet banks
                if (listWalletBank != null && listWalletBank.size() > 0) {
                    // If the linked account belongs to another bank, a confirm dialog says the
                    // current link will be cancelled. "Đồng Ý" runs UnconnectBankFlowAction with
                    // this task, and "Quay lại" runs UnlinkCancelListener.
                    if (bankInfo.getBank().getId() != selectedWalletBank.getBankId()) {
                        TwoButtonMessageDialog errorDialog = new TwoButtonMessageDialog(getActivity());
                        errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        errorDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");

                        if (errorDialog.negativeButton != null)
                            errorDialog.negativeButton.setText("Quay lại");
                        if (errorDialog.positiveButton != null) {
                            errorDialog.positiveButton.setText("Đồng Ý");
                            errorDialog.positiveButton.setVisibility(View.VISIBLE);
                        }

                        ActionCallback negative = new UnconnectBankFlowAction(this);
                        errorDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(errorDialog, negative));

                        ActionCallback positive = new UnlinkCancelListener();
                        errorDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(errorDialog, positive));

                        errorDialog.show();
                    } else {
                        // If the same bank is already linked, ListBankAccountActivity opens with
                        // the tapped bank and the first linked account, marked as coming from the
                        // bank list.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bankInfo);
                        intent.putExtra("listBankAccount",
                                (Serializable) listWalletBank.get(0));
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);
                    }
                } else {
                    // With no linked accounts, a session error logs out and sets the reload flag.
                    // Otherwise the screen is chosen by the bankCode stored at tap time.
                    if (hasSessionError) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), lastErrorCode);
                        returnFromBankAdd = true;
                    } else {
                        // Two codes open the bank's mapping URL in a web view whatever the link
                        // type.
                        if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                            returnFromBankAdd = true;
                            String url = bankInfo.getBank().getUrlMapping();
                            if (bankInfo.getBank().getLinkType() ==1) {
                                url = bankInfo.getBank().getUrlMapping();
                            }
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", url);
                            if (processingPayment == false)
                                startActivity(intent);
                            else {
                                startActivityForResult(intent, 1);
                            }
                        } else if (bankCode.equalsIgnoreCase("AGRIBANK")) {
                            // One code opens a notice screen, and no reload flag is set.
                            startActivity(new Intent(getActivity(), AgribankNoticeActivity.class));
                        } else {
                            // Remaining codes branch on link type: 1 opens a web view whose URL is
                            // placed by PaymentHelper.putUrlMapping, 2 starts BankRedirectTask
                            // with the session phone, and any other opens the add-account form.
                            // The web view and the form open for request 1 when processingPayment
                            // is true.
                            returnFromBankAdd = true;

                            if (bankInfo.getBank().getLinkType() == 1) {
                                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment", processingPayment);
                                PaymentHelper.putUrlMapping(bankInfo, intent, "urlRedirect");
                                if (processingPayment == false)
                                    startActivity(intent);
                                else {
                                    startActivityForResult(intent, 1);
                                }
                            } else if (bankInfo.getBank().getLinkType() == 2) {
                                redirectTask = new BankRedirectTask(phoneNumber, bankInfo);
                                redirectTask.execute();
                            }else {
                                Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment", processingPayment);
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", bankInfo);
                                if (processingPayment == false)
                                    startActivity(intent);
                                else {
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    }
                }
            }

        }

        @Override
        protected void onCancelled() {
            // Only cancellation clears the field; a finished task stays referenced.
            linkCheckTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * Removes the given linked account for the session phone number, then goes on to link the new
     * bank: the OTP screen when the server asks for it, otherwise a web view or the add-account
     * form.
     */
    public class WalletBankConnectTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        public final WalletBankCustom walletBank;
        public final LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public TempBankObject bankInfo;

        public WalletBankConnectTask(WalletBankCustom walletBank, TempBankObject bankObject) {
            this.walletBank = walletBank;
            this.bankInfo = bankObject;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            return new WalletBankCustomService().removeBankAccount(walletBank, SessionManager.getInstance(getActivity()).getPhoneNumber());
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            // Cleared first, whatever the result.
            connectTask = null;

            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    progressDialog.dismiss();
                    // A "CHECK_OTP" next step opens the OTP screen. For two wallet-bank codes it
                    // also passes the reply with type "REMOVE" and unLinkForRegister set to true.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", walletBank);
                        intent.putExtra("bank", bankInfo);
                        if (walletBank.getCode().equals("VIETBANK") || walletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        // Uses the field value 3; onActivityResult handles every RESULT_OK the
                        // same way, whatever the request code.
                        startActivityForResult(intent, requestCode);
                    } else {
                        // With no OTP step, two codes open the mapping URL in a web view for
                        // request 2. Other codes set the reload flag and open the add-account
                        // form.
                        if (PaymentHelper.hasBankCode(bankInfo, "TPBANK") || PaymentHelper.hasBankCode(bankInfo, "EXIMBANK")) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            PaymentHelper.putUrlMapping(bankInfo, intent, "urlRedirect");
                            startActivityForResult(intent, 2);
                        } else {
                            returnFromBankAdd = true;
                            Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", bankInfo);
                            startActivity(intent);
                        }
                    }

                } else {
                    progressDialog.dismiss();
                    // Session-error codes log out and show the expiry dialog; unlike the other
                    // tasks, this path does not set returnFromBankAdd.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setPositiveText(getActivity().getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));
                        messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                        ActionCallback callback = new ConnectErrorDismissListener();
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                        messageDialog.show();
                    }
                }
            } else {
                // A null reply shows the generic busy message.
                progressDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getActivity().getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                ActionCallback callback = new ConnectFailedDismissListener();
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));

                messageDialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            connectTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * When detached, it only hides progress through the activity kept in onAttach and returns,
     * since no dialog can be built without a host.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        if (getActivity() == null) {
            hideProgressOnAttachedActivity();
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);

        BaseDialog errorDialog;

        // Offline errors show the same home or retry dialog as onCreateView.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            errorDialog = new TwoButtonMessageDialog(getContext());
            errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            errorDialog.setMessage(getString(R.string.str_network));

            if (((TwoButtonMessageDialog) errorDialog).negativeButton != null)
                ((TwoButtonMessageDialog) errorDialog).negativeButton.setText("Bỏ qua");
            ((TwoButtonMessageDialog) errorDialog).setAcceptText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback positive = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            ((TwoButtonMessageDialog) errorDialog).negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener((TwoButtonMessageDialog) errorDialog, positive));

            ActionCallback negative = new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.fetchConfig(Endpoint.getListWalletBankCustom);
                }
            };
            ((TwoButtonMessageDialog) errorDialog).positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener((TwoButtonMessageDialog) errorDialog, negative));

        } else {
            // Returning here is required: errorDialog has no value on this path, and the single
            // show call at the end needs it assigned.
            if (response == null) return;

            // Session-error codes log out, set the reload flag and return before any dialog is
            // built.
            if (response.errorCode.equals("112") || response.errorCode.equals("111") || response.errorCode.equals("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), response.errorCode);
                returnFromBankAdd = true;
                return;
            } else {
                if (response.errorCode.equals("900")) {
                    errorDialog = new MessageDialog(getActivity());
                    ((MessageDialog) errorDialog).setPositiveText(getString(R.string.dialog_ok_button));
                    errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessage(getString(R.string.login_other_session));

                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            SessionManager.getInstance(getActivity()).setLoggedIn(false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    };
                    ((MessageDialog) errorDialog).positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(((MessageDialog) errorDialog), callback));
                } else {
                    // Other codes show the server's errorDescription in a one-button dialog;
                    // DialogCloseListener's onAction is empty.
                    errorDialog = new MessageDialog(getActivity());
                    ((MessageDialog) errorDialog).setPositiveText(getString(R.string.dialog_ok_button));
                    errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessage(response.errorDescription);

                    ActionCallback callback = new DialogCloseListener();
                    ((MessageDialog) errorDialog).positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(((MessageDialog) errorDialog), callback));
                }
            }
        }
        // One show call serves whichever dialog the branches built.
        errorDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            pendingBankId = SessionManager.getInstance(getActivity()).getPendingBankId();
            pendingBankToken = SessionManager.getInstance(getActivity()).getPendingBankToken();
        }

    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Kept so that progress can still be hidden through this activity after getActivity()
        // returns null.
        this.activity = activity;
    }

    @Override
    public void onResume(){
        super.onResume();
        if(returnFromBankAdd){

            // An absent host is handled like being offline and gets the retry dialog.
            if(getActivity()!=null && NetworkUtils.isNetworkAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                presenter.fetchConfig(Endpoint.getListWalletBankCustom);
            }else {
                BaseDialog errorDialog = new TwoButtonMessageDialog(getContext());
                errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                errorDialog.setMessage(getString(R.string.str_network));

                if (((TwoButtonMessageDialog) errorDialog).negativeButton != null)
                    ((TwoButtonMessageDialog) errorDialog).negativeButton.setText("Bỏ qua");
                ((TwoButtonMessageDialog) errorDialog).setAcceptText(getString(R.string.bus_exceed_choose_accept));

                ActionCallback positive = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                ((TwoButtonMessageDialog) errorDialog).negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener((TwoButtonMessageDialog) errorDialog, positive));

                ActionCallback negative = new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.fetchConfig(Endpoint.getListWalletBankCustom);
                    }
                };
                ((TwoButtonMessageDialog) errorDialog).positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener((TwoButtonMessageDialog) errorDialog, negative));
                errorDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                boolean isCashOut = bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                ArrayList<Bank> listBankOther = (ArrayList<Bank>) bundle.getSerializable("listBankOther");
                boolean ischangeBank = bundle.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                    // Any non-null arguments bundle turns on processingPayment.
                    processingPayment = true;
                }
            } catch (Exception ex) {
            }

        }
        // The tap checks use getUserLevel, while the fee lookup in onCreateView compares against
        // SessionManager.getWalletLevel.
        walletLevel = SessionManager.getInstance(getActivity()).getUserLevel();
        phoneNumber = SessionManager.getInstance(getActivity()).getPhoneNumber();
        pendingBankId = SessionManager.getInstance(getActivity()).getPendingBankId();
        pendingBankToken = SessionManager.getInstance(getActivity()).getPendingBankToken();
    }

    /**
     * Groups thousands and drops decimals, rounding half-even: 12500.6 formats as "12,501" in an
     * English locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
}
