package app.payment.checkout2;

public class FinishActivityAction2 implements g.d.a.a.k.a_2 {
    public final PaymentFragment.ConfirmTask host;

    public FinishActivityAction2(PaymentFragment.ConfirmTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.paymentFragment.getActivity().finish();
    }
}
