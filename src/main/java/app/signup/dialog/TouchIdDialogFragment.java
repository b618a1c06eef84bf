/*
 * Shows a fingerprint prompt and, when a fingerprint is accepted, starts a login with stored
 * credentials. onCreateView builds a FingerprintAuthHandler around the icon and status views, with
 * this dialog as its success listener, and starts scanning only when allowed. The handler calls
 * onAuthSuccess, which stops scanning, closes the dialog and hands the login to a
 * WalletUserController. The static hostActivity and sessionManager are shared by all instances and
 * must be set before a fingerprint is accepted. stopAuth is the one place where the scan is
 * cancelled.
 */
package app.signup.dialog;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.FingerprintAuthHandler;
import app.common.ui.Utility;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.session.SessionManager;

/**
 * Touch ID login dialog of the login screen. An accepted fingerprint logs in with the stored phone
 * and password; the reply goes to the screen in the host's R.id.fragment container when it listens
 * for it. "Password" and "Quit" only close the dialog.
 */
public class TouchIdDialogFragment extends DialogFragment implements FingerprintAuthHandler.AuthSuccessListener {
    public static FragmentActivity hostActivity;
    public static TouchIdListener touchIdListener;
    public static SessionManager sessionManager;
    /**
     * Replaced on each onCreateView call. Its cancellationSignal is what stopAuth cancels and
     * clears.
     */
    public FingerprintAuthHandler fingerprintAuth;

    /** Hook for the login screen; it needs no callback of its own. */
    public interface TouchIdListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_uiv3_login_touchid, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Only left and top padding come from the arguments. paddingLeft is applied to both
            // sides, and the bottom keeps the layout's value. A missing key reads as 0.
            rootView.setPadding(args.getInt("paddingLeft"), args.getInt("paddingTop"), args.getInt("paddingLeft"), rootView.getPaddingBottom());
        }
        ImageView iconView = rootView.findViewById(R.id.fingerPrintIcon);
        TextView statusView = rootView.findViewById(R.id.fingerPrintStatus);
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintAuth = new FingerprintAuthHandler(fingerprintManager, iconView, statusView, this);
        // When Utility.canUseFingerprintLogin refuses, no scan starts, and only the two buttons
        // can close the dialog.
        if (Utility.canUseFingerprintLogin(getActivity(), (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE), fingerprintAuth)) {
            fingerprintAuth.startAuth(getActivity());
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAuth();
                dismissAllowingStateLoss();
            }
        };
        rootView.findViewById(R.id.tvPassword).setOnClickListener(close);
        rootView.findViewById(R.id.tvQuit).setOnClickListener(close);
        return rootView;
    }

    /**
     * Clearing the signal after cancel makes later calls do nothing. So the button, onAuthSuccess
     * and onDestroyView paths can all call this without cancelling twice.
     */
    public void stopAuth() {
        if (fingerprintAuth != null && fingerprintAuth.cancellationSignal != null) {
            fingerprintAuth.cancellationSignal.cancel();
            fingerprintAuth.cancellationSignal = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopAuth();
        super.onDestroyView();
    }

    @Override
    public void onAuthSuccess() {
        stopAuth();
        dismissAllowingStateLoss();
        // The controller and the screen lookup use the static hostActivity, not this dialog's
        // activity, so it must be set before a fingerprint is accepted.
        WalletUserController controller = new WalletUserController(hostActivity);
        Fragment screen = hostActivity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (screen instanceof BaseController.ResponseListener) {
            controller.listener = (BaseController.ResponseListener) screen;
        }
        controller.login(sessionManager.getPhone(), sessionManager.getPassword());
    }
}
