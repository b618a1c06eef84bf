package app.signup.listeners;

/**
 * a() has no body, so invoking this callback has no effect.
 */
public class EmptyForgetPasswordCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
