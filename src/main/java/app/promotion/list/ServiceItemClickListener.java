/*
 * Opens the tapped service from the home screen. The row position comes from the view tag set by
 * ServiceAdapter, and the adapter's listener is cast to the home fragment's callback so it can
 * reach the hosting fragment through this$0. A sub-group id of -100 opens AllServiceActivity
 * instead of a single service.
 */
package app.promotion.list;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3$isLoaded;

public class ServiceItemClickListener implements View.OnClickListener {
    public final ServiceAdapter adapter;

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        if (adapter.listener != null) {
            ServiceConfig item = adapter.items.get(tag);
            // The cast requires the listener given to ServiceAdapter to be a
            // FragmentHomeUIV3$isLoaded; any other implementation throws ClassCastException on
            // click.
            FragmentHomeUIV3$isLoaded listener = (FragmentHomeUIV3$isLoaded) adapter.listener;
            if (item.getSubGroupId() == -100) {
                Intent intent = new Intent(listener.this$0.getActivity(), AllServiceActivity.class);
                listener.this$0.startActivity(intent);
                // Returning here keeps openService from also running for that entry.
                return;
            }
            listener.this$0.openService(item);
        }
    }

    public ServiceItemClickListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }
}
