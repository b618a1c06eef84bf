package app.payment.checkout2;

/**
 * Dialog action when handling a card purchase failure throws: goes back through the activity.
 */
public class BuyCardBackOnCloseListener implements g.d.a.a.k.a_2 {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnCloseListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void a() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
