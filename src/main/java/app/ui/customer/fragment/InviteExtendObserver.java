/*
 * Handles an invite-extend response. On success it stores the OTP and the customer package id in
 * the fragment's OtpUI and opens the OTP invite screen with that object. Otherwise it shows the
 * server's message, or a generic no-response toast.
 */
package app.ui.customer.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.InviteExtendResponse;
import com.brivinia.soft.vn.smartdealer.R;

public final class InviteExtendObserver implements Observer {
    public final CustomerListFragment fragment;

    public InviteExtendObserver(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object _response) {
        InviteExtendResponse response = (InviteExtendResponse) _response;
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode().intValue() == 0) {
                Bundle bundle = new Bundle();
                // The fragment's otpUI is changed in place and must already be set; the bundle
                // carries that same object under the otpUI key.
                fragment.otpUI.setOtp(response.getData().getOtp());
                fragment.otpUI.setCustomer_package_id(response.getData().getCustomer_package_id());
                bundle.putParcelable("otpUI", fragment.otpUI);
                fragment.navigateWithArgs(R.id.action_to_otp_invite, bundle);
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
