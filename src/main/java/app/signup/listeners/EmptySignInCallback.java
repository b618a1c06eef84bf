package app.signup.listeners;

/**
 * Invoking a() on this callback does nothing, since it is empty.
 */
public class EmptySignInCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {
    }
}
