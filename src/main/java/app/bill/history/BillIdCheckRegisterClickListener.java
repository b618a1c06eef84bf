/*
 * Click handler that registers a checked BillIdFragment bill for auto-pay. It builds the request
 * from the session's phone and wallet id plus the check task's fields, then stores a new
 * RegisterAutoPayTask on the fragment and starts it, so all state flows through owner and
 * owner.fragment.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class BillIdCheckRegisterClickListener implements View.OnClickListener {

    /**
     * The check task that supplies the customer code, service code, payment type and fragment.
     */
    public final BillIdFragment.CheckBillTask owner;

    public BillIdCheckRegisterClickListener(BillIdFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {

        // The wallet id is turned into text by concatenation. Customer code, service code and
        // payment type come from the owning check task, and selectedProvince must be set or this
        // throws.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(
                new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.fragment.getActivity()).getPhone(), "6",
                "" + SessionManager.getInstance(owner.fragment.getActivity()).getWalletId(),
                1, owner.customerCode, "APP", 0L, 0L, owner.serviceCode, owner.paymentType,
                owner.fragment.selectedProvince.getProvinceName());

        // The task is stored on the fragment before it runs, so the fragment keeps a handle to it.
        owner.fragment.registerTask = owner.fragment.new RegisterAutoPayTask(registerRequest);
        // An AsyncTask can only be executed once, so each click creates a new task.
        owner.fragment.registerTask.execute();

    }
}
