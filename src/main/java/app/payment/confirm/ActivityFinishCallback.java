package app.payment.confirm;

public class ActivityFinishCallback implements g.d.a.a.k.a_2 {
    public final PaymentConfirmFragment.InitCardTask owner;

    public ActivityFinishCallback(PaymentConfirmFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Finishes the host activity outright instead of acting as a back press.
        owner.fragment.getActivity().finish();
    }
}
