package app.payment.checkout2;

/**
 * Dialog action when the card purchase fails with no response: goes back through the activity.
 */
public class BuyCardBackOnRetryListener implements g.d.a.a.k.a_2 {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnRetryListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void a() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
