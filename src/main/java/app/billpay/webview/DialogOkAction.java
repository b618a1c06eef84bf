package app.billpay.webview;

/**
 * Empty callback, so invoking it adds nothing beyond the dialog's own handling.
 */
public class DialogOkAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
