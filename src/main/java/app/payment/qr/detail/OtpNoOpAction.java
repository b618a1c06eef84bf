package app.payment.qr.detail;

import g.d.a.a.k.a_2;

public class OtpNoOpAction implements a_2 {
        public OtpNoOpAction() {
        }

        @Override
        public void a() {
        }
    }
