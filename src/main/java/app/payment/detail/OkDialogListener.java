package app.payment.detail;

/**
 * Performs nothing, so OK triggers no follow-up action.
 */
public class OkDialogListener implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
