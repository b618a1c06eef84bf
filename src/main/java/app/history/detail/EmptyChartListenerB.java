package app.history.detail;

/**
 * Chart listener whose two callbacks are both empty, so registering it ignores both events.
 */
public class EmptyChartListenerB implements g.j.d.a.h.d_2 {
	public EmptyChartListenerB() {
	}

	@Override
	public void a(g.j.d.a.d.i_2 entry, g.j.d.a.f.b_2 h) {
	}

	@Override
	public void b() {
	}
}
