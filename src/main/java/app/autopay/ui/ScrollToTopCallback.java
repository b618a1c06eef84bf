/*
 * An ActionCallback whose onAction calls requireLogin(100, false) on the activity held by the
 * DelayedScroller it was built with; it keeps no other state.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;


public class ScrollToTopCallback implements ActionCallback {
    public final UIV3ActivityAutoPayNapTienDinhKy.DelayedScroller delayedScroll;

    public ScrollToTopCallback(UIV3ActivityAutoPayNapTienDinhKy.DelayedScroller delayedScroll) {
      this.delayedScroll = delayedScroll;
    }

    @Override
    public void onAction() {
      delayedScroll.activity.requireLogin(100, false);
    }
  }
