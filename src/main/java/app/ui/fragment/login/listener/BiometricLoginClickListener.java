package app.ui.fragment.login.listener;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import c.d.d_2;
import c.d.o_2;
import c.d.p_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.login.LoginFragment;

import app.util.PaymentHelper;
import app.util2.AppUtils;

public final class BiometricLoginClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public BiometricLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getView());

        if (!PaymentHelper.isEditTextEmpty(fragment.binding.etIdentity)) {
            String username = fragment.prefs.get("userNameFastLogin", String.class);
            if (fragment.prefs.get("passLoginSetting", Boolean.class) && username.equals(fragment.binding.etIdentity.getText().toString())) {
                String title = fragment.getResources().getString(R.string.title_biometric_authentication);
                String subtitle = fragment.getResources().getString(R.string.sub_biometric_authentication);
                String description = fragment.getResources().getString(R.string.description_biometric_authentication);
                int authType = AppUtils.getBiometricAuthStatus(fragment.context);
                String text_cancel = fragment.getResources().getString(R.string.text_cancel);
                // validate the prompt settings before building the prompt info
                if (TextUtils.isEmpty(title)) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (!c.b.a_2.j(authType)) {
                    throw new IllegalArgumentException(PaymentHelper.newStringBuilder("Authenticator combination is unsupported on API ")
                            .append(Build.VERSION.SDK_INT).append(": ")
                            .append(authType != 15
                                    ? authType != 255
                                    ? authType != 32768
                                    ? authType != 32783
                                    ? authType != 33023 ? String.valueOf(authType) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                                    : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
                                    : "DEVICE_CREDENTIAL"
                                    : "BIOMETRIC_WEAK"
                                    : "BIOMETRIC_STRONG").toString());
                }
                boolean deviceCredentialAllowed = authType != 0 && c.b.a_2.f(authType);
                if (TextUtils.isEmpty(text_cancel) && !deviceCredentialAllowed) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                if (!TextUtils.isEmpty(text_cancel) && deviceCredentialAllowed) {
                    throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                }
                BiometricPrompt.d_2 biometricPrompt = new BiometricPrompt.d_2(title, subtitle, description, text_cancel, false, false, authType);
                this.fragment.promptInfo = biometricPrompt;

                // start authentication through the biometric fragment of the client fragment manager
                BiometricPrompt prompt = this.fragment.biometricPrompt;
                FragmentManager clientFragmentManager = prompt.a;
                if (clientFragmentManager == null) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                    return;
                }
                if (clientFragmentManager.isStateSaved()) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                    return;
                }
                d_2 biometricFragment = (d_2) clientFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                if (biometricFragment == null) {
                    biometricFragment = new d_2();
                    FragmentTransaction transaction = clientFragmentManager.beginTransaction();
                    transaction.i(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                    transaction.commitAllowingStateLoss();
                    clientFragmentManager.E(true);
                    clientFragmentManager.L();
                }
                FragmentActivity activity = biometricFragment.getActivity();
                if (activity == null) {
                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                    return;
                }
                p_2 biometricViewModel = biometricFragment.b;
                biometricViewModel.e = biometricPrompt;
                int authenticators = authType == 0 ? 255 : authType;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 23 && sdkInt < 30 && authenticators == 15) {
                    biometricViewModel.f = c.b.a_2.a();
                } else {
                    biometricViewModel.f = null;
                }
                biometricFragment.b.j = biometricFragment.O()
                        ? biometricFragment.getString(R.string.confirm_device_credential_password)
                        : null;
                if (biometricFragment.O() && new o_2(new o_2.c_2(activity)).a(255) != 0) {
                    biometricFragment.b.m = true;
                    biometricFragment.Q();
                    return;
                }
                if (biometricFragment.b.o) {
                    biometricFragment.a.postDelayed(new d_2.g_2(biometricFragment), 600L);
                    return;
                }
                biometricFragment.U();
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_warning_biometric));
            }
        } else {
            //show Toast field can't null
            if (fragment.isNvkd) {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_imput_email_field));
            } else {
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_input_phone_number_field));
            }
        }
    }
}
