package app.autopay.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

import g.d.a.a.k.a_2;

public class ScrollToTopCallback implements a_2 {
    public final UIV3ActivityAutoPayNapTienDinhKy.DelayedScroller delayedScroll;

    public ScrollToTopCallback(UIV3ActivityAutoPayNapTienDinhKy.DelayedScroller delayedScroll) {
      this.delayedScroll = delayedScroll;
    }

    @Override
    public void a() {
      // Calls requireLogin(100, false) on the activity reached through delayedScroll.
      delayedScroll.activity.requireLogin(100, false);
    }
  }
