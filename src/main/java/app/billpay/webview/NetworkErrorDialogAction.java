package app.billpay.webview;

/**
 * Empty callback for the offline dialog, so invoking it changes nothing.
 */
public class NetworkErrorDialogAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
