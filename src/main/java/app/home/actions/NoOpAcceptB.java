package app.home.actions;

import g.d.a.a.k.a_2;

/**
 * Empty callback used by the tab 4 login dialog; it does nothing.
 */
public class NoOpAcceptB implements a_2{
	@Override
        public void a()
        {

        }
}
