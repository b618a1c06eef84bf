package app.autopay.register;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

import g.d.a.a.k.a_2;

/**
 * Opens the AutoPay activity and finishes the current one.
 */
public class AutoPayFinishAction implements a_2 {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public AutoPayFinishAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Intent intent = new Intent(
                owner.fragment.getActivity(),
                AutoPayActivity.class
        );
        // AutoPayActivity is started while the host is still attached. The host is then finished,
        // so Back does not return to this screen.
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
