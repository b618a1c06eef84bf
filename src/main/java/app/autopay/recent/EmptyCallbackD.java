package app.autopay.recent;

/**
 * Implementation whose a() performs no action.
 */
public class EmptyCallbackD implements g.d.a.a.k.a_2 {

    public void a() {
    }
}
