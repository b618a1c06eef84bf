/*
 * On every resume, shows a loading dialog and runs WalletUserTask for the session phone. On a
 * success code, that task stores the wallet user in SessionManager and chains UploadTask, which
 * asks PrePaidCardClient for verified user info. UploadTask then swaps an IdentificationFragment
 * into R.id.fragment, with a page index taken from the stored wallet level, or shows a busy dialog
 * when the call fails. The AsyncTask callbacks that touch the shared loading, dialog and
 * uploadTask fields run on the main thread. The shared dialog's button finishes the activity, so
 * each error shown through it ends the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.config.ApiConstants;
import app.ekyc.avatar.FinishActivityCallback;
import app.session.SessionManager;
import app.identification.IdentificationFragment;
import wallet.api.PrePaidCardClient;
import wallet.api.WalletApi;
import app.common.ui.Utility;

public class ListIdentificationActivity extends BaseActivity {
    public SessionManager session;
    /**
     * Holds the running upload, if any; cleared in both onPostExecute and onCancelled.
     */
    public UploadTask uploadTask;
    /**
     * Copied from the session in onCreate and reused as the user id on each resume.
     */
    public String phone = "";
    public LoadingDialog loading;
    public static final int defaultState = 0;
    /**
     * A single error dialog reused by WalletUserTask; its message is set just before each show.
     */
    public MessageDialog dialog;
    public IdentificationFragment resultFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_activity_main);
        session = SessionManager.getInstance(this);
        phone = session.getPhone();
        dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // Wrapping finish() in the callback makes dismissing any error from this dialog close the
        // activity.
        dialog.button.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        }));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        loading = new LoadingDialog(this);
        fragmentManager.findFragmentById(R.id.fragment);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the back-stack entries added by UploadTask are not popped from
        // here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the success path the loading dialog stays up until UploadTask finishes; every other
        // WalletUserTask outcome dismisses it.
        loading.show();
        // Because this runs on each resume, coming back to the activity fetches the user again and
        // can replace the fragment again.
        WalletUserTask task = new WalletUserTask(phone);
        task.execute();
    }

    /**
     * Fetches verification info for the given request id, id number and phone, then shows the
     * result fragment or a retry dialog.
     */
    public class UploadTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final long requestId;
        public final String idNumber;
        public final String phoneNumber;

        public UploadTask(long requestId, String idNumber, String phoneNumber) {
            this.requestId = requestId;
            this.idNumber = idNumber;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... strings) {
            PrePaidCardClient client = new PrePaidCardClient();
            UploadFileRequest request = new UploadFileRequest();
            // The request is first prepared with the request id and then completed with the id
            // number, and the phone number is set last.
            PaymentHelper.completeRequest(
                    PaymentHelper.prepareRequest(request, requestId),
                    idNumber, "", request);
            request.setPhoneNumber(phoneNumber);
            PrePaidCardInfoResult result = null;
            // Any exception leaves result null, which onPostExecute treats the same way as a
            // response without an error code.
            try {
                result = client.getVerifyUserInfo(request);
            }catch (Exception e){}
            return result;
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            uploadTask = null;
            loading.dismiss();
            // A null response or a null error code both lead to the busy dialog, whose button is
            // relabelled and made visible before use.
            if (result == null || result.getErrorCode() == null) {

                MessageDialog dialog = new MessageDialog(ListIdentificationActivity.this);
                if (dialog.button != null) {
                    dialog.button.setText("Bỏ qua");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityCallback(ListIdentificationActivity.this)));
                dialog.show();
            } else {
                // The code "00" is the success case; only this branch passes the response data to
                // the fragment.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    resultFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    // Maps the session wallet level to a page index. For example, "2" gives 0, "4"
                    // gives 1, and a null or other value such as "5" gives 2; the comparisons
                    // ignore case.
                    int stateUpgradeAccount =  0;

                    // Page shown depends on the wallet verification level
                    if (SessionManager.getInstance(ListIdentificationActivity.this) != null && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("2"))) {
                        stateUpgradeAccount =  0;
                    }else if (SessionManager.getInstance(ListIdentificationActivity.this) != null && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("4"))){
                        stateUpgradeAccount = 1;
                    }else {
                        stateUpgradeAccount =2;
                    }
                    if (result.getData() != null) {
                        try {
                            // Both page keys are put only when getData() is non-null, so with no
                            // data the fragment gets an empty bundle.
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", stateUpgradeAccount);
                            bundle.putInt("FRAGMENT_POSITION", stateUpgradeAccount);
                        } catch (Exception e) {

                        }
                    }
                    resultFragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The first transaction is recorded on the back stack; the replace of the same
                    // fragment that follows is committed without a back-stack entry.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, resultFragment, null);
                    transaction.commitAllowingStateLoss();
                    FragmentTransaction fm = fragmentManager.beginTransaction();
                    fm.replace(R.id.fragment, resultFragment, null);
                    fm.commitAllowingStateLoss();
                } else {

                    // A failure code still shows the fragment with the same level-based page
                    // index, but without dataPrePaid.
                    resultFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();

                    int stateUpgradeAccount =  0;

                    if (SessionManager.getInstance(ListIdentificationActivity.this) != null && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("2"))) {
                        stateUpgradeAccount =  0;
                    }else if (SessionManager.getInstance(ListIdentificationActivity.this) != null && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("4"))){
                        stateUpgradeAccount = 1;
                    }else {
                        stateUpgradeAccount =2;
                    }
                    if (result.getData() != null) {
                        try {
                            // As in the success branch, the page index is only put when getData()
                            // is non-null, even though the data itself is not passed here.
                            bundle.putInt("SELECTED_PAGE_NUMBER", stateUpgradeAccount);
                            bundle.putInt("FRAGMENT_POSITION", stateUpgradeAccount);
                        } catch (Exception e) {

                        }
                    }
                    resultFragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, resultFragment, null);
                    transaction.commitAllowingStateLoss();
                    FragmentTransaction fm = fragmentManager.beginTransaction();
                    fm.replace(R.id.fragment, resultFragment, null);
                    fm.commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Clearing the field and dismissing the loader keep cancellation consistent with the
            // normal completion path.
            uploadTask = null;
            loading.dismiss();
        }
    }

    /**
     * Loads the wallet user for the given id and decides between starting UploadTask, auth
     * handling and an error dialog.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String userId;

        public WalletUserTask(String userId) {
            this.userId = userId;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public WalletUserResponse doInBackground(String... strings) {
            WalletApi api = new WalletApi();
            // May return null; onPostExecute shows the default busy message in that case.
            return api.getWalletUser(userId);
        }

        @Override
        public void onPostExecute(WalletUserResponse result) {
            // Fallback text used when the response is null or its error code has no entry in
            // ApiConstants.mainMessages.
            CharSequence messageInfor = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                // A non-empty refresh token is saved before the error code is checked, so it is
                // stored even for failure responses.
                if (!TextUtils.isEmpty(result.getTokenRefresh())) {
                    session.saveLinkToken(result.getTokenRefresh());
                }
                // Comparing from the literal means a null error code does not throw here and falls
                // through to the generic branch.
                if ("00".equalsIgnoreCase(result.getErrorCode())) {

                    if (result.getData().getWalletUser() != null) {
                        // The verify id number and wallet info are saved first, so the session
                        // getters used below read the fresh values.
                        session.saveVerifyIdNumber(result.getData().getWalletUser().getVerifyIdNumber());
                        session.saveWalletInfo(result.getData().getWalletUser(), result.getData(),result.getTokenRefresh(), session.getAuthToken());
                        // The request id, id number and phone all come from the session rather
                        // than from this task's userId.
                        uploadTask = new UploadTask(session.getRequestId(), session.getIdNumber(),
                                session.getPhone());
                        uploadTask.execute();

                    } else {
                        // A success code without a wallet user shows the shared dialog; the
                        // loading dialog is not dismissed on this path.
                        dialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        dialog.show();
                    }
                } else if ("112".equalsIgnoreCase(result.getErrorCode()) || "111".equalsIgnoreCase(result.getErrorCode()) || "900".equalsIgnoreCase(result.getErrorCode())) {
                    loading.dismiss();
                    Utility.handleAuthError(ListIdentificationActivity.this, result.getErrorCode());
                } else {
                    loading.dismiss();
                    // Looks up a server-specific message for the code and keeps the fallback text
                    // when the map has none.
                    messageInfor = (ApiConstants.mainMessages.get(result.getErrorCode()) != null) ? ApiConstants.mainMessages.get(result.getErrorCode()) : messageInfor;
                    dialog.setMessage(messageInfor);
                    dialog.show();
                }
            } else {
                loading.dismiss();
                dialog.setMessage(messageInfor);
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
        }
    }
}
