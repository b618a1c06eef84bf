package app.train.booking.ui;

/**
 * Empty a_2 action for guests' OK button; a() does nothing itself.
 */
public class DismissAction
    implements g.d.a.a.k.a_2 {

  @Override
  public void a() {
  }
}
