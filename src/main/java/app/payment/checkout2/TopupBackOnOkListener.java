package app.payment.checkout2;

/**
 * Dialog action for the top-up result: leaves through the activity's back handling.
 */
public class TopupBackOnOkListener implements g.d.a.a.k.a_2 {
    public final TopupResultCallback topupResultCallback;

    public TopupBackOnOkListener(TopupResultCallback topupResultCallback) {
        this.topupResultCallback = topupResultCallback;
    }

    @Override
    public void a() {
        topupResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
