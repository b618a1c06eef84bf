package app.autopay.recent;

/**
 * Implementation whose a() has no effect at all.
 */
public class EmptyCallbackB implements g.d.a.a.k.a_2 {

    public void a() {
    }
}
