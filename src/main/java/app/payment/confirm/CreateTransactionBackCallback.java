package app.payment.confirm;

public class CreateTransactionBackCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.CreateTransactionTask owner;

    public CreateTransactionBackCallback(PaymentConfirmFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Running this callback acts as a back press on the fragment's host activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
