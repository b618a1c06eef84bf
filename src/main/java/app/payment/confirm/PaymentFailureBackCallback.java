package app.payment.confirm;

public class PaymentFailureBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentFailureBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Invoking a() performs a back press on the host activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
