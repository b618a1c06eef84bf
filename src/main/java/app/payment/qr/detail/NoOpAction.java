package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * a() does nothing. Use it where an a_2 is required but no follow-up should happen.
 */
public class NoOpAction implements a_2 {
        public NoOpAction() {
        }

        @Override
        public void a() {
        }
    }
