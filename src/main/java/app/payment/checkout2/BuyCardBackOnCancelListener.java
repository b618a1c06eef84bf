package app.payment.checkout2;

/**
 * Dialog action when the card purchase fails with a response: goes back through the activity.
 */
public class BuyCardBackOnCancelListener implements g.d.a.a.k.a_2 {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnCancelListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void a() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
