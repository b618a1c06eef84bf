package app.payment.confirm;

public class PaymentExceptionBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentExceptionBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // This callback sends a back press to the fragment's activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
