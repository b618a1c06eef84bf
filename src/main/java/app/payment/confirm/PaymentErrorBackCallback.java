package app.payment.confirm;

public class PaymentErrorBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentErrorBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Running the callback triggers a back press on the host activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
