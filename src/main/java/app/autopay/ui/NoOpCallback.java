package app.autopay.ui;

import g.d.a.a.k.a_2;

// no-op callback
public class NoOpCallback implements a_2 {
  /**
   * Unlike ScrollToTopCallback, a() makes no call at all.
   */
  @Override
  public void a() {

  }
}
