package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

/**
 * Click handler that registers the owning task's customer for an autopay package.
 */
public class RegisterPackageClickListenerTwo implements View.OnClickListener {

    public final PostpaidInquireFragment.CheckBillTask owner;

    public RegisterPackageClickListenerTwo(PostpaidInquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new request and replaces registerTask. customerName takes the slot
        // where RegisterPackageClickListener3 passes providerCode. The province name is the
        // fragment's current province.
        owner.fragment.registerTask = owner.fragment.new RegisterMemberTask(new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.fragment.getActivity()).getPhone(),
                "6", SessionManager.getInstance(owner.fragment.getActivity()).getWalletId() + "",
                1,
                owner.customerId, "APP", 0L, 0L,
                owner.customerName, owner.serviceCode, owner.fragment.province.getProvinceName()));

        owner.fragment.registerTask.execute();
    }
}
