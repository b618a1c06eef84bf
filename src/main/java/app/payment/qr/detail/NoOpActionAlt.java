package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Empty a_2 whose a() has no effect.
 */
public class NoOpActionAlt implements a_2 {
        public NoOpActionAlt() {
        }

        @Override
        public void a() {
        }
    }
