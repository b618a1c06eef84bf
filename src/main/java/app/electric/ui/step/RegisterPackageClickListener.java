/*
 * On click, builds an auto-pay registration request for the bill found by CheckBillTask. The
 * request uses that task's bill id, service code and billing customer name, together with the
 * session's phone and wallet id. A new RegisterMemberTask is then stored on the fragment and
 * executed.
 */
package app.electric.ui.step;

import android.view.View;

import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * Registers the checked bill for auto-pay
 */
public class RegisterPackageClickListener implements View.OnClickListener {

    public final VnttStepOneFragment.CheckBillTask owner;

    public RegisterPackageClickListener(VnttStepOneFragment.CheckBillTask owner) {
      this.owner = owner;
    }

    public void onClick(View v) {
        // Argument order is fixed by the request constructor. The second value is the helper's
        // output with colons removed and trimmed, and the wallet id is turned into text by
        // concatenation.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-",""," ","").replaceAll(":", "").trim(),
                SessionManager.getInstance(this.owner.fragment.getActivity()).getPhone(),
                "9",
                SessionManager.getInstance(this.owner.fragment.getActivity()).getWalletId()+"",
                1,
                this.owner.billId,
                "APP",
                0L, //hardcode
                0L, //hardcode
                this.owner.serviceCode,
                "VNTT",
                this.owner.billingCustomerName);

        // Storing the task in registerTask lets the fragment reach it; each click replaces the
        // reference with a new task.
        this.owner.fragment.registerTask = this.owner.fragment.new RegisterMemberTask(request);
        this.owner.fragment.registerTask.execute();
    }
}
