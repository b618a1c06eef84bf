package app.home.actions;

import g.d.a.a.k.a_2;

/**
 * Callback with an empty body; calling it has no effect.
 */
public class NoOpAcceptD implements a_2{
	@Override
        public void a()
        {

        }
}
