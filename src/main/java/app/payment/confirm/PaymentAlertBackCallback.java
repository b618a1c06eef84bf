package app.payment.confirm;

public class PaymentAlertBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentAlertBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Calling a() triggers a back press on the fragment's activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
