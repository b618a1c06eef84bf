/*
 * Shows the transfer-type menu and refreshes the signed-in wallet user's details whenever the
 * fragment resumes with no request in flight. onCreateView inflates and wires the layout once,
 * caches it in rootView, and fetches the SessionManager that onResume needs for the phone number.
 * WalletUserTask runs the lookup off the main thread behind a loading dialog. On success it stores
 * the returned token and user data in the session; otherwise it shows a message dialog. walletTask
 * also serves as the in-flight guard: it is set when a task starts and cleared when the task
 * finishes or is cancelled.
 */
package app.transfer.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.session.SessionManager;
import wallet.api.WalletApi;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.brivinia.soft.vn.smartdealer.R;


public class SelectTypeTransferFragment extends Fragment implements View.OnClickListener {
    public SessionManager walletManager;
    public WalletUserTask walletTask;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation, so later calls reuse it and skip inflating and
        // re-adding listeners.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_type_transfer, container, false);
            ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            rootView.findViewById(R.id.llPay).setOnClickListener(this);
            rootView.findViewById(R.id.llBank).setOnClickListener(this);
            rootView.findViewById(R.id.llAtm).setOnClickListener(this);
        }

        // Set on every call, before onResume reads it, because onCreateView runs earlier in the
        // fragment lifecycle.
        walletManager = SessionManager.getInstance(getActivity());

        return rootView;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while a task is still running starts no second lookup.
        if (walletTask == null) {
            walletTask = new WalletUserTask(walletManager.getPhone());
            walletTask.execute();
        }
    }

    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phone;
        public LoadingDialog progress = new LoadingDialog(getContext());

        public WalletUserTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            progress.showLoading();
        }

        @Override
        public WalletUserResponse doInBackground(String... strings) {
            // The varargs are ignored because execute() is called without arguments, so the phone
            // comes from the constructor.
            WalletApi walletApi = new WalletApi();
            return walletApi.getUserInfo(phone);
        }

        @Override
        public void onCancelled() {
            progress.hideLoading();
            walletTask = null;
        }

        @Override
        public void onPostExecute(final WalletUserResponse response) {
            // Cleared before any dialog is shown so the next onResume can fetch again.
            walletTask = null;
            progress.hideLoading();
            if (response != null) {

                // A non-empty refresh token is saved whatever the error code is.
                if (!TextUtils.isEmpty(response.getTokenRefresh()))
                    walletManager.saveLinkToken(response.getTokenRefresh());
                // Only the code "00" takes the success path, and a success without a wallet user
                // still ends in a dialog.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData().getWalletUser() != null) {
                        walletManager.setVerifyIdNumber(response.getData().getWalletUser().getVerifyIdNumber());
                        // The password already held by the session is passed back unchanged along
                        // with the new user data and token.
                        walletManager.saveLoginInfo(response.getData().getWalletUser(), response.getData(), response.getTokenRefresh(), walletManager.getPassword());

                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessageText("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DialogCloseAction()));
                        dialog.setOkButtonText(getString(R.string.dialog_ok_button));
                        dialog.showDialog();
                    }

                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    // A code with no entry in mainMessages falls back to the busy text, and only a
                    // null lookup triggers that fallback.
                    dialog.setMessageText(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DialogRetryAction()));
                    dialog.setOkButtonText(getString(R.string.dialog_ok_button));
                    dialog.showDialog();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DialogNoticeAction()));
                dialog.setOkButtonText(getString(R.string.dialog_ok_button));
                dialog.showDialog();
            }
        }
    }
}
