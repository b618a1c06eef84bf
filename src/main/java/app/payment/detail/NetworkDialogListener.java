package app.payment.detail;

/**
 * Empty action: closing the no-network notice leaves the OTP screen unchanged.
 */
public class NetworkDialogListener implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
