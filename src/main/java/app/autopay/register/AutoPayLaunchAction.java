package app.autopay.register;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

import g.d.a.a.k.a_2;

/**
 * Opens the AutoPay activity and finishes the current one.
 */
public class AutoPayLaunchAction implements a_2 {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public AutoPayLaunchAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Same steps as AutoPayFinishAction: AutoPayActivity is started first, then the host is
        // finished so it leaves the back stack.
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                AutoPayActivity.class
        );
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
