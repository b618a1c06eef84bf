package app.payment.checkout2;

/**
 * Dialog action for the top-up result: goes back through the activity's back handling.
 */
public class TopupBackOnCancelListener implements g.d.a.a.k.a_2 {
    public final TopupResultCallback topupResultCallback;

    public TopupBackOnCancelListener(TopupResultCallback topupResultCallback) {
        this.topupResultCallback = topupResultCallback;
    }

    @Override
    public void a() {
        topupResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
