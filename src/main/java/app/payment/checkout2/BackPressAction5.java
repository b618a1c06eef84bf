package app.payment.checkout2;

public class BackPressAction5 implements g.d.a.a.k.a_2 {
    public final PaymentFragment.CreateTransactionTask2 host;

    public BackPressAction5(PaymentFragment.CreateTransactionTask2 host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
