package app.billpay.webview;

/**
 * Empty callback for the incomplete-form prompt, so invoking it changes nothing.
 */
public class IncompleteFormDialogAction implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
