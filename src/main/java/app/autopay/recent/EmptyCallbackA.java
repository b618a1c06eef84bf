package app.autopay.recent;

/**
 * Implementation whose a() does nothing when called.
 */
public class EmptyCallbackA implements g.d.a.a.k.a_2 {

    public void a() {
    }
}
