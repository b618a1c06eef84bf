/*
 * Shows the grid of banks a wallet user can link for cash-in and sends each choice to the right
 * linking screen. onCreate loads session values and arguments. onCreateView requests the bank
 * mapping through WalletUserController, and onSuccess turns the parsed TempBankObject list into
 * Bank items for BankAdapter, which calls back into onBankSelected. Depending on bank code,
 * session values and link type, a choice opens a confirm, webview or account-add activity, or runs
 * BankListLoadTask, which may chain into BankRedirectTask. The shared isRedirectBank flag makes
 * onResume reload the list once the user comes back.
 */
package app.payment.flow;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.AgribankNoticeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.bank.list.BankAdapter;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.payment.callbacks.CashInIntroFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import wallet.api.WalletBankCustomService;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BankLinkFragment extends Fragment implements BaseController.ResponseListener, BankAdapter.BankSelectListener {

    public static final String TAG = BankLinkFragment.class.getName();
    public WalletUserController presenter;
    public CustomGridView gridView;
    public TextView tvFee;
    public Activity activity;
    /**
     * Last started account lookup; set in onBankSelected and cleared again in the task's
     * onCancelled.
     */
    public BankListLoadTask mBankListLoadTask = null;
    public BankRedirectTask mBankRedirectTask = null;
    public WalletBankCustom selectedWalletBank;

    public boolean isCashIn = false;
    /**
     * Code of the most recently tapped bank, stored by onBankSelected and read later by
     * BankListLoadTask.onPostExecute to pick the TPBANK/EXIMBANK and AGRIBANK routes.
     */
    public String bankCode = "";
    /**
     * Loaded from SessionManager.getUserId in onCreate; linking proceeds only when it is non-null,
     * non-empty and not "4".
     */
    public String linkStatus = "";
    public String phoneNumber = "";
    /**
     * introduceCode and sessionToken come from getUsername and getIdNumber, reloaded in
     * onActivityResult on RESULT_OK; both must be non-empty for the intro icon, the other-bank
     * list and the direct linking route.
     */
    public String introduceCode = "";
    public String sessionToken = "";
    /**
     * Set whenever the user is sent to a linking screen or a session-expired dialog; while true,
     * onResume fetches the bank list again, and onSuccess clears it.
     */
    public boolean isRedirectBank = false;
    public ConnectBankTask mConnectBankTask = null;
    public String errorCode = "";
    /**
     * Request code used only when starting the OTP confirmation screen in ConnectBankTask.
     */
    public int requestCodeConfirmConnectBank = 3;
    /**
     * Replaced by the "listBankOther" argument in onCreate and handed on unchanged to
     * OtherBankListFragment.
     */
    public ArrayList<Bank> listBankOther = new ArrayList<>();
    /**
     * Read from arguments (default true) and passed on to OtherBankListFragment.
     */
    public boolean isOnActivityResult = true;
    /**
     * Becomes true in onCreate whenever arguments exist; when true, linking screens are started
     * for a result with request code 1, otherwise with plain startActivity.
     */
    public boolean processingPayment = false;

    /**
     * Groups thousands without decimals, so 5000 prints as "5,000" where the locale uses a comma
     * separator.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Hides the progress dialog through the activity kept in onAttach, for when the fragment is
     * detached. A failing cast or null activity is swallowed.
     */
    private void hideProgressOnAttachedActivity() {
        try {
            ((BaseActivity) activity).showProgressDialog(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(int requestCode, ApiPath path, ApiResponse response) {
        // Clearing the flag stops the next onResume from fetching again until some route sets it
        // once more.
        if (isRedirectBank) {
            isRedirectBank = false;
        }
        // After detach getActivity() returns null, so the activity kept in onAttach is used to
        // hide the progress dialog.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            hideProgressOnAttachedActivity();
        }
        // A null response leaves the grid as it was, with only the progress dialog hidden.
        if (response != null) {
            Gson parser = new Gson();
            // The response payload's string form is parsed by Gson; empty JSON input yields null,
            // which the next check guards.
            ListBankMapping listBankMapping = parser.fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> listTempBankObject = listBankMapping.getListBankMapping();
                ArrayList<Bank> listBank = new ArrayList<>();
                if (listTempBankObject != null && listTempBankObject.size() > 0) {
                    for (TempBankObject tempBankObject : listTempBankObject) {
                        Bank bank = new Bank();
                        // The Bank comes from the mapping entry itself and gets a back-reference
                        // to that entry, so a selected bank can later hand its TempBankObject
                        // (with its configs) to activities and tasks.
                        bank = tempBankObject.getBank();
                        bank.setTempBankObject(tempBankObject);

                        listBank.add(bank);
                    }
                }

                // Second pass: each config's data string is parsed into an Input array. The Banks
                // already in listBank point to these same TempBankObjects, so the inputs are
                // visible through them even though they are set after the list is built. Entries
                // with a null config list are skipped.
                if (listTempBankObject != null) {
                    for (TempBankObject tempBankObject : listTempBankObject) {
                        if (tempBankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig listBankMappingConfig : tempBankObject.getListBankMappingConfig()) {
                                listBankMappingConfig.setInput(new Gson().fromJson(listBankMappingConfig.getData(), Input[].class));
                            }
                        }


                    }
                }


                // The fragment is passed as BankSelectListener, so a tap on a grid cell ends in
                // onBankSelected.
                BankAdapter busTicketAdapter = new BankAdapter(getActivity(), listBank, BankLinkFragment.this);
                gridView.setAdapter(busTicketAdapter);
            }
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        LoadingDialog dialog = new LoadingDialog(getActivity());


        ImageView ivBack = view.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Ngân hàng nạp tiền");

        ImageView ivIntroduce = view.findViewById(R.id.ivIntroduce);
        // The intro icon shows only when both session values are non-null and non-empty; null or
        // "" hides it.
        if (sessionToken != null && !"".equalsIgnoreCase(sessionToken)
                && introduceCode != null && !"".equalsIgnoreCase(introduceCode)) {
            ivIntroduce.setVisibility(View.VISIBLE);
        } else {
            ivIntroduce.setVisibility(View.GONE);
        }

        ivIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cash-in intro in the R.id.fragment container; the back-stack entry
                // lets Back return to this list.
                Bundle args = new Bundle();
                Fragment topUpFragment = new CashInIntroFragment();
                args.putBoolean("isCashinNow", true);
                topUpFragment.setArguments(args);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, topUpFragment, null);
                ft.commit();
            }
        });

        gridView = (CustomGridView) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);


        tvFee = view.findViewById(R.id.tvFee);

        TextView tvCashInNote = view.findViewById(R.id.tvNoteCashin);
        tvCashInNote.setVisibility(View.VISIBLE);

        LinearLayout lnListBank = view.findViewById(R.id.lnGridView);
        lnListBank.setVisibility(View.VISIBLE);
        LinearLayout lnOtherBank = view.findViewById(R.id.lnOther);
        lnOtherBank.setVisibility(View.VISIBLE);

        LinearLayout lnListBankOther = view.findViewById(R.id.lnListBankOther);
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either session value is missing, the user first goes to the
                // confirm-information screen with request code 1, whose RESULT_OK reloads both
                // values in onActivityResult. Otherwise the list of other banks opens with the
                // current flags.
                if (sessionToken == null || "".equalsIgnoreCase(sessionToken)
                        || introduceCode == null || "".equalsIgnoreCase(introduceCode)) {
                    Intent confirmIntent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                    confirmIntent.putExtra("bankConnected", true);
                    startActivityForResult(confirmIntent, 1);
                } else {
                    Bundle args = new Bundle();
                    Fragment bankListFragment = new OtherBankListFragment();
                    args.putSerializable("listBankOther", listBankOther);
                    args.putBoolean("isOnActivityResult", isOnActivityResult);
                    args.putBoolean("processingPayment", processingPayment);
                    bankListFragment.setArguments(args);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack(null);
                    ft.replace(R.id.fragment, bankListFragment, null);
                    ft.commit();
                }
            }
        });

        presenter = new WalletUserController(getActivity());
        presenter.listener = this;
        // The progress dialog is shown before the fetch; onSuccess or onError hides it. When the
        // device is offline, no request is sent and a retry dialog appears instead.
        if (getActivity() != null && NetworkUtils.isOnline(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            presenter.fetchConfig(Endpoint.getListBankMapping);
        } else {
            // Offline dialog: the negative button goes to the home screen, and the positive button
            // shows progress and repeats the same fetch, so the user can retry without leaving.
            final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage(getString(R.string.str_network));
            if(messageDialog.negativeButton != null) {
                messageDialog.negativeButton.setText("Bỏ qua");
            }

            messageDialog.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
            messageDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    AppUtils.launchHome(BankLinkFragment.this.getContext());
                }
            }));
            messageDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.fetchConfig(Endpoint.getListBankMapping);
                }
            }));
            messageDialog.show();
        }
        // With no fee table loaded, tvFee keeps the text from the layout.
        if(ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0)
        {
            TransactionFee transactionFee = null;
            // Any exception while reading the session or resources is swallowed, leaving the fee
            // text unchanged.
            try {
                // fee entry of bank 165: one for the user's wallet level, or one without a level
                for(TransactionFee transactionFee2 : ApiConstants.transactionFees)
                {
                    Log.e("==BANKID",""+transactionFee2.getBankId());
                    // The first entry for this bank that either matches the user's level (ignoring
                    // case) or has no level wins, so list order decides. For example, entries [no
                    // level, level "2"] with user level "2" select the no-level entry. An entry
                    // whose level differs falls through both checks and the loop continues.
                    if(165 == transactionFee2.getBankId())
                    {
                        if(transactionFee2.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null)
                        {
                            if(transactionFee2.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel2())) {
                                transactionFee = transactionFee2;
                                break;
                            }
                        }

                        if(transactionFee2.getWalletLevel() == null)
                        {
                            transactionFee = transactionFee2;
                            break;
                        }
                    }

                }

                if(transactionFee != null) {
                    // Both parts zero means no charge, shown in green; if no entry matched, tvFee
                    // is not touched.
                    if(transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        // The fixed part goes through formatter and the percentage is appended in
                        // its own string form; a fixed fee of 5000 starts the label with "Phí:
                        // 5,000 + ".
                        tvFee.setText("Phí: "+formatter.format(transactionFee.getExtraCashInFeeWithoutLink())+" + "+transactionFee.getCashInFeeWithoutLink()+"%");
                        tvFee.setTextColor(getResources().getColor(R.color.colorTextGray));
                    }
                }

            } catch (Exception e) {

            }

        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens in onCreateView; here the list is fetched again only after a
        // route has set isRedirectBank, for example on return from a linking screen.
        if (isRedirectBank) {
            if (getActivity() != null && NetworkUtils.isOnline(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                presenter.fetchConfig(Endpoint.getListBankMapping);
            } else {
                final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.str_network));
                if(messageDialog.negativeButton != null) {
                    messageDialog.negativeButton.setText("Bỏ qua");
                }
                messageDialog.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
                messageDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.launchHome(BankLinkFragment.this.getContext());
                    }
                }));
                messageDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.fetchConfig(Endpoint.getListBankMapping);
                    }
                }));
                messageDialog.show();
            }
        }
    }



    @Override
    public void onError(int requestCode, BaseController.ErrorType type, ApiResponse rawErrorResponse) {
        // When detached, the progress dialog is hidden through the stored activity and no dialog
        // is built.
        if (getActivity() == null) {
            hideProgressOnAttachedActivity();
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        final BaseDialog dialog;
        // Being offline is checked first, so a network failure gets the retry dialog whatever the
        // error payload says.
        if (!NetworkUtils.isOnline(getActivity())) {
            TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage(getString(R.string.str_network));
            if(messageDialog.negativeButton != null) {
                messageDialog.negativeButton.setText("Bỏ qua");
            }
            messageDialog.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
            messageDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    AppUtils.launchHome(BankLinkFragment.this.getContext());
                }
            }));
            messageDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.fetchConfig(Endpoint.getListBankMapping);
                }
            }));
            dialog = messageDialog;
        } else {

            // With no error payload, nothing is shown beyond hiding the progress dialog.
            if (rawErrorResponse == null) {
                return;
            }

            // Session errors log the user out and show the shared session-expired dialog; setting
            // isRedirectBank makes the list reload when the fragment resumes.
            if (rawErrorResponse.errorCode.equals("112") || rawErrorResponse.errorCode.equals("111") || rawErrorResponse.errorCode.equals("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), rawErrorResponse.errorCode);
                isRedirectBank = true;
                return;
            }


            if (rawErrorResponse.errorCode.equals("900")) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(getString(R.string.login_other_session));
                dialog = messageDialog;
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.launchHome(BankLinkFragment.this.getContext());
                    }
                }));
            } else {
                // Other errors show the server's errorDescription; ErrorDismissAction does
                // nothing, so the button adds no further step.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage(rawErrorResponse.errorDescription);
                dialog = messageDialog;
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ErrorDismissAction()));
            }
        }


        dialog.show();

    }

    @Override
    public void onBankSelected(Bank bank) {
        // Stored so that BankListLoadTask.onPostExecute can choose its route by code once its
        // query returns.
        bankCode = bank.getCode();
        PaymentLogger.log(TAG, Log.DEBUG, "bankCode = " + bank.getCode());
        // Banks in this group are linked directly from here. MB is matched here first, so it never
        // reaches the second group.
        if (bank.getCode().equalsIgnoreCase("TPBANK") ||
                bank.getCode().equalsIgnoreCase("SCB") ||
                bank.getCode().equalsIgnoreCase("VIETINBANK") ||
                bank.getCode().equalsIgnoreCase("EXIMBANK") ||
                bank.getCode().equalsIgnoreCase("MB") ||
                bank.getCode().equalsIgnoreCase("VIB") ||
                bank.getCode().equalsIgnoreCase("SACOMBANK") ||
                bank.getCode().equalsIgnoreCase("MSB") ||
                bank.getCode().equalsIgnoreCase("VIETBANK")) {

            // Without a session token, or once the first-time connect flag is off, the user goes
            // to the confirm-information screen (request 1) with the bank's mapping entry instead
            // of linking directly.
            if (sessionToken == null || "".equalsIgnoreCase(sessionToken) ||
                    !SessionManager.getInstance(getActivity()).isFirstTimeConnectBank()) {
                Intent confirmIntent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                confirmIntent.putExtra("bank", bank.getTempBankObject());
                confirmIntent.putExtra("bankConnected", true);
                startActivityForResult(confirmIntent, 1);
            } else {
                if (sessionToken != null && !"".equalsIgnoreCase(sessionToken)
                        && introduceCode != null && !"".equalsIgnoreCase(introduceCode)) {
                    // Linking needs a usable linkStatus and a logged-in session; otherwise the tap
                    // does nothing.
                    if (linkStatus != null && !linkStatus.equalsIgnoreCase("") && !linkStatus.equalsIgnoreCase("4")) {
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                            Intent callIntent;
                            // Link type 1 opens the bank's mapping URL in the webview, and any
                            // other type opens the account-add form with the mapping entry.
                            if (bank.getLinkType() == 1) {
                                callIntent = new Intent(getActivity(), WebviewBankActivity.class);
                                callIntent.putExtra("action", "CONNECTBANK");
                                callIntent.putExtra("processingPayment", processingPayment);
                                callIntent.putExtra("urlRedirect", bank.getUrlMapping());

                                // Outside payment processing the screen starts without a result
                                // and the method returns; during processing, control falls through
                                // to startActivityForResult with request code 1.
                                if (!processingPayment) {
                                    startActivity(callIntent);
                                    return;
                                }
                            } else {
                                // Set only on the account-add route, so the list reloads when the
                                // user returns from that form.
                                isRedirectBank = true;
                                callIntent = new Intent(getActivity(), BankAccountAddActivity.class);
                                callIntent.putExtra("action", "CONNECTBANK");
                                callIntent.putExtra("processingPayment", processingPayment);
                                callIntent.putExtra("isCashIn", isCashIn);
                                callIntent.putExtra("bank", bank.getTempBankObject());
                                if (!processingPayment) {
                                    startActivity(callIntent);
                                    return;
                                }
                            }

                            startActivityForResult(callIntent, 1);
                        }
                    }
                } else {
                    // A session token without an introduce code also sends the user to confirm
                    // information first.
                    Intent confirmIntent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                    confirmIntent.putExtra("bank", bank.getTempBankObject());
                    confirmIntent.putExtra("bankConnected", true);
                    startActivityForResult(confirmIntent, 1);
                }

            }

        } else if (bank.getCode().equalsIgnoreCase("BIDV") ||
                bank.getCode().equalsIgnoreCase("VIETCOMBANK") ||
                bank.getCode().equalsIgnoreCase("MB") ||
                bank.getCode().equalsIgnoreCase("AGRIBANK") ||
                bank.getCode().equalsIgnoreCase("SEABANK") ||
                bank.getCode().equalsIgnoreCase("SHB")) {
            // Same linkStatus and login checks as above. The bank is wrapped in a fresh
            // TempBankObject carrying the original configs, and BankListLoadTask then checks for
            // an already linked account before choosing a route.
            if (linkStatus != null && !linkStatus.equalsIgnoreCase("") && !linkStatus.equalsIgnoreCase("4")) {
                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                    TempBankObject tempBankObject = new TempBankObject();
                    tempBankObject.setBank(bank);
                    tempBankObject.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                    mBankListLoadTask = new BankLinkFragment.BankListLoadTask(tempBankObject);
                    mBankListLoadTask.execute(new String[0]);
                }
            }
        } else {
            // Codes in neither group get a not-supported message; BankNotSupportedDismissAction
            // does nothing, so the button adds no further step.
            final MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
            messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
            messageDialog.setMessage("Ngân hàng này chưa hỗ trợ");
            messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BankNotSupportedDismissAction()));
            messageDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the two session values, so later taps and the
        // other-bank row see the data the confirm screen stored.
        if (resultCode == Activity.RESULT_OK) {
            introduceCode = SessionManager.getInstance(getActivity()).getUsername();
            sessionToken = SessionManager.getInstance(getActivity()).getIdNumber();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the progress dialog can still be hidden after getActivity() starts returning
        // null.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            try {
                boolean isChangeBank = false;

                isCashIn = args.getBoolean("isCashIn");
                boolean isCashOut = args.getBoolean("isCashOut");
                // getSerializable returns null when the key is absent, and that null is what
                // OtherBankListFragment then receives.
                listBankOther = (ArrayList<Bank>) args.getSerializable("listBankOther");
                isChangeBank = args.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                    // This branch always runs inside the outer null check, so any arguments at all
                    // turn on payment processing.
                    processingPayment = true;
                }

            } catch (Exception e) {

            }
        }

        // Session values are read even when no arguments were given, so the linking gates always
        // see the current session.
        linkStatus = SessionManager.getInstance(getActivity()).getUserId();
        phoneNumber = SessionManager.getInstance(getActivity()).getPhone();
        introduceCode = SessionManager.getInstance(getActivity()).getUsername();
        sessionToken = SessionManager.getInstance(getActivity()).getIdNumber();
    }

    /**
     * Looks up the wallet's linked bank accounts off the main thread, then decides on the main
     * thread whether to offer a bank change, show the existing account, or start a new link for
     * the chosen bank.
     */
    public class BankListLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final BankLinkFragment outer = BankLinkFragment.this;
        public TempBankObject bank;
        /**
         * Created with the fragment's activity at construction time, shown in onPreExecute and
         * dismissed in onPostExecute or onCancelled.
         */
        public LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
        public boolean isSessionExpired = false;

        public BankListLoadTask(TempBankObject bank) {
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            mLoadingDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService service = new WalletBankCustomService();
            // The query is sent with bank id 0, an empty phone number and action 3, together with
            // the session's wallet id.
            long walletId = SessionManager.getInstance(getActivity()).getWalletId();
            String phoneNumber = "";
            long bankId = 0;
            int action = 3;

            ListWalletBankCustom result = service.queryBankAccounts(walletId, bankId, phoneNumber, action);
            if (result != null) {
                // Session errors are only flagged here, with the code copied into the fragment's
                // errorCode, because dialogs must wait for onPostExecute on the main thread. A
                // null result also returns null and later takes the no-account route.
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    isSessionExpired = true;
                    errorCode = result.getErrorCode();
                } else {
                    return result.getListWalletBankAccount();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> wallets) {

            mLoadingDialog.dismiss();
            if (wallets != null && wallets.size() > 0) {
                // The first returned account is treated as the wallet's linked bank;
                // selectedWalletBank is therefore non-null inside the non-empty branch below.
                selectedWalletBank = wallets.get(0);
            }

            // A mapping entry whose bank id is 0 or less leads to no action at all.
            if (bank != null && bank.getBank().getId() > 0) {

                if (wallets != null && wallets.size() > 0) {
                    // Compares the chosen bank with the linked one; choosing bank 5 while bank 7
                    // is linked gives true and opens a dialog saying the current link will be
                    // removed so another bank can be linked.
                    boolean isChangeBank = bank.getBank().getId() != selectedWalletBank.getBankId();
                    if (isChangeBank) {
                        final TwoButtonMessageDialog changeBankDialog = new TwoButtonMessageDialog(getActivity());
                        changeBankDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        changeBankDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (changeBankDialog.negativeButton != null) {
                            changeBankDialog.negativeButton.setText("Quay lại");
                        }
                        if (changeBankDialog.positiveButton != null) {
                            changeBankDialog.positiveButton.setText("Đồng Ý");
                            changeBankDialog.positiveButton.setVisibility(View.VISIBLE);
                        }

                        // The positive button runs UnconnectBankAction with this task, and the
                        // negative button runs ChangeBankBackAction.
                        changeBankDialog.positiveButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(changeBankDialog, new UnconnectBankAction(this)));
                        changeBankDialog.negativeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(changeBankDialog, new ChangeBankBackAction()));
                        changeBankDialog.show();
                    } else {
                        // The same bank is already linked, so the account list opens with that
                        // first account instead of starting a new link.
                        Intent accountListIntent = new Intent(getActivity(), ListBankAccountActivity.class);
                        accountListIntent.putExtra("action", "CONNECTBANK");
                        accountListIntent.putExtra("processingPayment", processingPayment);
                        accountListIntent.putExtra("isCashIn", isCashIn);
                        accountListIntent.putExtra("bank", bank);

                        accountListIntent.putExtra("listBankAccount", (Serializable) wallets.get(0));
                        accountListIntent.putExtra("isFromListBank", true);

                        startActivity(accountListIntent);
                    }
                } else {
                    // With no accounts, a flagged session error logs the user out and shows the
                    // session-expired dialog before any linking starts.
                    if (isSessionExpired) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), errorCode);
                        isRedirectBank = true;
                    } else {
                        // TPBANK and EXIMBANK always go to the webview with the mapping URL,
                        // whatever the link type, and use a result only during payment processing.
                        if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                            isRedirectBank = true;
                            String urlRedirect = bank.getBank().getUrlMapping();
                            if (bank.getBank().getLinkType() == 1) {
                                urlRedirect = bank.getBank().getUrlMapping();
                            }
                            Intent callIntent = new Intent(getActivity(), WebviewBankActivity.class);
                            callIntent.putExtra("action", "CONNECTBANK");
                            callIntent.putExtra("processingPayment", processingPayment);
                            callIntent.putExtra("urlRedirect", urlRedirect);

                            if (!processingPayment) {
                                startActivity(callIntent);
                            } else {
                                startActivityForResult(callIntent, 1);
                            }

                            return;
                        } else if (bankCode.equalsIgnoreCase("AGRIBANK")) {
                            Intent callIntent = new Intent(getActivity(), AgribankNoticeActivity.class);
                            startActivity(callIntent);
                            return;
                        }

                        // Other banks are routed by link type: 1 opens the webview with the URL
                        // set by PaymentHelper, 2 registers through BankRedirectTask, and anything
                        // else opens the account-add form. Outside payment processing, types 1 and
                        // 3 reach the plain startActivity at the end.
                        isRedirectBank = true;

                        Intent callIntent = null;
                        if (bank.getBank().getLinkType() == 1) {
                            callIntent = new Intent(getActivity(), WebviewBankActivity.class);
                            callIntent.putExtra("action", "CONNECTBANK");
                            callIntent.putExtra("processingPayment", processingPayment);
                            PaymentHelper.putBankUrlExtra(bank, callIntent, "urlRedirect");
                            if (processingPayment) {
                                startActivityForResult(callIntent, 1);
                                return;
                            }
                        } else if (bank.getBank().getLinkType() == 2) {
                            // phoneNumber here is the fragment field loaded from the session in
                            // onCreate.
                            mBankRedirectTask = new BankRedirectTask(phoneNumber, bank);
                            mBankRedirectTask.execute(new String[0]);
                            return;
                        } else {
                            callIntent = new Intent(getActivity(), BankAccountAddActivity.class);
                            callIntent.putExtra("action", "CONNECTBANK");
                            callIntent.putExtra("processingPayment", processingPayment);
                            callIntent.putExtra("isCashIn", isCashIn);
                            callIntent.putExtra("bank", bank);

                            if (processingPayment) {
                                startActivityForResult(callIntent, 1);
                                return;
                            }
                        }
                        startActivity(callIntent);
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            mBankListLoadTask = null;
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Registers the user's phone with the chosen bank in the background and, on success, opens the
     * bank's returned redirect URL in the webview.
     */
    public class BankRedirectTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        public TempBankObject bank;
        public String phoneNumber;
        public LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());

        public BankRedirectTask(String phoneNumber, TempBankObject bank1) {
            this.phoneNumber = phoneNumber;
            this.bank = bank1;
        }

        @Override
        public void onCancelled() {
            mLoadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            mLoadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService service = new WalletBankCustomService();
            return service.registerBankAccount(phoneNumber, bank);
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            mLoadingDialog.dismiss();
            // A null result shows nothing beyond dismissing the loader.
            if (result != null) {
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    errorCode = result.getErrorCode();
                    Utility.showSessionExpiredDialog(getActivity(), errorCode);
                    isRedirectBank = true;
                } else if (result.getErrorCode().equals("00")) {
                    // Success without a redirect URL ends silently.
                    if (result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                        Intent callIntent = new Intent(getActivity(), WebviewBankActivity.class);
                        callIntent.putExtra("action", "CONNECTBANK");
                        callIntent.putExtra("processingPayment", processingPayment);
                        callIntent.putExtra("urlRedirect", result.getRedirectUrl());
                        if (!processingPayment) {
                            startActivity(callIntent);
                        } else {
                            startActivityForResult(callIntent, 1);
                        }

                    }

                } else {
                    final MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Bỏ qua");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    // The message comes from ApiConstants.mainMessages by error code; unknown
                    // codes fall back to the fixed busy message.
                    if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                        message = ApiConstants.mainMessages.get(result.getErrorCode());
                    }
                    messageDialog.setMessage(message);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new RedirectErrorAction()));
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Removes the wallet's current bank link in the background, then continues to OTP confirmation
     * or to linking the newly chosen bank.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        public final WalletBankCustom bank;

        public final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
        public TempBankObject bankCustom;

        public ConnectBankTask(WalletBankCustom bank1, TempBankObject bankCustom11) {
            bank = bank1;
            this.bankCustom = bankCustom11;
        }

        @Override
        public void onPreExecute() {
            mLoadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            // The removal uses the session's phone, not the fragment's phoneNumber field.
            return bankCustomService.removeBankAccount(bank, SessionManager.getInstance(getActivity()).getPhone());
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            // Cleared before handling the result, so a new task can be started while a dialog from
            // this one is showing.
            mConnectBankTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    mLoadingDialog.dismiss();
                    // When the server asks for an OTP, the OTP screen is started with
                    // requestCodeConfirmConnectBank; onActivityResult treats RESULT_OK the same
                    // for every request code.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", bank);
                        intent.putExtra("bank", bankCustom);
                        // Only for VIETBANK and MB, the removal result and the unlink-for-register
                        // flags go along with the request.
                        if (bank.getCode().equals("VIETBANK") || bank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, requestCodeConfirmConnectBank);

                    } else {
                        // TPBANK and EXIMBANK continue to the webview with request code 2, and
                        // other banks go to the account-add form with isRedirectBank set so the
                        // list reloads on return.
                        if (PaymentHelper.bankCodeEquals(bankCustom,"TPBANK") ||
                                PaymentHelper.bankCodeEquals(bankCustom,"EXIMBANK")) {
                            Intent i = new Intent(getActivity(), WebviewBankActivity.class);
                            i.putExtra("action", "CONNECTBANK");
                            PaymentHelper.putBankUrlExtra(bankCustom, i, "urlRedirect");

                            startActivityForResult(i, 2);

                        } else {
                            isRedirectBank = true;
                            Intent i = new Intent(getActivity(), BankAccountAddActivity.class);
                            i.putExtra("action", "CONNECTBANK");
                            i.putExtra("isCashIn", isCashIn);
                            i.putExtra("bank", bankCustom);

                            startActivity(i);
                        }
                    }
                } else {
                    mLoadingDialog.dismiss();

                    // A session error logs the user out; unlike the other routes, it leaves
                    // isRedirectBank unchanged.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);

                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        final MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setPositiveButtonText(getActivity().getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        // Error text comes from ApiConstants.mainMessages by code, with the busy
                        // message as fallback.
                        if (ApiConstants.mainMessages.get(result.getErrorCode()) != null) {
                            message = ApiConstants.mainMessages.get(result.getErrorCode());
                        }
                        messageDialog.setMessage(message);
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ConnectBankErrorAction()));
                        messageDialog.show();
                    }
                }
            } else {
                // A null result always shows the fixed busy message.
                mLoadingDialog.dismiss();

                final MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveButtonText(getActivity().getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(R.string.error_dialog_title));
                String message = "Hệ thống đang bận, vui lòng thử lại!";

                messageDialog.setMessage(message);
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ConnectBankFailedAction()));
                messageDialog.show();
            }

        }

        @Override
        public void onCancelled() {
            mConnectBankTask = null;
            mLoadingDialog.dismiss();
        }
    }
}
