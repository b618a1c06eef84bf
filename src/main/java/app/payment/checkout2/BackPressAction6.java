package app.payment.checkout2;

public class BackPressAction6 implements g.d.a.a.k.a_2 {
    public final PaymentFragment.CreateTransactionTask2 host;

    public BackPressAction6(PaymentFragment.CreateTransactionTask2 host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
