/*
 * Shows a three-column grid of banks for topping up a wallet, lets the user pick one, and drives
 * the bank-linking screens that follow. The bank list comes from the arguments or, when that list
 * is empty, from a chained pair of background loads: DefaultBankListTask fetches one list and
 * hands it to BankListLoadTask, which keeps only banks absent from a second list before filling
 * the grid. Picking a bank either returns its code and id to the host activity or opens
 * CashInFragment. Linking screens report back through onActivityResult, and the pendingRefresh
 * flag makes onResume reload the bank mapping through WalletUserController, whose replies arrive
 * in onSuccess and onError.
 */
package app.payment.flow;

import app.payment.confirm.BillDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bank.list.BankAdapter;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.callbacks.CashInFragment;
import app.payment.callbacks.CashInIntroFragment;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletBankCustomService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the controller's listener in onCreateView, so onSuccess and onError handle the
 * replies to every fetchConfig call made here.
 */
public class OtherBankListFragment extends Fragment implements BaseController.ResponseListener {

    /**
     * First account returned by WalletBankListTask; its bank id is compared with the bank the user
     * chose.
     */
    public WalletBankCustom selectedWalletBank;
    /**
     * Filled by populateBankGrid, so it must be assigned in onCreateView before any load task
     * finishes.
     */
    public CustomGridView bankGridView;
    public TextView noteText;
    /**
     * Read from the "isCashIn" argument and forwarded to the bank-linking activities.
     */
    public boolean isCashIn = false;
    /**
     * Read by WalletBankListTask to choose between the web view and the add-account screen;
     * onActivityResult declares a local of the same name that hides this field.
     */
    public String bankCode = "";
    /**
     * Together with introContent, loaded from the session in onCreate; the intro icon shows only
     * when both are non-null and non-empty.
     */
    public String introTitle = "";
    public String introContent = "";
    /**
     * While true, each onResume reloads the bank mapping; it is raised before leaving for a
     * linking screen and when the session has ended.
     */
    public boolean pendingRefresh = false;
    /**
     * Cleared by BankAccountConnectTask when it finishes or is cancelled.
     */
    public OtherBankListFragment.BankAccountConnectTask connectTask = null;
    public final static int DEFAULT_CODE = 0;
    /**
     * Written on WalletBankListTask's background thread and read in its onPostExecute to pass the
     * server code on to the session-expired dialog.
     */
    public String networkErrorCode = "";
    /**
     * Request code for the OTP screen; a cancelled result with this code, or with code 2, triggers
     * a mapping reload.
     */
    public final int confirmOtpRequestCode = 3;
    /**
     * Shared by DefaultBankListTask, which shows it, and BankListLoadTask, which hides it, so one
     * spinner covers both chained loads; created in onCreateView.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Holds the second load started by DefaultBankListTask; set back to null when it finishes or
     * is cancelled.
     */
    public BankListLoadTask bankListTask = null;
    public WalletUserController walletUserController;
    public ArrayList<Bank> banks = new ArrayList<>();  // banks passed in through the arguments
    // return the chosen bank to the calling activity instead of opening the cash-in screen
    public boolean returnResultOnSelect = true;
    /**
     * Read from the arguments and passed through unchanged to the result intent or to
     * CashInFragment.
     */
    public boolean processingPayment = false;

