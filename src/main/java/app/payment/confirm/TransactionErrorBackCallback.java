package app.payment.confirm;

public class TransactionErrorBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.TransactionTask owner;

    public TransactionErrorBackCallback(PaymentConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // When invoked, performs a back press on the host activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
