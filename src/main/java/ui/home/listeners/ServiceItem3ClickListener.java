/*
 * Picks the entry at index 3 of the list given at construction and passes it to onServiceSelected
 * through the item listener cast to ServiceSelectListener.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.ServiceSelectListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

import java.util.List;

public class ServiceItem3ClickListener implements View.OnClickListener {
    public final UIV3HomeLoggIned.ServiceItemListener loggedIn;
    public final List serviceList;

    public ServiceItem3ClickListener(UIV3HomeLoggIned.ServiceItemListener loggedIn, List serviceList) {
        this.loggedIn = loggedIn;
        this.serviceList = serviceList;
    }

    /**
     * The list must hold at least four entries with a ServiceConfig at index 3, or get or the cast
     * throws; later changes to the list change what a click picks.
     */
    @Override
    public void onClick(View v) {
        ((ServiceSelectListener)loggedIn).onServiceSelected((ServiceConfig) serviceList.get(3));
    }
}
