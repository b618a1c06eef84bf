/*
 * On click, sends onServiceSelected a new ServiceConfig whose service code is "-100", going
 * through the logged-in item listener cast to ServiceSelectListener.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.ServiceSelectListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

public class ClearServiceClickListener implements View.OnClickListener {
    public final UIV3HomeLoggIned.ServiceItemListener loggedIn;

    public ClearServiceClickListener(UIV3HomeLoggIned.ServiceItemListener loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void onClick(View v) {
        // A fresh config is built on each click, and only its service code is set.
        ServiceConfig config=new ServiceConfig();
        config.setServiceCode("-100");
        ((ServiceSelectListener)loggedIn).onServiceSelected(config);
    }
}
