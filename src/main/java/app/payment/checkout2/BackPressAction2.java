package app.payment.checkout2;

public class BackPressAction2 implements g.d.a.a.k.a_2 {
    public final PaymentFragment.CreateTransactionTask host;

    public BackPressAction2(PaymentFragment.CreateTransactionTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
