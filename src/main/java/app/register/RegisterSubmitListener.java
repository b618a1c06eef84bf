/*
 * Handles the register button. It hides the keyboard, checks the form in a fixed order and toasts
 * the first failing rule. It then re-evaluates every rule as one combined condition. Only when all
 * pass does it copy the inputs into the fragment's saved register data and send the register call.
 * The request uses the city, district, ward and function adapters that the spinner listeners
 * stored on the fragment. The result reaches the view model's registerCallback through
 * RegisterCallback, wrapped together with an AddressViewModel built on the view model's loading
 * object.
 */
package app.register;

import android.util.Patterns;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.request.RegisterRequest;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.api.AddressViewModel;
import app.api.RegisterCallback;
import app.api.ViewModelCallbackWrapper;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import retrofit2.Call;
import timber.log.Timber;

public final class RegisterSubmitListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public RegisterSubmitListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(v);
        boolean isFormValid;

        // Show the first validation error, if any
        if (fragment.isFieldEmpty(fragment.binding.nameField)) {
            // Only one toast appears per click because the chain stops at its first match. The
            // branch order therefore decides which message a user with several errors sees.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_name_field));
        } else if (fragment.binding.nameField.getTextInput().length() >= 50) {
            // The limit is exclusive: 49 characters pass, while 50 or more are rejected.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_name_register_size_field));
        } else if (fragment.isFieldEmpty(fragment.binding.phoneField)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_phone_field));
        } else if (!fragment.binding.phoneField.isPhoneNumberValid()) {
            // The phone format is judged by the field's own isPhoneNumberValid rather than by a
            // pattern here.
            ToastyUtil.showToastError(fragment.getContext(), fragment.getString(R.string.msg_error_imput_is_phone_field));
        } else if (fragment.isFieldEmpty(fragment.binding.emailField)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_email_field));
        } else if (!fragment.isFieldEmpty(fragment.binding.emailField) && !Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailField.getTextInput()).matches()) {
            // The email must match Android's Patterns.EMAIL_ADDRESS.
            ToastyUtil.showToastError(fragment.getContext(), fragment.getString(R.string.msg_error_imput_is_email_field));
        } else if (!fragment.isFieldEmpty(fragment.binding.emailField) && fragment.binding.emailField.getTextInput().length() >= 100) {
            // Email length must stay below 100 characters, so 99 is the longest accepted.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_email_size_field));
        } else if (PaymentHelper.isEditTextBlank(fragment.binding.passwordField)) {
            // The password field is a plain EditText read through getText. The other inputs are
            // custom fields read through getTextInput.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_pass_field));
        } else if (fragment.isFieldEmpty(fragment.binding.confirmPasswordField)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_confirm_pass_field));
        } else if (!fragment.binding.passwordField.getText().toString().equals(fragment.binding.confirmPasswordField.getTextInput())) {
            // The password and confirmation are compared with String.equals, so the match is
            // case-sensitive and no trimming happens here.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_validate_pass_field));
        } else if (fragment.isSpinnerEmpty(fragment.binding.citySpinner)) {
            // The address spinners are checked top-down: city, then district, then ward.
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_city_field));
        } else if (fragment.isSpinnerEmpty(fragment.binding.districtSpinner)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_district_field));
        } else if (fragment.isSpinnerEmpty(fragment.binding.wardSpinner)) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.msg_error_imput_ward_field));
        }

        // Validity is recomputed here rather than taken from the chain above, so both places must
        // list the same rules. The order differs (email before phone), but all rules are joined
        // with &&, so the result does not depend on it. The referral field is never checked and
        // may be empty.
        if (!fragment.isFieldEmpty(fragment.binding.nameField) && fragment.binding.nameField.getTextInput().length() < 50
                && !fragment.isFieldEmpty(fragment.binding.emailField) && Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailField.getTextInput()).matches()
                && fragment.binding.emailField.getTextInput().length() < 100
                && !fragment.isFieldEmpty(fragment.binding.phoneField) && fragment.binding.phoneField.isPhoneNumberValid()
                && !PaymentHelper.isEditTextBlank(fragment.binding.passwordField) && !fragment.isFieldEmpty(fragment.binding.confirmPasswordField)
                && fragment.binding.passwordField.getText().toString().equals(fragment.binding.confirmPasswordField.getTextInput())
                && !fragment.isSpinnerEmpty(fragment.binding.citySpinner) && !fragment.isSpinnerEmpty(fragment.binding.districtSpinner)
                && !fragment.isSpinnerEmpty(fragment.binding.wardSpinner))
            isFormValid = true;
        else
            isFormValid = false;

        if (isFormValid) {
            // With a null view model, a valid form ends the click with no request and no message.
            if (fragment.viewModel != null) {
                // The saved register data is filled before sending so the register response
                // callback can pass it on to the OTP screen.
                fragment.savedRegister.setName(fragment.binding.nameField.getTextInput());
                fragment.savedRegister.setPhoneNumber(fragment.binding.phoneField.getTextInput());
                fragment.savedRegister.setEmail(fragment.binding.emailField.getTextInput());
                fragment.savedRegister.setPassword(fragment.binding.passwordField.getText().toString());
                fragment.savedRegister.setReferralCode(fragment.binding.referralField.getTextInput());

                // The msisdn replaces the first "0" in the phone text with "84": for example,
                // "0912345678" becomes "84912345678". The address ids and the register type come
                // from the adapters most recently set by the spinner listeners.
                RegisterRequest request = RegisterRequest.builder()
                        .fullName(fragment.binding.nameField.getTextInput())
                        .email(fragment.binding.emailField.getTextInput())
                        .msisdn(fragment.binding.phoneField.getTextInput().replaceFirst("0", "84"))
                        .password(fragment.binding.passwordField.getText().toString())
                        .cityId(fragment.cityAdapter.getId())
                        .districtId(fragment.districtAdapter.getId())
                        .wardId(fragment.wardAdapter.getId())
                        .code(fragment.binding.referralField.getTextInput())
                        .typeRegister(fragment.defaultFunction.getId())
                        .build();
                Timber.d("#Hp: %s %s", fragment, request.toString());
                RegisterViewModel viewModel = fragment.viewModel;
                // A fresh AddressViewModel is built around the view model's loading object and
                // handed to the wrapper below.
                AddressViewModel addressViewModel = new AddressViewModel(viewModel.loading);
                AddressViewModel.AddressAction registerAction = viewModel.registerCallback;
                // The request's fields are passed one by one in this order. The built request only
                // groups and logs them.
                Call call = AppUtils.getConfig().registerAccount(request.getFullName(), request.getEmail(), request.getMsisdn(),
                        request.getPassword(), request.getCityId(), request.getDistrictId(), request.getWardId(),
                        request.getCode(), request.getTypeRegister());
                // Retrofit's enqueue returns at once. The result arrives later through
                // ViewModelCallbackWrapper, which wraps a RegisterCallback around the view model's
                // registerCallback action.
                call.enqueue(new ViewModelCallbackWrapper(addressViewModel, new RegisterCallback(registerAction)));
            }
        }
    }
}
