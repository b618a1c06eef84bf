package app.payment.confirm;

public class TransactionFailureBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.TransactionTask owner;

    public TransactionFailureBackCallback(PaymentConfirmFragment.TransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.getActivity().onBackPressed();
    }
}
