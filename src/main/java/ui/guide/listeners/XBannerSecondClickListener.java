/*
 * Click handler bound to one UIV3GuideXBanner. The banner is held in the public final banner field
 * for the handler's whole lifetime.
 */
package ui.guide.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideXBanner;

public class XBannerSecondClickListener implements View.OnClickListener {

    public final UIV3GuideXBanner banner;

    /**
     * The banner is stored as given, with no null check.
     */
    public XBannerSecondClickListener(UIV3GuideXBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        int defaultValue = UIV3GuideXBanner.DEFAULT_VALUE;
        // Every click ends in a NullPointerException
        throw null;
    }
}
