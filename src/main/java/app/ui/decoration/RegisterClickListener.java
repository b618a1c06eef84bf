/*
 * Click handler for the referral-code field on the register screen. When the field is not empty,
 * it sends the code through checkUserCode and routes the reply to the register view model's
 * referCodeCallback. The call runs asynchronously through enqueue, wrapped in a
 * ViewModelCallbackWrapper together with an AddressViewModel built on the view model's loading
 * state.
 */
package app.ui.decoration;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.api.AddressViewModel;
import app.api.ReferCodeCallback;
import app.api.ViewModelCallbackWrapper;
import app.register.RegisterInputListener;
import app.register.RegisterViewModel;
import app.util2.AppUtils;

import java.util.Objects;
import retrofit2.Call;

public final class RegisterClickListener implements View.OnClickListener {
    public final EditTextField field;

    @Override
    public final void onClick(View view) {
        // Assumes textCodeListener is a RegisterInputListener holding the fragment; any other type
        // throws ClassCastException.
        RegisterFragment fragment = ((RegisterInputListener) this.field.textCodeListener).fragment;
        // An empty referral field sends no request.
        if (!fragment.isFieldEmpty(fragment.binding.referralField)) {
            RegisterViewModel viewModel = fragment.viewModel;
            String textInput = fragment.binding.referralField.getTextInput();
            Objects.requireNonNull(viewModel);
            AddressViewModel addressViewModel = new AddressViewModel(viewModel.loading);
            AddressViewModel.AddressListener listener = viewModel.referCodeCallback;
            Call apiCall = AppUtils.getConfig().checkUserCode(textInput);
            // A null referral callback fails here, before any request is queued.
            Objects.requireNonNull(listener);
            ReferCodeCallback callback = new ReferCodeCallback(listener);
            apiCall.enqueue(new ViewModelCallbackWrapper(addressViewModel, callback));
        }
    }

    public RegisterClickListener(EditTextField field) {
        this.field = field;
    }
}
