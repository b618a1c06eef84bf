package app.billpay.webview;

/**
 * Empty callback for the busy message, so invoking it changes nothing.
 */
public class SystemBusyDialogAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
