package app.billpay.webview;

/**
 * Empty callback for the empty-response busy message, so invoking it changes nothing.
 */
public class CloseDialogAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