    /**
     * An OK result with request 1 continues linking the bank that came back; a cancel with request
     * 2 or 3 reloads the bank mapping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Bank code taken from the result intent, not the field of the same name.
                String bankCode = data.getStringExtra("bankCode");
                if (bankCode != null) {
                    // The chosen bank travels as a TempBankObject under "bank"; both branches
                    // below read it whenever bankCode is present.
                    TempBankObject tmp = (TempBankObject) data.getSerializableExtra("bank");
                    // These two bank codes, matched without regard to case, link through a web
                    // page at the bank's mapping URL and skip the account lookup.
                    if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                        String urlRedirect = tmp.getBank().getUrlMapping();
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", urlRedirect);
                        startActivity(intent);
                    } else {
                        // Other banks first look up the wallet's linked accounts to see whether a
                        // different bank is already linked.
                        new WalletBankListTask(tmp).execute();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 2
                    || requestCode == confirmOtpRequestCode) {
                // Online: show progress and refetch; the reply arrives in onSuccess or onError,
                // which both hide the progress again.
                if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    walletUserController.fetchConfig(Endpoint.getListBankMapping);
                } else {
                    // Offline: a two-button dialog whose negative button goes home and whose
                    // positive button retries the same fetch; the same dialog recurs in
                    // onCreateView, onResume and onError.
                    TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessageText(getString(R.string.str_network));
                    Button retryButton = dialog.negativeButton;
                    if (retryButton != null) {
                        retryButton.setText("Bỏ qua");
                    }
                    dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));
                    TwoButtonMessageDialog.DialogConfirmListener dismissAction = new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            AppUtils.launchHome(getContext());
                        }
                    });
                    dialog.negativeButton.setOnClickListener(dismissAction);
                    // Retry repeats the online branch: progress on, then the fetch through the
                    // controller.
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            walletUserController.fetchConfig(Endpoint.getListBankMapping);
                        }
                    };
                    TwoButtonMessageDialog.DialogCancelListener retryAction = new TwoButtonMessageDialog.DialogCancelListener(dialog, callback);
                    dialog.positiveButton.setOnClickListener(retryAction);
                    dialog.showDialog();
                }
            }
        }
    }

    /**
     * The loading dialog and the controller are created first because the load task and the retry
     * callbacks below use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_bank_wallet_fragment_v2, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        // The mapping reloads go through this controller, and their replies come to this fragment.
        walletUserController = new WalletUserController(getActivity());
        walletUserController.listener = this;
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        title.setText("Ngân hàng nạp tiền");
        ImageView imvIntro = (ImageView) view.findViewById(R.id.ivIntroduce);
        // Both intro strings come from the session in onCreate; a null or empty one hides the
        // icon, though the click listener is attached either way.
        if (introContent != null && !"".equalsIgnoreCase(introContent) && introTitle != null && !"".equalsIgnoreCase(introTitle)) {
            imvIntro.setVisibility(View.VISIBLE);
        } else {
            imvIntro.setVisibility(View.GONE);
        }
        imvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the intro page in the shared container R.id.fragment, added to the back
                // stack so back returns here.
                Fragment fragment = new CashInIntroFragment();
                bundle.putBoolean("isCashinNow", true);
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
            }
        });
        bankGridView = (CustomGridView) view.findViewById(R.id.gridview);
        // The grid always shows three banks per row.
        bankGridView.setNumColumns(3);
        LinearLayout lnGridView = view.findViewById(R.id.lnGridView);
        lnGridView.setVisibility(View.GONE);
        noteText = view.findViewById(R.id.tvNoteCashin);
        noteText.setVisibility(View.VISIBLE);
        noteText.setText(getResources().getString(R.string.text_note_cashin1));

        // Banks passed in the arguments are shown at once with no network call; only a null or
        // empty list starts a load.
        if (banks != null && banks.size() > 0) {
            populateBankGrid(banks);
        } else {
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                // The value -99 makes the task chain into BankListLoadTask when it completes; any
                // other value would only hide the spinner.
                DefaultBankListTask task = new DefaultBankListTask(-99L);
                task.execute();
            } else {
                // Offline with nothing to show: the retry button calls the mapping fetch, the same
                // call used by the other retry dialogs.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText(getString(R.string.str_network));
                Button retryButton = dialog.negativeButton;
                if (retryButton != null) {
                    retryButton.setText("Bỏ qua");
                }
                dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));
                TwoButtonMessageDialog.DialogConfirmListener dismissAction = new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.launchHome(getContext());
                    }
                });
                dialog.negativeButton.setOnClickListener(dismissAction);
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        walletUserController.fetchConfig(Endpoint.getListBankMapping);
                    }
                };
                TwoButtonMessageDialog.DialogCancelListener retryAction = new TwoButtonMessageDialog.DialogCancelListener(dialog, callback);
                dialog.positiveButton.setOnClickListener(retryAction);
                dialog.showDialog();
            }
        }

        return view;
    }

    /**
     * Runs the mapping reload on each return to the fragment while pendingRefresh is set, for
     * example after the add-account screen or the web view was started with the flag raised.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                walletUserController.fetchConfig(Endpoint.getListBankMapping);
            } else {
                // Same offline dialog as in onActivityResult.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText(getString(R.string.str_network));
                Button retryButton = dialog.negativeButton;
                if (retryButton != null) {
                    retryButton.setText("Bỏ qua");
                }
                dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));
                TwoButtonMessageDialog.DialogConfirmListener dismissAction = new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.launchHome(getContext());
                    }
                });
                dialog.negativeButton.setOnClickListener(dismissAction);
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        walletUserController.fetchConfig(Endpoint.getListBankMapping);
                    }
                };
                TwoButtonMessageDialog.DialogCancelListener retryAction = new TwoButtonMessageDialog.DialogCancelListener(dialog, callback);
                dialog.positiveButton.setOnClickListener(retryAction);
                dialog.showDialog();
            }
        }
    }


    /**
     * Only hides the progress shown before fetchConfig; the command, path and response are not
     * used.
     */
    @Override
    public void onSuccess(int cmd, ApiPath apiPath, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * Picks a dialog by cause: no network gives the retry dialog, a session code logs the user
     * out, and any other error shows the server's description.
     */
    @Override
    public void onError(int cmd, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        BaseDialog b;
        // Network state is checked again here, so an error while offline always gives the retry
        // dialog, whatever the response holds.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            b = new TwoButtonMessageDialog(getContext());
            b.setTitleText(getString(R.string.phone_ban_dialog_title));
            b.setMessageText(getString(R.string.str_network));
            Button retryButton = ((TwoButtonMessageDialog) b).negativeButton;
            if (retryButton != null) {
                retryButton.setText("Bỏ qua");
            }
            ((TwoButtonMessageDialog) b).setAcceptText(getString(R.string.bus_exceed_choose_accept));
            TwoButtonMessageDialog.DialogConfirmListener dismissAction = new TwoButtonMessageDialog.DialogConfirmListener((TwoButtonMessageDialog) b, new ActionCallback() {
                @Override
                public void onAction() {
                    AppUtils.launchHome(getContext());
                }
            });
            ((TwoButtonMessageDialog) b).negativeButton.setOnClickListener(dismissAction);
            ActionCallback callback = new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    walletUserController.fetchConfig(Endpoint.getListBankMapping);
                }
            };
            TwoButtonMessageDialog.DialogCancelListener retryAction = new TwoButtonMessageDialog.DialogCancelListener((TwoButtonMessageDialog) b, callback);
            ((TwoButtonMessageDialog) b).positiveButton.setOnClickListener(retryAction);
        } else {
            // With a network but no response there is nothing to show; the progress was already
            // hidden above.
            if (response == null) return;
            // These three codes are treated as an ended session: the user is marked logged out,
            // the shared session dialog is shown, and pendingRefresh makes the next onResume fetch
            // again. The return skips the showDialog call at the end.
            if (response.errorCode.equals("112")
                    || response.errorCode.equals("111") || response.errorCode.equals("900")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), response.errorCode);
                pendingRefresh = true;
                return;
            } else if (response.errorCode.equals("900")) {
                b = new MessageDialog(getActivity());
                ((MessageDialog) b).setButtonText(getString(R.string.dialog_ok_button));
                ((MessageDialog) b).setTitleText(getString(R.string.phone_ban_dialog_title));
                ((MessageDialog) b).setMessageText(getString(R.string.login_other_session));


                ActionCallback logoutConfirmCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        AppUtils.launchHome(getActivity());
                    }
                };
                MessageDialog.DialogButtonListener dialogButtonListener = new MessageDialog.DialogButtonListener((MessageDialog) b, logoutConfirmCallback);
                ((MessageDialog) b).okButton.setOnClickListener(dialogButtonListener);
            } else {
                // Any other code shows errorDescription with an OK button that only closes the
                // dialog.
                b = new MessageDialog(getActivity());
                ((MessageDialog) b).setButtonText(getString(R.string.dialog_ok_button));
                ((MessageDialog) b).setTitleText(getString(R.string.phone_ban_dialog_title));
                ((MessageDialog) b).setMessageText(response.errorDescription);
                ActionCallback noOpCallback = new NoOpConfirmCallback();
                ((MessageDialog) b).okButton.setOnClickListener(new MessageDialog.DialogButtonListener((MessageDialog) b, noOpCallback));
            }
        }
        // Shows whichever dialog the branches built; the early returns above never reach this
        // line.
        b.showDialog();
    }

    /**
     * Reads the launch arguments before the view is built, so onCreateView already sees the bank
     * list and the intro strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An exception stops reading at that point and leaves the later fields at their
            // defaults; for example, a non-list under "listBankOther" throws on the cast and banks
            // keeps its empty default.
            try {
                bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                // A missing key gives null, which onCreateView treats like an empty list, loading
                // from the network instead.
                banks = (ArrayList<Bank>) bundle.getSerializable("listBankOther");
                bundle.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    // Defaults: a selection returns a result to the activity, and
                    // processingPayment is false.
                    returnResultOnSelect = getArguments().getBoolean("isOnActivityResult", true);
                    processingPayment = getArguments().getBoolean("processingPayment", false);
                }
            } catch (Exception e) {
            }
        }
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        // The intro strings are the session's username and id number.
        introTitle = SessionManager.getInstance(getActivity()).getUsername();
        introContent = SessionManager.getInstance(getActivity()).getIdNumber();
    }

    /**
     * Replaces the grid adapter with the given banks minus those of link type 3 or 4; a null or
     * empty list gives an empty grid.
     */
    public void populateBankGrid(List<Bank> bankList) {
        ArrayList<Bank> bList = new ArrayList<>();
        if (bankList != null && bankList.size() > 0) {
            for (Bank bank : bankList) {
                // A bank whose link type can't be read, such as a null entry, is dropped instead
                // of failing the whole list.
                try {
                    if (bank.getLinkType() == 3 || bank.getLinkType() == 4) {
                        continue;
                    }
                    bList.add(bank);
                } catch (Exception e) {
                    continue;
                }
            }
        }
        BankAdapter adapter = new BankAdapter(getActivity(), bList, new BankAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(Bank bank) {
                // Result mode: hands the code, id and processingPayment back under "bankCode",
                // "bankId" and "processingPayment", then finishes the activity.
                if (returnResultOnSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCode", bank.getCode());
                    intent.putExtra("bankId", bank.getId());
                    intent.putExtra("processingPayment", processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Otherwise CashInFragment replaces this one on the back stack, with
                    // "isOnActivityResult" set to false and the same bank code, id and
                    // processingPayment.
                    Fragment fragment = new CashInFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOnActivityResult", false);
                    bundle.putBoolean("processingPayment", processingPayment);
                    bundle.putString("bankCode", bank.getCode());
                    bundle.putLong("bankId", bank.getId());
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment);
                    fragmentTransaction.commit();
                }
            }
        });
        bankGridView.setAdapter(adapter);
    }

    /**
     * Calls the service's removeBankAccount for walletBank with the session phone, then routes by
     * the reply to the OTP screen, the web view, the add-account screen or an error dialog.
     */
    public class BankAccountConnectTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public final WalletBankCustom walletBank;
        /**
         * Its own spinner, created with the activity present when the task is constructed and
         * separate from the fragment's loadingDialog.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public TempBankObject bankObject;

        public BankAccountConnectTask(WalletBankCustom walletBank, TempBankObject bankObject) {
            this.walletBank = walletBank;
            this.bankObject = bankObject;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... phone) {
            WalletBankCustomService service = new WalletBankCustomService();
            return service.removeBankAccount(walletBank, SessionManager.getInstance(getActivity()).getPhone());
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            // Cleared first so the field no longer points at a finished task, whatever the
            // outcome.
            connectTask = null;
            if (result != null) {
                // Code 00 counts as success; the spinner is hidden before any screen is opened.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.hideLoading();
                    // The server asked for OTP: the confirm screen is started for a result with
                    // request code 3, so cancelling it reloads the mapping in onActivityResult.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletBank);
                        intent.putExtra("bank", bankObject);
                        // For these two bank codes the full result, REMOVE mode and the
                        // unLinkForRegister flag are also passed to the OTP screen.
                        if (walletBank.getCode().equals("VIETBANK") || walletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, confirmOtpRequestCode);
                    } else {
                        // No OTP step: the two web-linked banks open the web view with request
                        // code 2, whose cancel also triggers a reload, while other banks raise
                        // pendingRefresh and open the add-account screen.
                        if (PaymentHelper.bankCodeEquals(bankObject, "TPBANK") || PaymentHelper.bankCodeEquals(bankObject, "EXIMBANK")) {
                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            PaymentHelper.putBankExtra(bankObject, intent, "urlRedirect");
                            startActivityForResult(intent, 2);
                        } else {
                            pendingRefresh = true;
                            Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", bankObject);
                            startActivity(intent);
                        }
                    }
                } else {
                    loadingDialog.hideLoading();
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    // Session codes mark the user logged out and show only the session dialog,
                    // with no message dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                        dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));

                        // The message is looked up in ApiConstants.mainMessages by error code,
                        // falling back to the fixed busy message when the code has no entry.
                        String messageError = ApiConstants.mainMessages.get(result.getErrorCode()) != null ?
                                ApiConstants.mainMessages.get(result.getErrorCode()) : message;
                        dialog.setMessageText(messageError);

                        MessageDialog.DialogButtonListener dialogButtonListener = new MessageDialog.DialogButtonListener(dialog,
                                new BillDetailFragment());

                        dialog.okButton.setOnClickListener(dialogButtonListener);
                        dialog.showDialog();
                    }
                }
            } else {
                // A null result gets the fixed busy message.
                loadingDialog.hideLoading();
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getActivity().getString(R.string.dialog_ok_button));
                dialog.setTitleText(getActivity().getString(R.string.error_dialog_title));
                dialog.setMessageText(message);

                MessageDialog.DialogButtonListener dialogButtonListener = new MessageDialog.DialogButtonListener(dialog, new BusyDialogCallback());
                dialog.okButton.setOnClickListener(dialogButtonListener);
                dialog.showDialog();
            }
        }

        /**
         * Cancellation clears the field and hides the spinner without showing any dialog.
         */
        @Override
        public void onCancelled() {
            connectTask = null;
            loadingDialog.hideLoading();
        }

    }

    /**
     * Looks up the wallet's linked bank accounts, then warns that the current link will be
     * replaced, opens the account list, or starts linking the chosen bank.
     */
    public class WalletBankListTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final OtherBankListFragment outer = OtherBankListFragment.this;
        public TempBankObject bankObject;
        /**
         * Set on the background thread and read in onPostExecute on the UI thread.
         */
        public boolean sessionExpired = false;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public WalletBankListTask(TempBankObject tempBankObject) {
            this.bankObject = tempBankObject;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... phone) {
            WalletBankCustomService service = new WalletBankCustomService();
            List<WalletBankCustom> results = null;
            // Queries with the session's wallet id and the fixed arguments 0, an empty string and
            // 3.
            ListWalletBankCustom listResult = service
                    .queryBankAccounts(SessionManager.getInstance(getActivity()).getWalletId(), 0L, "",
                            3);
            // A null reply leaves results null, which onPostExecute handles like an empty list
            // with no session error.
            if (listResult != null) {
                // Session codes give no list; the code is kept for the session dialog.
                if (listResult.getErrorCode().equalsIgnoreCase("112")
                        || listResult.getErrorCode().equalsIgnoreCase("111")
                        || listResult.getErrorCode().equalsIgnoreCase("900")) {
                    sessionExpired = true;
                    networkErrorCode = listResult.getErrorCode();
                } else {
                    results = listResult.getListWalletBankAccount();
                }
            }
            return results;
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> result) {
            loadingDialog.hideLoading();
            if (result != null && result.size() > 0) {
                // Only the first account is compared; it stands for the wallet's current link.
                selectedWalletBank = result.get(0);
            }
            boolean unLinkAuto = false;
            // Nothing further happens when the chosen bank is missing or has an id of zero or
            // less.
            if (this.bankObject != null && this.bankObject.getBank().getId() > 0) {
                if (result != null && result.size() > 0) {
                    // Different bank already linked: for example, chosen id 5 against a first
                    // account with bank id 7 gives true and the warning dialog, while equal ids
                    // open the account list.
                    unLinkAuto = !(this.bankObject.getBank().getId() == selectedWalletBank.getBankId());
                    if (unLinkAuto) {
                        TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getActivity());
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessageText("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        Button okButton = dialog.negativeButton;
                        if (okButton != null) {
                            okButton.setText("Quay lại");
                        }
                        Button retryButton = dialog.positiveButton;
                        if (retryButton != null) {
                            retryButton.setText("Đồng Ý");
                            retryButton.setVisibility(View.VISIBLE);
                        }
                        // The positive button wraps ServerBusyClick, built with this task; the
                        // negative button wraps ErrorDismissClick.
                        TwoButtonMessageDialog.DialogCancelListener retryAction = new TwoButtonMessageDialog.DialogCancelListener(dialog, new ServerBusyClick(this));
                        dialog.positiveButton.setOnClickListener(retryAction);
                        TwoButtonMessageDialog.DialogConfirmListener dismissAction = new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ErrorDismissClick());
                        dialog.negativeButton.setOnClickListener(dismissAction);
                        dialog.showDialog();
                    } else {
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bankObject);
                        // The first account is passed as a Serializable under "listBankAccount".
                        intent.putExtra("listBankAccount", (Serializable) result.get(0));
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);
                    }
                } else {
                    // No linked account: an ended session logs the user out and raises
                    // pendingRefresh; otherwise linking starts.
                    if (sessionExpired) {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), networkErrorCode);
                        pendingRefresh = true;
                    } else {
                        Intent intent;
                        // Both linking branches raise pendingRefresh, so the mapping reloads when
                        // the user comes back.
                        if (bankCode.equalsIgnoreCase("TPBANK") || bankCode.equalsIgnoreCase("EXIMBANK")) {
                            pendingRefresh = true;
                            intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            PaymentHelper.putBankExtra(bankObject, intent, "urlRedirect");
                        } else {
                            pendingRefresh = true;
                            intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", bankObject);
                        }
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }

    }

    /**
     * Fetches the banks of the given type and shows only those preloaded banks whose codes are not
     * in that list.
     */
    public class BankListLoadTask extends AsyncTask<String, Void, List<Bank>> {
        public long bankType;
        /**
         * List handed over by DefaultBankListTask; it is the only source of the banks put in the
         * grid.
         */
        public List<Bank> preloadedBanks;

        public BankListLoadTask(long type, List<Bank> preloadedBanks) {
            this.bankType = type;
            this.preloadedBanks = preloadedBanks;
        }

        /**
         * No spinner here; the one DefaultBankListTask showed stays up until onPostExecute hides
         * it.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public List<Bank> doInBackground(String... params) {
            ListBank list = new ListBank();
            List<Bank> bankList = new ArrayList<>();
            list = PaymentHelper.getBankList(bankType);

            List<Bank> fetchedBanks = null;
            // Any failure, including a null reply, yields null; only code 00 gives a list.
            try {
                if (list.getErrorCode().equalsIgnoreCase("00")) {
                    fetchedBanks = list.getListBank();
                }
            } catch (Exception e) {
            }
            return fetchedBanks;
        }

        @Override
        public void onPostExecute(final List<Bank> bankList) {
            bankListTask = null;
            loadingDialog.hideLoading();
            // Keeps each preloaded bank whose code matches no fetched bank, ignoring case:
            // preloaded A, B and C against fetched b gives A and C. A null fetched list keeps all
            // preloaded banks.
            List<Bank> showBankList = new ArrayList<Bank>();
            if (preloadedBanks != null && preloadedBanks.size() > 0) {
                for (final Bank preloadedBank : preloadedBanks) {
                    boolean inAPIList = false;
                    if (bankList != null && bankList.size() > 0) {
                        for (Bank apiBank : bankList) {
                            if (apiBank.getCode().equalsIgnoreCase(preloadedBank.getCode())) {
                                inAPIList = true;
                                break;
                            }
                        }
                    }
                    if (!inAPIList) {
                        showBankList.add(preloadedBank);
                    }
                }
                // The grid is only filled when preloaded banks exist; otherwise the screen stays
                // empty after the spinner hides.
                populateBankGrid(showBankList);
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the field and hides the shared spinner.
            bankListTask = null;
            loadingDialog.hideLoading();
        }
    }

    /**
     * First stage of the network load; with listType -99 it hands its result to a BankListLoadTask
     * of type 3.
     */
    public class DefaultBankListTask extends AsyncTask<String, Void, List<Bank>> {
        public long listType;

        public DefaultBankListTask(long type) {
            this.listType = type;
        }

        @Override
        public void onPreExecute() {
            // Shows the fragment's spinner, which BankListLoadTask hides when the chain ends.
            loadingDialog.showLoading();
        }

        @Override
        public List<Bank> doInBackground(String... params) {
            // The query always uses -99; listType only decides the chaining below.
            ListBank list = PaymentHelper.loadBankList(-99L);
            List<Bank> bankList = null;
            try {
                // A non-00 code, or a failure while reading the reply, gives null, which
                // BankListLoadTask treats as no preloaded banks.
                if (list.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = list.getListBank();
                }
            } catch (Exception e) {
            }
            return bankList;
        }

        @Override
        public void onPostExecute(List<Bank> result) {
            if (listType == -99L) {
                // The spinner stays visible through the second load.
                bankListTask = new BankListLoadTask(3L, result);
                bankListTask.execute();
            } else {
                loadingDialog.hideLoading();
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }
    }
}
