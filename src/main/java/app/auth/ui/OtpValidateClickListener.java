/*
 * Builds the argument bundle for LinkOtpFragment from the password screen's current phone and
 * typed password plus the otp id from the link result. It then swaps the OTP fragment into
 * R.id.fragment on the back stack, so back returns to the password screen.
 */
package app.auth.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * "Tiếp tục" on the new-device dialog (codes 901/902): opens the OTP step that validates the
 * device change, with the otp id carried in response.second.
 */
public final class OtpValidateClickListener implements View.OnClickListener {
    public final PasswordInputFragment fragment;
    public final Pair<String, String> response;

    public OtpValidateClickListener(PasswordInputFragment fragment, Pair<String, String> response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void onClick(View v) {
        Fragment otpFragment = new LinkOtpFragment();
        Bundle arg = new Bundle();
        arg.putString("phoneNumber", fragment.phoneNumber);
        // The password is read when the button is clicked, so it is whatever the field holds at
        // that moment.
        arg.putString("password", fragment.passwordInput.getText());
        arg.putString("otpId", response.second);
        arg.putString("action", "validate_otp_for_change_device");
        // The action to go on with once the new device is confirmed.
        arg.putString("nextAction", fragment.action);
        otpFragment.setArguments(arg);
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, otpFragment, null);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state; the transaction is then not part of that saved state.
        transaction.commitAllowingStateLoss();
    }
}
