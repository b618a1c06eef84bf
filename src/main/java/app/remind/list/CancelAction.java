package app.remind.list;

/**
 * Empty a_2 action handed to the cancel button; a() does nothing.
 */
public class CancelAction
    implements g.d.a.a.k.a_2 {

  @Override
  public void a() {
  }
}
