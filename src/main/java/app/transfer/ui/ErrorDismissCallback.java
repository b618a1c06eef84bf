package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * An empty dialog callback for the transfer error message.
 */
public class ErrorDismissCallback implements a_2 {
	// Empty action

	@Override
	public void a() {
	}
}
