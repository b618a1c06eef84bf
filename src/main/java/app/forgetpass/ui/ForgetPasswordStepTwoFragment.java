/*
 * Runs the second step of password recovery: a searchable list of banks plus a never-connected
 * option, from which the user picks one and continues. On the first view creation it wires the
 * views, reads the ID number from the fragment arguments and requests the bank list with a hashed
 * secure code. onSuccess parses the bank mapping and keeps the banks whose link-via-Napas status
 * is 1 as the list that is shown and filtered. The current choice lives in id, which is 0 for the
 * never-connected option and otherwise the chosen bank's id; the row listener, the radio row and
 * filterBankList each update it together with the adapter. Continue sends the phone number, ID
 * number and id with its own hash, and onError picks a network, session or server-message dialog.
 */
package app.forgetpass.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckInforForChangePasswordRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankDataFrogetPass;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.payment.checkout.ApiResponse;
import app.network.ApiClient;
import app.meltabex.callbacks.BankListNoTokenCallback;
import app.meltabex.callbacks.ChangePasswordCallback;
import app.meltabex.callbacks.LoanApi;
import app.controller.BaseController;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.enums.AppConfig;
import app.util.HashUtils;
import lib.text.TextHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Step two of forget password flow
 * Display list bank of user to select
 * */


public class ForgetPasswordStepTwoFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Zero constant; only the cancel action of the offline error dialog reads it.
     */
    public static final int DEFAULT_VALUE = 0;
    public View rootView;

    /**
     * new obj list bank
     */
    ListBankMapping listBankMapping = new ListBankMapping();
    /**
     * Collects the banks whose wallet link status is 3. It is rebuilt on each onSuccess, and no
     * code shown here displays it.
     */
    public List<Bank> walletLinkBank = new ArrayList<>();
    /**
     * Holds the banks with link-via-Napas status 1. It backs the adapter and is the source that
     * filterBankList searches, so it must be filled before filtering.
     */
    public List<Bank> listNaspBank = new ArrayList<>();
    /**
     * adapter
     */
    public BankListAdapter adapter;

    /**
     * Bank listener
     */
    public BankListAdapter.BankSelectionListener listener;

    /**
     * Recycler view
     */
    public RecyclerView recycleView;

    /**
     * id
     */
    public long id = -100;
    /**
     * The ID number read from the arguments under "cmnd_forget_password". It is sent as idNumber
     * and is part of the Continue hash.
     */
    public String cmnd = "";

    public ImageView radioNeverConnect;
    public RelativeLayout relaNeverConnect;
    public UIV3Button buttonContinue;
    public UIV3TextView textSupport;
    public UIV3NavigationBar navigationBar;
    public UIV3EditText editText;
    public RelativeLayout relaNotFound;

    //loading
    public LoadingDialog loadingDialog;

    public ForgetPasswordStepTwoFragment () {
    }


    /**
     * Filter bank list
     *
     * @param search : value search
     */
    public void filterBankList (String search) {
        // Matching is a case-insensitive substring test on the bank code only. For example, search
        // "vc" matches code "VCB" because "vcb" contains "vc".
        ArrayList<Bank> filterList = new ArrayList<>();
        if(search != null && !search.isEmpty()) {
            for (int i = 0; i < listNaspBank.size(); i++) {
                Bank itemModel = listNaspBank.get(i);
                if (itemModel.getCode().toLowerCase().contains(search.toLowerCase())) {
                    filterList.add(itemModel);
                }
            }

            // No match hides the list and shows the not-found view. The adapter keeps its previous
            // rows.
            if (filterList.size() <= 0) {
                relaNotFound.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            } else {
                //check select bank
                if (id > 0) {
                    boolean check = false;
                    for (int i = 0; i < filterList.size(); i++) {
                        Bank itemModel = filterList.get(i);
                        if (itemModel.getId() == id) {
                            check = true;
                            break;
                        }
                    }

                    if (!check) {
                        radioNeverConnect.setImageResource(R.drawable.ic_radio_active);
                        adapter.setSelectedBankId(0);
                        id = 0;
                    }
                }

                relaNotFound.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                // The filtered list is assigned to the adapter field directly and then followed by
                // a full refresh. The empty-search branch uses setBanks instead.
                adapter.banks = filterList;
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty search restores the full list and keeps the current selection
            // unchanged.
            adapter.setBanks(listNaspBank);
            relaNotFound.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so inflation, listener wiring and the bank-list request happen only
        // on the first call. Later calls reuse the same views.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_uiv3_forget_password_step_two, container, false);
            recycleView = (RecyclerView) rootView.findViewById(R.id.recycle);
            radioNeverConnect = (ImageView) rootView.findViewById(R.id.radio_never_connect);
            relaNeverConnect = (RelativeLayout) rootView.findViewById(R.id.rela_never_connect);
            buttonContinue = (UIV3Button) rootView.findViewById(R.id.button_continue);
            buttonContinue.setEnabledState(true,true);
            navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
            navigationBar.setTittle("Lấy Lại Mật Khẩu");
            editText = (UIV3EditText) rootView.findViewById(R.id.edit_text);
            ImageView clearText = (ImageView) rootView.findViewById(R.id.image_clear);
            clearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any exception thrown while filtering is dropped, so typing never propagates
                    // an error out of the watcher.
                    try {
                        filterBankList(editText.getText().toString());
                    } catch (Exception ignored) {
                    }
                }
            });
            relaNotFound = (RelativeLayout) rootView.findViewById(R.id.search_failed_container);
            loadingDialog = new LoadingDialog(getContext());
            navigationBar.backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            Bundle bundle = getArguments();
            textSupport = (UIV3TextView) rootView.findViewById(R.id.text_support);
            // Requires the fragment to have been created with arguments. Without them, bundle is
            // null and this line throws.
            cmnd = bundle.getString("cmnd_forget_password");
            // Choosing a bank row unchecks the never-connected radio, highlights that bank in the
            // adapter and stores its id for Continue.
            listener = new BankListAdapter.BankSelectionListener() {
                @Override
                public void onBankSelected(long bankId) {
                    radioNeverConnect.setImageResource(R.drawable.ic_uiv3_uncheck);
                    adapter.setSelectedBankId(bankId);
                    id = bankId;
                }
            };
            // Tapping the never-connected row selects id 0 and clears any bank highlight. That 0
            // is then sent as bankId.
            relaNeverConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioNeverConnect.setImageResource(R.drawable.ic_radio_active);
                    adapter.setSelectedBankId(0);
                    id = 0;
                }
            });
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host must be a UIV3ForgetPasswordActivty; its phoneNumber field supplies
                    // the phone number for the request.
                    UIV3ForgetPasswordActivty activity = (UIV3ForgetPasswordActivty) getActivity();
                    String idNumber = cmnd;
                    long bankId = id;
                    Objects.requireNonNull(activity);
                    if (NetworkUtils.isConnected(activity)) {
                        // The pattern gives 14 digits from year to second in local time, with no
                        // separators.
                        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
                        String requestId = UUID.randomUUID().toString();
                        CheckUserToChangePasswordNew request = new CheckUserToChangePasswordNew();
                        request.setPhoneNumber(activity.phoneNumber);
                        request.setRequestDate(requestDate);
                        request.setRequestId(requestId);
                        request.setIdNumber(idNumber);
                        request.setBankId(bankId);
                        CompareResultHandler responseCallback = new CompareResultHandler(activity);
                        try {
                            // The setters above must run first, because the hash input is built
                            // from the request getters. With the never-connected option the input
                            // is phone, ID number, "0" and the decrypted wallet key, joined by
                            // "|".
                            request.setSecureCode(HashUtils.hash(request.getPhoneNumber() + "|" + request.getIdNumber()
                                    + "|" + request.getBankId() + "|"
                                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));
                            // Each request gets its own loading dialog, which is handed to the
                            // callback. This dialog is separate from the fragment's loadingDialog
                            // field.
                            LoadingDialog requestLoading = new LoadingDialog(activity);
                            // The base URL comes from AppConfig.apiUrls under the bank-list key,
                            // or "" when it is absent. The call runs on the io scheduler and the
                            // callback runs on the main thread.
                            ApiClient.getClient(AppConfig.apiUrls.get("bank/getListBankNotToken") == null ? ""
                                    : AppConfig.apiUrls.get("bank/getListBankNotToken")).create(LoanApi.class)
                                    .checkInfoToChangePassword(request)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .subscribe(new ChangePasswordCallback(requestLoading, responseCallback));
                        } catch (Exception ignored) {
                        }
                    } else {
                        // When offline nothing is sent, and the OK button runs
                        // ForgetPassFinishListener, which closes the activity.
                        MessageDialog noticeDialog = new MessageDialog(activity);
                        noticeDialog.setTitle("Thông Báo");
                        noticeDialog.setMessage(activity.getString(R.string.str_network));
                        noticeDialog.okButton.setText(TextHelper.format("Đã Hiểu"));
                        ForgetPassFinishListener errorAction = new ForgetPassFinishListener(activity);
                        noticeDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(noticeDialog, errorAction));
                        noticeDialog.show();
                    }
                }
            });
            textSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:0123456789"));
                    startActivity(intent);
                }
            });
            // load the bank list for the current phone number
            UIV3ForgetPasswordActivty activity = (UIV3ForgetPasswordActivty) getActivity();
            Objects.requireNonNull(activity);
            if (NetworkUtils.isConnected(activity)) {
                new CheckInforForChangePasswordRequest().setPhoneNumber(activity.phoneNumber);
                ForgetPassErrorHandler responseCallback = new ForgetPassErrorHandler(activity);
                try {
                    String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
                    String requestId = UUID.randomUUID().toString();
                    // requestDate is computed once, so the same string goes into both the hash and
                    // the request. The value -99 appears in the hashed text and is also passed as
                    // the status argument of GetListBankDataFrogetPass.
                    String secureCode = HashUtils.hash("-99|" + requestDate + "|"
                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
                    JSONObject object = new JSONObject();
                    object.put("source", "EXAMPLE-APP");
                    object.put("walletLinkStatus", "-99");
                    object.put("secureCode", secureCode);
                    GetListBankDataFrogetPass request = new GetListBankDataFrogetPass(secureCode, requestDate, requestId, -99);
                    LoadingDialog requestLoading = new LoadingDialog(activity);
                    ApiClient.getClient(AppConfig.apiUrls.get("bank/getListBankNotToken") == null ? ""
                            : AppConfig.apiUrls.get("bank/getListBankNotToken")).create(LoanApi.class)
                            .getListBankNoToken(request)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new BankListNoTokenCallback(requestLoading, responseCallback));
                } catch (Exception ignored) {
                }
            } else {
                // When offline at start, no bank list is requested and OK runs
                // ForgetPassBackListener, which closes the activity.
                MessageDialog noticeDialog = new MessageDialog(activity);
                noticeDialog.setTitle("Thông Báo");
                noticeDialog.setMessage(activity.getString(R.string.str_network));
                noticeDialog.okButton.setText(TextHelper.format("Đã Hiểu"));
                ForgetPassBackListener errorAction = new ForgetPassBackListener(activity);
                noticeDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(noticeDialog, errorAction));
                noticeDialog.show();
            }
        }

        // This runs on every onCreateView, even when rootView is reused. It builds a new adapter
        // over the current listNaspBank and resets the selection to the never-connected option, so
        // an earlier bank choice is cleared whenever the view is recreated.
        adapter = new BankListAdapter(getContext(), listNaspBank, listener);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        recycleView.setNestedScrollingEnabled(false);

        //init select never connect bank
        radioNeverConnect.setImageResource(R.drawable.ic_radio_active);
        adapter.setSelectedBankId(0);
        id = 0;
        return rootView;
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        // Dismisses the fragment's own loading dialog, not the per-request dialogs created in
        // onCreateView.
        loadingDialog.dismiss();

        if (response != null) {
            // Both lists are replaced with new instances, so the earlier adapter keeps pointing at
            // the old list until it is rebuilt below.
            walletLinkBank = new ArrayList<Bank>();
            listNaspBank = new ArrayList<Bank>();
            // Parses the string form of response.data into ListBankMapping with Gson; the field
            // names of ListBankMapping must match that JSON.
            listBankMapping = new Gson().fromJson(response.data.toString(), ListBankMapping.class);
            //get list bank
            if (listBankMapping != null) {
                final ArrayList<TempBankObject> listTempBank = listBankMapping.getListBankMapping();

                //listTempBank
                if (listTempBank != null && listTempBank.size() > 0) {
                    for (int i = 0; i < listTempBank.size(); i++) {
                        TempBankObject item = listTempBank.get(i);
                        Bank itemBank = new Bank();
                        itemBank = item.getBank();
                        // Each bank keeps a reference to the mapping entry it came from. A bank
                        // can land in both lists when its status 3 and status 1 both hold.
                        itemBank.setTempBankObject(item);

                        if (itemBank.getWalletLinkStatus() == 3) {
                            walletLinkBank.add(itemBank);
                        }

                        if (itemBank.getLinkViaNapasStatus() == 1) {
                            listNaspBank.add(itemBank);
                        }
                    }
                }

                //init
                adapter = new BankListAdapter(getContext(), listNaspBank, listener);
                // The new adapter replaces the old one. It is not given setSelectedBankId here,
                // while id keeps its current value.
                recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                recycleView.setAdapter(adapter);
                recycleView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        BaseDialog dialog;
        loadingDialog.dismiss();
        // The network branch is chosen by checking connectivity now, not by errorType.
        if (!NetworkUtils.isConnected(getContext())) {
            dialog = new TwoButtonMessageDialog(getContext());
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            ((TwoButtonMessageDialog) dialog).setMessage(getString(R.string.str_network));
            TwoButtonMessageDialog networkDialog = (TwoButtonMessageDialog) dialog;
            //tu choi
            Button acceptButton = networkDialog.acceptButton;
            if (acceptButton != null) {
                acceptButton.setText("Bỏ qua");
            }
            //dong y
            networkDialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));
            // Accept launches the home screen through AppUtils.
            networkDialog.acceptButton.setOnClickListener(new DialogConfirmListener(networkDialog,
                    () -> AppUtils.launchHome(getContext())));
            networkDialog.cancelButton.setOnClickListener(new DialogCancelListener(networkDialog, () -> {
                int tab = DEFAULT_VALUE;
                Objects.requireNonNull(ForgetPasswordStepTwoFragment.this);
                Endpoint endpoint = Endpoint.getListBankMapping;
                // this path always ends in a NullPointerException
                throw null;
            }));
        } else {
            // When online and the response is null, the method returns without showing any dialog.
            if (response == null) {
                return;
            }
            // Codes 112, 111 and 900 mark the session as logged out and show the session-expired
            // dialog, then return early.
            if (response.errorCode.equals("112") || response.errorCode.equals("111") || response.errorCode.equals("900")) {
                SessionManager.getInstance(getContext()).setLoggedIn(false);
                Utility.showSessionExpiredDialog(getActivity(), response.errorCode);
                return;
            }
            if (response.errorCode.equals("900")) {
                dialog = new MessageDialog(getContext());
                ((MessageDialog) dialog).setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                ((MessageDialog) dialog).setMessage(getString(R.string.login_other_session));
                ((MessageDialog) dialog).positiveButton.setOnClickListener(new DialogButtonListener((MessageDialog)dialog,
                        () -> AppUtils.launchHome(getContext())));
            } else {
                // Any other code shows the server's errorDescription with an OK button whose
                // callback does nothing.
                dialog = new MessageDialog(getContext());
                ((MessageDialog) dialog).setPositiveText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                ((MessageDialog) dialog).setMessage(response.errorDescription);
                ((MessageDialog) dialog).positiveButton.setOnClickListener(new DialogButtonListener((MessageDialog) dialog, new NoOpCallback()));
            }
        }
        // Reached only from the network-dialog and message-dialog branches; the early returns
        // above skip it.
        dialog.show();
    }
}
