/*
 * On click, opens the first entry of a service list by casting the callback to
 * FragmentHomeUIV3.ServiceClickHandler and passing it that entry.
 */
package ui.home.listeners;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

import java.util.List;

public class FirstServiceClickListener implements View.OnClickListener {

    public final UIV3HomeLoggIned.ServiceItemListener callback;
    public final List services;

    public FirstServiceClickListener(UIV3HomeLoggIned.ServiceItemListener callback,
                                     List services){

        this.callback = callback;
        this.services = services;

    }

    /**
     * The list must hold at least one ServiceConfig and the callback must be a
     * ServiceClickHandler, otherwise the get or a cast throws.
     */
    @Override
    public void onClick(View v) {

        ((FragmentHomeUIV3.ServiceClickHandler) callback).onServiceClick(((ServiceConfig) services.get(0)));

    }
}
