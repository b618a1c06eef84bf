package app.electric.ui.step;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Nav to Payment - auto pay
 */
public class OpenAutoPayCallback implements g.d.a.a.k.a_2 {
    public final VnttStepOneFragment.CheckBillTask owner;

    public OpenAutoPayCallback(VnttStepOneFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * Does the same as OpenAutoPayClickListener: starts auto-pay, then finishes the host activity
     * so it leaves the back stack.
     */
    @Override
    public void a() {
        Intent paymentIntent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(paymentIntent);

        owner.fragment.getActivity().finish();
    }

}
