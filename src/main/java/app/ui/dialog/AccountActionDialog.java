/*
 * Dialog fragment that asks for the password of the phone stored in SessionManager, then either
 * logs in or hands another account action to the host. login() checks the input and connectivity,
 * builds a fresh WalletUserController, attaches a response listener and calls login with the
 * stored phone. The host sets listener and requestCode directly. Both are read only when a result
 * is reported, and a null listener means nobody is notified. Every failure path writes into the
 * single errorView and leaves the dialog open.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.common.ui.NetworkUtils;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.wallet.api.ApiPath;

/**
 * Password login for the stored phone. A successful login saves the session and reports
 * onSessionValid; the other buttons close the dialog and hand their action to the listener.
 */
public class AccountActionDialog extends DialogFragment {

    /**
     * Actions reported to the host by the non-login buttons; the dialog performs none of them
     * itself.
     */
    public enum AccountAction {
        SHOW_NETWORK_DIALOG, FORGET_PASSWORD, LOGOUT
    }

    public interface AccountActionListener {
        /**
         * Called after a successful login with this dialog's requestCode as the argument.
         */
        void onSessionValid(int resultCode);

        void onAccountAction(AccountAction action, int requestCode);
    }

    /**
     * Passed back unchanged in both listener callbacks and not read for anything else.
     */
    public int requestCode;
    public AccountActionListener listener;
    public TextView errorView;
    /**
     * A new controller is created on each login attempt and kept here.
     */
    public WalletUserController apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_account_action, container, false);
        // Captured final so the login click can read the phone and save the login result through
        // it.
        final SessionManager session = SessionManager.getInstance(getContext());
        ((TextView) rootView.findViewById(R.id.tvPhone)).setText(session.getPhone());
        final EditText passwordInput = (EditText) rootView.findViewById(R.id.edtPassword);
        errorView = (TextView) rootView.findViewById(R.id.tvError);
        rootView.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(session, passwordInput.getText().toString());
            }
        });
        // The fingerprint button reports SHOW_NETWORK_DIALOG, the forget button FORGET_PASSWORD
        // and the logout button LOGOUT.
        rootView.findViewById(R.id.btnFingerprint).setOnClickListener(actionClick(AccountAction.SHOW_NETWORK_DIALOG));
        rootView.findViewById(R.id.btnForgetPassword).setOnClickListener(actionClick(AccountAction.FORGET_PASSWORD));
        rootView.findViewById(R.id.btnLogout).setOnClickListener(actionClick(AccountAction.LOGOUT));
        return rootView;
    }

    /**
     * Dismisses first and then notifies, so the host acts while the dialog is closing.
     * dismissAllowingStateLoss lets the dismissal go through even after the host's state is saved.
     */
    private View.OnClickListener actionClick(final AccountAction action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAccountAction(action, requestCode);
                }
            }
        };
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void login(final SessionManager session, final String password) {
        // Checked before connectivity, so an empty field shows its prompt even when offline.
        if (TextUtils.isEmpty(password)) {
            showError("Vui lòng nhập mật khẩu");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showError(getString(R.string.str_network));
            return;
        }
        apiClient = new WalletUserController(getActivity());
        apiClient.listener = new BaseController.ResponseListener() {
            @Override
            public void onSuccess(int type, ApiPath path, ApiResponse response) {
                // Success needs a non-null response, an errorCode of exactly "00" and a data
                // payload. Anything else shows the server's errorDescription, or the network
                // string when there is none, and keeps the dialog open.
                if (response == null || !"00".equals(response.errorCode) || response.data == null) {
                    showError(response != null && response.errorDescription != null ? response.errorDescription : getString(R.string.str_network));
                    return;
                }
                // data is turned back into text and parsed again as WalletInfor. The session is
                // saved only when that carries a wallet user, but the dialog still closes and
                // reports success.
                WalletInfor walletInfor = new Gson().fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    // The typed password is passed along with the refresh token and both wallet
                    // objects.
                    session.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, password);
                }
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSessionValid(requestCode);
                }
            }

            @Override
            public void onError(int type, BaseController.ErrorType error, ApiResponse response) {
                // Controller errors use the same message choice as a rejected response, and the
                // dialog stays open for another try.
                showError(response != null && response.errorDescription != null ? response.errorDescription : getString(R.string.str_network));
            }
        };
        // Sends the stored phone, not anything typed here; tvPhone only displays it.
        apiClient.login(session.getPhone(), password);
    }
}
