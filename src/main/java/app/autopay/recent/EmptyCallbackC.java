package app.autopay.recent;

/**
 * Implementation whose a() does nothing when invoked.
 */
public class EmptyCallbackC implements g.d.a.a.k.a_2 {

    public void a() {
    }
}
