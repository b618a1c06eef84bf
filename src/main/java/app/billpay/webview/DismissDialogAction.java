package app.billpay.webview;

/**
 * Empty callback for error messages, so invoking it changes nothing.
 */
public class DismissDialogAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
