package app.payment.checkout2;

/**
 * Dialog action after a card purchase error: leaves through the activity's back handling.
 */
public class BuyCardBackOnOkListener implements g.d.a.a.k.a_2 {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnOkListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    /**
     * Needs the fragment still attached, because getActivity() returns null after detaching.
     */
    @Override
    public void a() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
