/*
 * Reads the clicked row's position from the view tag and passes that entry of adapter.services to
 * the adapter's listener, if one is set.
 */
package app.gift.ui;

import android.view.View;

public class GiftItemClickListener implements View.OnClickListener{

    public final ServiceAdapter adapter;

    public GiftItemClickListener(ServiceAdapter serviceAdapter) {
        this.adapter =  serviceAdapter;
    }
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (adapter.listener != null) {
            adapter.listener.onServiceClick(adapter.services.get(position));
        }
    }
}
