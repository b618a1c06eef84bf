package app.electric.ui.step;

/**
 * Empty callback. Calling a() has no effect, and it keeps no state.
 */
public class NoOpCallbackD implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
