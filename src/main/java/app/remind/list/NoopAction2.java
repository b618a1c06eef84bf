package app.remind.list;

/**
 * Empty a_2 action; calling a() has no effect at all.
 */
public class NoopAction2
    implements g.d.a.a.k.a_2 {

  @Override
  public void a() {
  }
}
