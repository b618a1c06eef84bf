/*
 * Click handler for the OTP confirm action. An empty input gets an input error. An expired
 * countdown clears the field and shows a timeout error. Otherwise the handler enqueues the
 * register-OTP check through the OTP view model's verify callback, and both error paths share the
 * single toast call at the end.
 */
package app.ui.otp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

import app.api.ExistingWalletCallback;
import app.api.OrderViewModel;
import app.api.OtpResponseCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import java.util.Objects;
import retrofit2.Call;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final OTPFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context;
        // str starts empty so it can clear the field on timeout before it is reused for the toast
        // message.
        String str = "";
        if (!TextUtils.isEmpty(fragment.binding.input.getTextInput())) {
            EditTextField editTextField = fragment.binding.input;
            if (!editTextField.countDownFinished) {
                BaseViewModel baseViewModel = fragment.viewModel;
                // With no view model yet, the click is dropped with no toast.
                if (baseViewModel != null) {
                    OtpViewModel otpViewModel = (OtpViewModel) baseViewModel;
                    String textInput = editTextField.getTextInput();
                    OrderViewModel orderViewModel = new OrderViewModel(otpViewModel.loading);
                    OrderViewModel.OrderObserver orderObserver = otpViewModel.verifyCallback;
                    Call call = AppUtils.getConfig().checkRegisterOtp(textInput);
                    Objects.requireNonNull(orderObserver);
                    // Each click wraps the shared loading state in a fresh order helper, and the
                    // response reaches the verify callback asynchronously.
                    call.enqueue(new ExistingWalletCallback(orderViewModel, new OtpResponseCallbackWrapper(orderObserver)));
                    return;
                }
                return;
            }
            editTextField.setText(str);
            context = fragment.context;
            str = fragment.getString(R.string.msg_otp_time_out);
        } else {
            context = fragment.context;
            str = fragment.getString(R.string.msg_error_imput_otp_field);
        }
        ToastyUtil.showToastError(context, str);
    }

    public OtpVerifyClickListener(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
