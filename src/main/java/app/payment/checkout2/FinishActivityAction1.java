package app.payment.checkout2;

public class FinishActivityAction1 implements g.d.a.a.k.a_2 {
    public final PaymentFragment.ConfirmTask host;

    public FinishActivityAction1(PaymentFragment.ConfirmTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.paymentFragment.getActivity().finish();
    }
}
