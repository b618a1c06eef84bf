/*
 * Click listener that builds an auto-pay package registration request from three sources: the
 * session's account name and id, the owning task's payment code, service code and phone, and the
 * fragment's selected water company. It then runs the request as a background RegisterPackageTask.
 */
package app.billing.autopay;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final WaterRemindFragment.CheckBillTask owner;

    public RegisterPackageClickListener(WaterRemindFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Colons are stripped from the built timestamp before it is trimmed. The numeric account
        // id becomes a string by concatenation with an empty string. The fragment's waterCompany
        // must already be set, or getCompanyCode fails.
        RegisterMemberListPackageRequest registerMemberRequest = new RegisterMemberListPackageRequest(
                PaymentHelper.buildCommandId(new StringBuilder(), ""),
                PaymentHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.fragment.getActivity()).getAccountName(),
                "8",
                "" + SessionManager.getInstance(owner.fragment.getActivity()).getAccountId(),
                1,
                owner.paymentCode,
                "APP",
                0L,
                0L,
                owner.serviceCode,
                owner.fragment.waterCompany.getCompanyCode(),
                owner.customerPhone
        );

        // The task is stored on the fragment before it executes, so the fragment holds a reference
        // to the registration in progress.
        owner.fragment.registerTask = owner.fragment.new RegisterPackageTask(registerMemberRequest);
        owner.fragment.registerTask.execute();
    }
}
